/*
 * Shows a centered, focusable popup with a title, two images and confirm and cancel buttons, and
 * each button dismisses it before calling the listener. showPopWindow uses the rating title with
 * rate and later labels. Subclasses and ExitRecomDialog call show with their own content.
 */
package com.bp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import live.wallpaper.luxury.gold.R;

public class PopMark {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    protected final Context mContext;
    protected Listener mListener;

    public PopMark(Context context) {
        mContext = context;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void showPopWindow(View anchor, String pkgName) {
        show(anchor, mContext.getString(R.string.mark_title), null, null, R.string.rate, R.string.later);
    }

    /**
     * ok and cancel are string resource ids, and null bitmaps leave the image views empty.
     */
    void show(View anchor, CharSequence title, Bitmap image1, Bitmap image2, int ok, int cancel) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.w_popup, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((TextView) view.findViewById(R.id.pop_title)).setText(title);
        ((ImageView) view.findViewById(R.id.pop_image1)).setImageBitmap(image1);
        ((ImageView) view.findViewById(R.id.pop_image2)).setImageBitmap(image2);
        TextView okView = view.findViewById(R.id.pop_ok);
        okView.setText(ok);
        // The listener must be set before a tap, and it runs after the popup is dismissed.
        okView.setOnClickListener(v -> {
            window.dismiss();
            mListener.onConfirm();
        });
        TextView cancelView = view.findViewById(R.id.pop_cancel);
        cancelView.setText(cancel);
        cancelView.setOnClickListener(v -> {
            window.dismiss();
            mListener.onCancel();
        });
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
