package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the DP SDK's drag-to-close container; it has no drag gesture here. */
public class DPDrawDragView extends FrameLayout {
    public interface b {
        void a();
    }

    public DPDrawDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(b listener) {
    }
}
