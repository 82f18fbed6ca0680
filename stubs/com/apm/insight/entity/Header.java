/*
 * a starts a header holding the package name; c, i, l, n and p each add one Build or clock field,
 * dropping any JSONException.
 */
package com.apm.insight.entity;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for APM Insight's report header: app, system and device fields as JSON. */
public class Header {
    public final JSONObject json = new JSONObject();

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static Header a(Context ctx) {
        Header header = new Header();
        header.put("package", ctx.getPackageName());
        return header;
    }

    public static void c(Header header) {
        header.put("os_version", Build.VERSION.RELEASE);
    }

    public static void i(Header header) {
        header.put("device_model", Build.MODEL);
    }

    public void l() {
        put("os_api", Build.VERSION.SDK_INT);
    }

    public void n() {
        put("device_brand", Build.BRAND);
    }

    public void p() {
        put("header_time", System.currentTimeMillis());
    }
}
