package com.jallenia.clear.bean

/**
 * All three fields are Double, so even the scan-count threshold can be fractional.
 */
data class RewardBean(
    val atAwardSize: Double, // 奖励阀值
    val atAwardCount: Double, // 奖励阀值扫描次数
    val atAwardDiffer: Double // 奖励金额差值 用于每次递增
)
