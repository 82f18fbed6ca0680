/*
 * Names the Lottie animation JSON files the screens play, one constant per animation. The strings
 * are file names, so each must match an existing animation file exactly, including case.
 */
package com.jallenia.clear.constant

object LottieAnimationConstant {

    const val LOTTIE_CLEAR_MAIN = "lottie_clear_main.json"  //主页清理动画
    const val LOTTIE_CLEAR_SUCCESS = "lottie_clear_success.json" //成功
    const val LOTTIE_COOLING = "lottie_cooling.json" //降温中
    const val LOTTIE_GOOD = "lottie_good.json"
    const val LOTTIE_INSPECT = "lottie_inspect.json"
    const val LOTTIE_NOTIFICATION = "lottie_notification.json"
    const val LOTTIE_NOTIFICATION_CLEAR = "lottie_notification_clear.json" //清理通知栏消息
    const val LOTTIE_OPTIMIZE = "lottie_optimize.json"
    /**
     * This uses the same file name as LOTTIE_OPTIMIZE, so both constants play the same animation.
     */
    const val LOTTIE_OPTIMIZE_FINISH = "lottie_optimize.json" //优化成功
    const val LOTTIE_REWARD = "lottie_reward.json"
    const val LOTTIE_SAFE = "lottie_safe.json"
    const val LOTTIE_SUCCESS = "lottie_success.json"
    const val LOTTIE_TRANSLATE = "lottie_translate.json"
    const val LOTTIE_SLOW_OPTIMIZE = "lottie_slow_optimize.json"  //是否需要加速优化
    const val LOTTIE_QQWX_Clear = "lottie_qqwx_clear.json"
    const val LOTTIE_COOLING_START = "lottie_cooling_start.json"
    const val LOTTIE_DEPTH_CLEAR = "lottie_depth_clear.json" //深度清理动画
    const val LOTTIE_PHONE_SPEED_UP = "lottie_phone_speed_up.json" //手机加速
    const val LOTTIE_COOLING_BG = "lottie_cooling_bg.json"
    const val LOTTIE_DEPTH_CLEAR_FINISH = "lottie_depth_clear_finish.json" //深度清理成功
    const val LOTTIE_MAIN_TRASH_CLEAR = "lottie_main_trash_clear.json"
}
