package com.bytedance.sdk.dp.host.core.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the DP SDK's swipe-back container; it has no swipe gesture here. */
public class DPSwipeBackLayout extends FrameLayout {
    public interface c {
        void a();

        void b();

        void a(int edgeFlag);

        void a(int state, float scrollPercent);
    }

    public DPSwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableGesture(boolean enable) {
    }

    public void setContentView(View view) {
    }

    public void setEnableShadow(boolean enable) {
    }

    public void h(c listener) {
    }
}
