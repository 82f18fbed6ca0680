package com.jallenia.base.base

/**
 * Base of the data sources a [BaseViewModel] works with.
 */
open class BaseRepository<T>
