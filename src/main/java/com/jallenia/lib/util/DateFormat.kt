/*
 * Each call builds a new SimpleDateFormat, using the default time zone and Locale.US, and returns
 * one zero-padded field of the date.
 */
package com.jallenia.lib.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun toFormatStringYear(date: Date): String = SimpleDateFormat("yyyy", Locale.US).format(date)

fun toFormatStringMonth(date: Date): String = SimpleDateFormat("MM", Locale.US).format(date)

fun toFormatStringDay(date: Date): String = SimpleDateFormat("dd", Locale.US).format(date)
