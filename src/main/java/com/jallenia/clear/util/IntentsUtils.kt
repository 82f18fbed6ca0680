package com.jallenia.clear.util

import android.content.Context
import android.content.Intent
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.clear.ui.activity.ResultActivity

object IntentsUtils {
    fun toWebViewActivity(context: Context, url: String) {
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
    }

    /**
     * Opens the result screen. title is the finished function, left out of its recommendations;
     * isResult true skips the full-screen ad there, isRewardVideo shows a reward video instead.
     */
    fun toResultActivity(
        context: Context,
        resultTitle: String,
        tips: String,
        result: String,
        lottieName: String,
        title: String,
        isResult: Boolean = false,
        isRewardVideo: Boolean = false
    ) {
        context.startActivity(
            Intent(context, ResultActivity::class.java)
                .putExtra("resultTitle", resultTitle)
                .putExtra("resultTips", tips)
                .putExtra("resultResult", result)
                .putExtra("resultLottieName", lottieName)
                .putExtra("resultDisableName", title)
                .putExtra("KEY_IS_RESULT", isResult)
                .putExtra("KEY_IS_RESULT_REWARD_VIDEO", isRewardVideo)
        )
    }

    /**
     * Opens cls; the screen there shows a reward video when adType is set, else a full-screen ad.
     */
    fun toActivityWithAd(context: Context, cls: Class<*>, adType: String? = null) {
        context.startActivity(Intent(context, cls).putExtra("adType", adType))
    }
}
