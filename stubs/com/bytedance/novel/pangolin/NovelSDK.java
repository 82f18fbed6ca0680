package com.bytedance.novel.pangolin;

import android.app.Application;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the novel SDK: attach succeeds when the config's settings asset can be read; the
 * novel page is a plain fragment.
 */
public final class NovelSDK {
    public static final NovelSDK INSTANCE = new NovelSDK();

    public void attach(PangolinDocker docker, Application app) {
        boolean success;
        try (InputStream ignored = app.getAssets().open(docker.config.jsonFileName)) {
            success = true;
        } catch (IOException e) {
            success = false;
        }
        if (docker.config.initListener != null) docker.config.initListener.onInitComplete(success);
    }

    public void registerImageLoader(INovelImageLoader loader) {
    }

    public Fragment getNovelFragment() {
        return new Fragment();
    }
}
