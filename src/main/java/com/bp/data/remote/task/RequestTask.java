/*
 * Runs a BaseRequest's blocking request on its own thread, then posts the result, which may be
 * null, to the callback on the main looper.
 */
package com.bp.data.remote.task;

import android.os.Handler;
import android.os.Looper;

import com.bp.request.BaseRequest;

public class RequestTask extends Thread {
    private final BaseRequest mRequest;
    private final BaseRequest.Callback mCallback;

    public RequestTask(BaseRequest request, BaseRequest.Callback callback) {
        mRequest = request;
        mCallback = callback;
    }

    @Override
    public void run() {
        final Object result = mRequest.request();
        new Handler(Looper.getMainLooper()).post(() -> mCallback.onResult(result));
    }
}
