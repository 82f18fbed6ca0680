package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the DP SDK's proxy page: getFragment()/getFragment2() create the support or
 * framework fragment that hosts it, and that fragment runs its initData/initView/loadData.
 */
public abstract class ProxyFragment {
    protected View contentView;
    protected Fragment parentFragment;
    protected android.app.Fragment parentFrameworkFragment;

    protected abstract Object getLayoutId();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract void initView(View rootView);

    protected abstract void loadData();

    public void onDestroyView() {
    }

    public Fragment getFragment() {
        if (parentFragment == null) {
            Host host = new Host();
            host.proxy = this;
            parentFragment = host;
        }
        return parentFragment;
    }

    public android.app.Fragment getFragment2() {
        if (parentFrameworkFragment == null) {
            FrameworkHost host = new FrameworkHost();
            host.proxy = this;
            parentFrameworkFragment = host;
        }
        return parentFrameworkFragment;
    }

    public Context getContext() {
        return parentFragment != null ? parentFragment.getContext() : parentFrameworkFragment.getContext();
    }

    public Context getHostContext() {
        return getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public View findView(@IdRes int id) {
        return contentView.findViewById(id);
    }

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object layout = getLayoutId();
        contentView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        initData(savedInstanceState);
        initView(contentView);
        loadData();
        return contentView;
    }

    public static class Host extends Fragment {
        ProxyFragment proxy;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return proxy.createView(inflater, container, savedInstanceState);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            proxy.onDestroyView();
        }
    }

    public static class FrameworkHost extends android.app.Fragment {
        ProxyFragment proxy;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return proxy.createView(inflater, container, savedInstanceState);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            proxy.onDestroyView();
        }
    }
}
