/*
 * Base activity whose subclasses supply the layout and view ids. onCreate sets the layout, calls
 * onStartCreateView, looks up the GLSurfaceView, and then calls onFinishedCreateView.
 * getCocos2dxGlSurfaceView therefore returns null inside onStartCreateView and the view only from
 * onFinishedCreateView on.
 */
package com.bp.coc.extra;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public abstract class CustomCocos2dxLayerActivity extends Activity {
    private GLSurfaceView mGLSurfaceView;

    protected abstract int getLayoutId();

    protected abstract int getCocos2dxEditTextId();

    protected abstract int getCocos2dxGLSurfaceViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        onStartCreateView(savedInstanceState);
        mGLSurfaceView = findViewById(getCocos2dxGLSurfaceViewId());
        onFinishedCreateView(savedInstanceState);
    }

    protected void onStartCreateView(Bundle savedInstanceState) {
    }

    protected void onFinishedCreateView(Bundle savedInstanceState) {
    }

    public GLSurfaceView getCocos2dxGlSurfaceView() {
        return mGLSurfaceView;
    }
}
