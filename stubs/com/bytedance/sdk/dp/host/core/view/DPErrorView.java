package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the DP SDK's error page: a tip and a retry button, shown by d(true). */
public class DPErrorView extends LinearLayout {
    private final TextView tip;
    private final TextView btn;

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tip = new TextView(context);
        btn = new TextView(context);
        btn.setText("重试");
        btn.setPadding(60, 20, 60, 20);
        addView(tip);
        addView(btn);
    }

    public void d(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setTipText(String text) {
        tip.setText(text);
    }

    public void setTipColor(int color) {
        tip.setTextColor(color);
    }

    public void setBtnTvColor(int color) {
        btn.setTextColor(color);
    }

    public void setBtnBackground(int resId) {
        btn.setBackgroundResource(resId);
    }

    public void setRetryListener(OnClickListener listener) {
        btn.setOnClickListener(listener);
    }
}
