package com.jallenia.clear.model

/**
 * A line of the red packet marquee: avatar, text and how long ago.
 */
data class RedPacketMarqueeModel(val icon: Int, val name: String, val time: String)
