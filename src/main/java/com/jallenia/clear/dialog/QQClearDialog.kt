package com.jallenia.clear.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jallenia.clear.R

/**
 * A dialog showing layoutId on a clear window; setupView (or an override of setViewData) fills its
 * views once they are inflated.
 */
open class QQClearDialog() : DialogFragment() {
    private var layoutId = 0
    private var setupView: ((View, DialogFragment) -> Unit)? = null
    private var showing = false
    private var windowAnimations = true

    constructor(layoutId: Int, setupView: ((View, DialogFragment) -> Unit)? = null) : this() {
        this.layoutId = layoutId
        this.setupView = setupView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutId == 0) null else inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewData(view)
    }

    open fun setViewData(viewLayout: View) {
        setupView?.invoke(viewLayout, this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(if (windowAnimations) R.style.MyDialogAnimationCenter else 0)
        }
    }

    /** Whether the window slides in and out; set before the dialog shows. */
    fun setWindowAnimations(isAnimation: Boolean) {
        windowAnimations = isAnimation
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showing = true
        super.show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        showing = false
        super.onDismiss(dialog)
    }

    /** True from show() until the dialog is dismissed. */
    fun isShow() = showing

    val isShow @JvmName("isShowing") get() = showing

    companion object {
        fun newInstance(layoutId: Int, setupView: (View, DialogFragment) -> Unit) = QQClearDialog(layoutId, setupView)
    }
}
