/*
 * Non-cancelable loading dialog whose text shows animated jumping dots. onCreate finds the text
 * view, show starts the dots, and dismiss or window detach stops them.
 */
package com.jallenia.clear.view.weight

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import com.jallenia.clear.R

import net.frakbot.jumpingbeans.JumpingBeans

class LoadingDialog(context: Context) : Dialog(context, R.style.CommonDialog) {
    private var loadingTxt: TextView? = null
    private var jumpingBeans: JumpingBeans? = null

    override fun dismiss() {
        super.dismiss()
        jumpingBeans?.stopJumping()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null)
        setContentView(view)
        setCancelable(false)
        loadingTxt = view.findViewById<TextView>(R.id.loading_dialog_txt)
    }

    override fun onDetachedFromWindow() {
        jumpingBeans?.stopJumping()
        super.onDetachedFromWindow()
    }

    override fun show() {
        super.show()
        // Dialog.show runs onCreate on the first show, so loadingTxt is already set here; each
        // show builds a new animator with a 500 ms loop.
        jumpingBeans =
            JumpingBeans.with(loadingTxt!!).appendJumpingDots().setLoopDuration(500).build()
    }
}
