package com.bytedance.novel.pangolin;

import com.bytedance.novel.pangolin.data.INovelInitListener;

/** Stand-in for the novel SDK's config; it keeps what NovelSDK.attach reads. */
public final class NovelConfig {
    INovelInitListener initListener;
    String jsonFileName;

    public static final class Builder {
        private final NovelConfig c = new NovelConfig();

        public Builder appName(String v) { return this; }
        public Builder appVersionCode(int v) { return this; }
        public Builder appVersionName(String v) { return this; }
        public Builder channel(String v) { return this; }
        public Builder initInnerApplog(boolean v) { return this; }
        public Builder initInnerOpenAdSdk(boolean v) { return this; }
        public Builder initListener(INovelInitListener v) { c.initListener = v; return this; }
        public Builder jsonFileName(String v) { c.jsonFileName = v; return this; }
        public Builder normalFontType(String v) { return this; }
        public Builder readerFontType(int v) { return this; }
        public NovelConfig build() { return c; }
    }
}
