/*
 * Shows a load-failure message in this fragment when a MainFragmentError event arrives whose type
 * equals the type the fragment was created with. newInstance stores the type in the arguments
 * bundle, initView copies it into typeFragment, and the main-thread subscriber compares against
 * it.
 */
package com.jallenia.clear.ui.fragment

import android.os.Bundle
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.R
import com.jallenia.clear.databinding.FragmentHeadlineBinding
import com.jallenia.clear.event.MainFragmentError
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookFragment : BaseLazyFragment<BaseViewModel<*>, FragmentHeadlineBinding>() {

    /**
     * Stays -1 until initView reads the argument, and also falls back to -1 when the bundle lacks
     * TYPE_KEY, so only an event carrying that same type would match.
     */
    private var typeFragment = -1

    companion object {
        const val TYPE_KEY = "TYPE_KEY"
        @JvmStatic
        fun newInstance(type: Int): BookFragment {
            val args = Bundle()
            args.putInt(TYPE_KEY, type)
            val fragment = BookFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAdInfoEventBus(refresh: MainFragmentError) {
        // Events for other fragment types are ignored, so each instance reacts only to its own
        // errors.
        if (typeFragment == refresh.type) {
            mDataBinding.tvLoadeTxt.text = "加载失败,-_-"
        }
    }

    override fun regEvent(): Boolean = true
    override fun appFromBackground() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_headline

    override fun initView() {
        arguments?.let {
            typeFragment = it.getInt(TYPE_KEY, -1)
        }

    }

    override fun lazyLoadData() {
    }

    override fun initDataObserver() {
    }

    override fun manualClick() {
    }
}
