package com.jallenia.clear.model

/**
 * A group of similar pictures taken on one day, with its select-all text and state.
 */
data class SimilarPictureModel(
    val pictureTime: String,
    var selectedText: String,
    var isSelected: Boolean,
    val mList: MutableList<SimilarPictureItemModel>
) {
    val isSelectedText get() = selectedText
}
