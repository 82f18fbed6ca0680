package com.bytedance.pangle;

import android.app.Application;

/** Stand-in for the Zeus plugin framework; no plugins are loaded. */
public final class Zeus {
    public static void init(Application application, boolean debug) {
    }
}
