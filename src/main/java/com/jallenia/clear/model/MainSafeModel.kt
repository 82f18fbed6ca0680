package com.jallenia.clear.model

/**
 * A row of the home safety / other lists.
 */
data class MainSafeModel(val icon: Int, val name: String, val tips: String, val buttonText: String)
