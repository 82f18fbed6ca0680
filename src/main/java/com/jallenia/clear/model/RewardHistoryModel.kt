package com.jallenia.clear.model

/**
 * One reward received: its icon, where from, when (text) and the amount.
 */
data class RewardHistoryModel(
    val rewardType: Int,
    val rewardFrom: String,
    val rewardWhen: String,
    val rewardMoney: Double
)
