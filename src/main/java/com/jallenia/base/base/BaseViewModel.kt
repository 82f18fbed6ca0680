package com.jallenia.base.base

import androidx.lifecycle.ViewModel

/**
 * Base ViewModel of the screens; open so that screens typed `BaseViewModel<*>` get a plain one.
 */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel()
