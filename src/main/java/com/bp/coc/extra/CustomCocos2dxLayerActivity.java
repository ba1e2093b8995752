package com.bp.coc.extra;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/** An activity whose own layout holds the engine's GL view. */
public abstract class CustomCocos2dxLayerActivity extends Activity {
    private GLSurfaceView mGLSurfaceView;

    protected abstract int getLayoutId();

    /** The engine's text input view, or 0 for none. */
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
