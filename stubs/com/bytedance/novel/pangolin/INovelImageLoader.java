package com.bytedance.novel.pangolin;

/** Stand-in for the novel SDK's image loader type, which the app registers. */
public interface INovelImageLoader {
}
