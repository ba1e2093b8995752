/*
 * Layout that calls its close listener and consumes the up event when a touch lifts more than a
 * third of its width to the right of where it went down. All other events pass through unchanged.
 */
package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MoreContainer extends RelativeLayout {
    public interface Listener {
        void onClose();
    }

    private Listener mListener;
    private float mDownX;

    public MoreContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getX() - mDownX > getWidth() / 3f) {
            mListener.onClose();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
