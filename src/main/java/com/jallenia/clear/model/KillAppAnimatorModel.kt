package com.jallenia.clear.model

import android.graphics.drawable.Drawable

/**
 * An app icon shown by the speed-up / cooling animation.
 */
data class KillAppAnimatorModel(val icon: Drawable)
