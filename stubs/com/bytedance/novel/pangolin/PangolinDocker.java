package com.bytedance.novel.pangolin;

/** Stand-in for the novel SDK's docker, which carries the config into NovelSDK.attach. */
public class PangolinDocker {
    final NovelConfig config;

    public PangolinDocker(NovelConfig config) {
        this.config = config;
    }
}
