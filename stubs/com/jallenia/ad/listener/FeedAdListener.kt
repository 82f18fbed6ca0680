// Stand-in for the ad module: what happens to a feed ad.
package com.jallenia.ad.listener

import android.view.View

interface FeedAdListener {
    fun onAdLoadedFail()
    fun onAdShow()
    fun onDislike()
    fun onRenderFail(view: View?)
}
