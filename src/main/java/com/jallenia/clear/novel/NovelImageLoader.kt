package com.jallenia.clear.novel

import com.bytedance.novel.pangolin.INovelImageLoader

/**
 * 小说图片加载器, registered with the novel SDK
 */
class NovelImageLoader : INovelImageLoader
