/*
 * The binding is inflated without attaching to the container, because the fragment manager adds
 * the view itself. Hooks run in onViewCreated once per view, so a page rebuilt from the back stack
 * runs initView and initDataObserver again. EventBus membership follows the view, while coroutines
 * last until the fragment itself is destroyed.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * Base page: binds getLayoutId() in onCreateView, then runs initView and initDataObserver.
 * Its coroutines run on the main thread and are cancelled in onDestroy.
 */
abstract class BaseFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment(),
    CoroutineScope by MainScope() {

    val TAG: String = javaClass.simpleName

    lateinit var mDataBinding: DB

    /** Made on first use from the page's VM type argument. */
    @Suppress("UNCHECKED_CAST")
    val mViewModel: VM by lazy {
        // Reads VM from the direct superclass's type arguments. For example, a page declared as
        // BaseFragment<FooViewModel, FooBinding> gets a FooViewModel scoped to this fragment.
        ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>)
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    /** True registers the page with EventBus while its view lives (once, even if it registered itself). */
    open fun regEvent() = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Replaced on each onCreateView, so after onDestroyView it still points to the old view's
        // binding.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initDataObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onCreateView, so the next view of the same fragment can
        // register again.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
