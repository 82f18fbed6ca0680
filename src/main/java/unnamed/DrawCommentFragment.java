/*
 * Shows a comment page as a web view inside a swipe-back and drag layout, set up through chained
 * setters before its views are built. initView binds the views, applies compact or full header
 * sizing and wires the swipe, drag and close listeners, while loadData loads pageUrl or, when
 * offline, hides the web view. A close click plays the exit animation, whose end calls
 * dismissComment; the swipe and drag callbacks call dismissComment directly. dismissComment
 * removes the fragment tagged dp_draw_comment2_tag from the parent's managers and then calls
 * callback.onDismiss.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.host.core.web.DPWebView;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class DrawCommentFragment extends ProxyFragment {

    private DPDrawDragView dragView;
    private DPSwipeBackLayout swipeBackLayout;
    private DPWebView webView;
    private DPErrorView errorView;

    private TextView titleText;
    private ImageView closeButton;
    private View headerView;

    private FeedItem dataSource;
    /**
     * Optional: every use checks for null, so without it the page still shows and dismisses, but
     * no listener is told.
     */
    private DrawCommentHost.Listener callback;//评论层回调


    //紧凑模式：隐藏头部视图，标题字号较小
    private boolean compact = false;
    /**
     * Applied in initView and, once the layout exists, also directly by setSwipeEnabled.
     */
    private boolean swipeEnabled = false; //侧滑控制

    private String sourceTag;
    /**
     * Only used to fill the title string in initView; a later change does not update a title
     * already shown.
     */
    private int commentCount; //评论总个数
    private String extraId; //额外参数
    /**
     * Loaded by loadData and by the retry button, and compared against failing URLs in
     * onLoadError.
     */
    private String pageUrl; //web资源地址

    /**
     * Set by the first close click and never reset here, so the exit animation and dismissal
     * through the button run at most once per instance.
     */
    private AtomicBoolean clickHandled = new AtomicBoolean(false);

    /**
     * The v4Fragment flag picks getFragment or getFragment2, the same pair show() passes to the
     * androidx and the framework FragmentManager; data, title, url and count are stored before
     * either call.
     */
    public static DrawCommentFragment newInstance(
            boolean v4Fragment,
            FeedItem dataSource,
            String fromTag,
            String pageUrl,
            int commentCount
    ) {
        DrawCommentFragment fragment = new DrawCommentFragment();
        fragment.setDataSource(dataSource)
                .setTitle(fromTag)
                .setUrl(pageUrl)
                .setCommentCount(commentCount);


        //创建对应版本的评论页的宿主
        if (v4Fragment) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }

        return fragment;
    }


    @Override
    protected Object getLayoutId() {
        return R.layout.K;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View rootView) {
        // Runs before any view lookup and only animates when contentView is already set; if it is
        // null, the enter animation is skipped.
        playEnterAnimation();
        dragView = (DPDrawDragView) findView(R.id.l1);
        swipeBackLayout = (DPSwipeBackLayout) findView(R.id.r1);
        webView = (DPWebView) findView(R.id.t1);
        errorView = (DPErrorView) findView(R.id.n1);
        titleText = (TextView) findView(R.id.s1);
        closeButton = (ImageView) findView(R.id.k1);
        headerView  = findView(R.id.p1);

        String title = getResources().getString(R.string.n0, String.valueOf(commentCount));
        titleText.setText(title);

        // The gesture starts from swipeEnabled, false unless setSwipeEnabled was called;
        // setSwipeEnabled can still change it later.
        swipeBackLayout.setEnableGesture(swipeEnabled);
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        // Only the no-argument a() callback acts, and the other three are left empty; it dismisses
        // directly, without the exit animation or the clickHandled guard.
        swipeBackLayout.h(new DPSwipeBackLayout.c() {
            @Override
            public void a() {
                dismissComment();
            }

            @Override
            public void b() {

            }

            @Override
            public void a(int edgeFlag) {

            }

            @Override
            public void a(int state, float scrollPercent) {

            }
        });

        // The drag view's callback also dismisses directly, bypassing the exit animation and the
        // clickHandled guard.
        dragView.setListener(new DPDrawDragView.b() {
            @Override
            public void a() {
                dismissComment();
            }
        });
        closeButton.setOnClickListener(closeClickListener);

        // Compact mode hides the header and uses 13 sp text in a 43 dp title bar; full mode uses
        // 17 sp and 54 dp. setTextSize(float) takes scaled pixels.
        if (compact) {
            headerView.setVisibility(View.GONE);
            titleText.setTextSize(13);
            // The cast assumes the title's direct parent is a FrameLayout; any other parent throws
            // here.
            FrameLayout titleHeader = (FrameLayout) titleText.getParent();
            {
                ViewGroup.LayoutParams lp = titleHeader.getLayoutParams();
                lp.height = DimenUtils.dpToPx(43);
                titleHeader.setLayoutParams(lp);
            }

        } else {
            headerView.setVisibility(View.VISIBLE);
            titleText.setTextSize(17);
            FrameLayout titleHeader = (FrameLayout) titleText.getParent();
            {
                ViewGroup.LayoutParams lp = titleHeader.getLayoutParams();
                lp.height = DimenUtils.dpToPx(54);
                titleHeader.setLayoutParams(lp);
            }
        }

        View closeArea = findView(R.id.q1);
        // The close area shares closeClickListener with the close button, so both go through the
        // same clickHandled guard.
        closeArea.setOnClickListener(closeClickListener);
        // The cast fails unless closeArea sits in a LinearLayout; the catch swallows that so the
        // rest of the setup still runs.
        try {
            LinearLayout.LayoutParams fillParams
                    = (LinearLayout.LayoutParams) closeArea.getLayoutParams();

            // Weight 230 lets the close area claim a share of its LinearLayout's leftover space,
            // while 0 leaves it only its measured size.
            if (compact) {
                fillParams.weight = 230;
            } else {
                fillParams.weight = 0;
            }

            closeArea.setLayoutParams(fillParams);
        } catch (Throwable ignore) {
        }

        errorView.setBackgroundColor(getResources().getColor(R.color.r));
        errorView.setTipText(getResources().getString(R.string.r0));
        errorView.setTipColor(getResources().getColor(R.color.p));
        errorView.setBtnTvColor(getResources().getColor(R.color.c));
        errorView.setBtnBackground(R.drawable.V);
        // Retry reloads pageUrl only while the network is active and shows a toast otherwise;
        // unlike loadData, it never calls callback.onShow.
        errorView.setRetryListener(new View.OnClickListener() {//点击加载出错,点击重试
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isActive(getContext())) {
                    webView.loadUrl(pageUrl);
                } else {
                    ToastUtils.show(getContext(), getResources().getString(R.string.g0));
                }
            }
        });
        // Configures the web view found above; the clients installed there drive the later
        // errorView and webView visibility changes.
        setupWebView();
    }

    @Override
    protected void loadData() {
        //webview 拉取url
        if (!NetworkUtils.isActive(getContext())) {//没网就显示错误页面,并return
            // Offline path: the web view is hidden, errorView.d(true) is called and onShow is not
            // sent; a later onLoadSuccess makes webView visible again.
            webView.setVisibility(View.GONE);
            errorView.d(true);
            return;
        }
        webView.loadUrl(pageUrl);
        // onShow fires only after a load has started, never on the offline path.
        if (callback != null) {//回调显示
            callback.onShow(this);
        }
    }

    /**
     * 进入的动画
     */
    private void playEnterAnimation() {
        if (contentView != null) {
            contentView.clearAnimation();
            Animation enterAni = AnimationUtils.loadAnimation(getContext(), R.anim.a);
            enterAni.setFillAfter(true);
            contentView.startAnimation(enterAni);
        }
    }

    private void playExitAnimation() {
        contentView.clearAnimation();
        Animation exitAni = AnimationUtils.loadAnimation(getContext(), R.anim.b);
        // setFillAfter keeps the last animation frame until onAnimationEnd removes the fragment,
        // so the view does not jump back to its start state.
        exitAni.setFillAfter(true);
        //加载动画的监听器
        exitAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal waits for the animation to end, so the exit animation is seen in full.
                dismissComment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(exitAni);
    }

    /**
     * Reached from the exit animation end, the swipe-back callback and the drag callback; only one
     * parent is used, the androidx parentFragment first, then parentFrameworkFragment.
     */
    private void dismissComment() {
        // Both the parent's own manager and its child manager are searched, since show() may have
        // added the fragment to either; the tag has to match the one show() uses, and
        // commitAllowingStateLoss lets removal go ahead even after state is saved.
        if (parentFragment != null) {//从宿主 Fragment 中移除评论页
            if (parentFragment.getFragmentManager() != null) {
                Fragment fragment = parentFragment.getFragmentManager()
                        .findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    parentFragment.getFragmentManager()
                            .beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            if (parentFragment.getChildFragmentManager() != null) {
                Fragment fragment = parentFragment.getChildFragmentManager()
                        .findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    parentFragment.getChildFragmentManager()
                            .beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        } else if (parentFrameworkFragment != null) {
            if (parentFrameworkFragment.getFragmentManager() != null) {
                android.app.Fragment fragment = parentFrameworkFragment.getFragmentManager()
                        .findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    parentFrameworkFragment.getFragmentManager()
                            .beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
            if (parentFrameworkFragment.getChildFragmentManager() != null) {
                android.app.Fragment fragment = parentFrameworkFragment.getChildFragmentManager()
                        .findFragmentByTag("dp_draw_comment2_tag");
                if (fragment != null) {
                    parentFrameworkFragment.getChildFragmentManager()
                            .beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
        // onDismiss is sent even when no tagged fragment was found.
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    private void setupWebView() {
        // Zoom and cache are turned off, and both the web client and the chrome client report to
        // the same webCallback.
        WebViewSetup.with(getHostContext())
                .setZoomEnabled(false)
                .setCacheEnabled(false)
                .applyTo(webView);

        webView.setWebViewClient(new CallbackWebViewClient(webCallback));
        webView.setWebChromeClient(new CallbackWebChromeClient(webCallback));
    }

    //---------------------------------------配置------------------------------------------------
    public DrawCommentFragment setCallback(DrawCommentHost.Listener callback) {
        this.callback = callback;
        return this;
    }

    public DrawCommentFragment setTitle(String title) {
        this.sourceTag = title;
        return this;
    }

    /**
     * Before initView only the field is stored; afterwards the live swipe layout is updated too.
     */
    public DrawCommentFragment setSwipeEnabled(boolean enable) {
        this.swipeEnabled = enable;
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enable);
        }
        return this;
    }

    /**
     * 将评论组件显示在指定容器中
     */
    public void show(FragmentManager fm, android.app.FragmentManager fm2, @IdRes int container) {
        // The androidx manager wins when both are given, and nothing happens when both are null;
        // replace swaps out whatever sits in container, and the tag is what dismissComment later
        // looks for.
        if (fm != null) {
            fm.beginTransaction().replace(container, getFragment(), "dp_draw_comment2_tag")
                    .commitAllowingStateLoss();
        } else if (fm2 != null) {
            fm2.beginTransaction().replace(container, getFragment2(), "dp_draw_comment2_tag")
                    .commitAllowingStateLoss();
        }
    }

    public DrawCommentFragment setCommentCount(int count) {
        this.commentCount = count;
        return this;
    }

    public DrawCommentFragment setExtraId(String extraId) {
        this.extraId = extraId;
        return this;
    }

    /**
     * Nothing here clears compact mode, and it only takes effect if set before initView.
     */
    public DrawCommentFragment setCompact() {
        this.compact = true;
        return this;
    }

    public DrawCommentFragment setUrl(String url) {
        this.pageUrl = url;
        return this;
    }

    /**
     * 执行关闭评论
     */
    public void performClose() {
        // Goes through the button click so the clickHandled guard and the exit animation apply;
        // does nothing before initView or after onDestroyView, when closeButton is null.
        if (closeButton != null) {
            closeButton.performClick();
        }
    }

    /**
     * 关闭评论弹层
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first click sets the flag and plays the exit animation; every later click
            // returns here.
            if (clickHandled.get()) {//防止重复点击
                return;
            }
            clickHandled.set(true);
            playExitAnimation();
        }
    };

    private WebLoadCallback webCallback = new WebLoadCallback() {

        @Override
        protected void onLoadSuccess(String url) {
            super.onLoadSuccess(url);
            // Reverses the offline branch of loadData by calling errorView.d(false) and making
            // webView visible.
            errorView.d(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onLoadError(String url, int errorCode, String errorMsg) {
            super.onLoadError(url, errorCode, errorMsg);
            LG.d("DrawComment2Fragment",
                    "comment2 load error: " + errorCode + ", " + errorMsg);
            // Only a failure of pageUrl itself reaches errorView; errors for other URLs, or a null
            // url, are only logged.
            if (url != null && url.equals(pageUrl)) {
                if (errorView != null) {
                    errorView.d(true);
                }//加载失败时显示错误页
            }
        }
    };


    @Override
    public void onDestroyView() {
        // The web view is detached and destroyed before its reference is cleared, and the view
        // references are nulled before super.onDestroyView runs.
        WebViewUtils.detach(getContext(), webView);
        WebViewUtils.destroy(webView);
        webView = null;
        titleText = null;
        closeButton = null;

        contentView = null;
        super.onDestroyView();
    }
    
    
    public DrawCommentFragment setDataSource(FeedItem dataSource) {
        this.dataSource = dataSource;
        return this;
    }
}
