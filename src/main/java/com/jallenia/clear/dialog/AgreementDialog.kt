/*
 * Shows a consent dialog that asks the user to accept the service terms and privacy policy before
 * continuing. The host activity passes itself in, registers an ad-slot callback and a grant
 * callback, and setViewData then builds the views. setViewData inflates one of two bottom layouts.
 * The first needs a ticked checkbox and then a tap on agree. The second ticks the box when agree
 * is tapped and finishes when its animation ends. Either way, accepting writes the "isAgreePolicy"
 * flag, runs the grant callback once and closes the dialog. Disagreeing closes it and finishes the
 * host activity.
 */
package com.jallenia.clear.dialog

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.clear.R
import com.jallenia.clear.constant.WebUriConstant
import com.jallenia.clear.util.CommonUtil
import com.jallenia.clear.view.weight.SmoothCheckBox
import com.blankj.utilcode.util.ToastUtils

class AgreementDialog : QQClearDialog {
    private var mActivity: AppCompatActivity? = null
    /**
     * Decides what the disagree button does. While it is true, disagree closes the dialog and
     * finishes the activity. Otherwise the first tap only sets it to true and relabels the button,
     * so the second tap closes.
     */
    private var isOneDisAgree = true
    private var isOneAgree = false
    /**
     * Called at most once on acceptance. It is cleared right after it runs, so a repeated agree
     * event cannot run it twice.
     */
    internal var onGranted: (() -> Unit)? = null

    /**
     * Receives the license_ad container during setViewData, so setAd must be called before the
     * views are built or no ad view is passed.
     */
    private var onAd: ((FrameLayout) -> Unit)? = null

    /**
     * Each value posted here appends another "(value)：" suffix to the users label. Several posts,
     * or a post on top of the stored id, stack suffixes rather than replace them.
     */
    val mBusinessId = MutableLiveData<String>()

    /**
     * Leaves mActivity null, so setViewData stops right after the super call and wires no views.
     */
    constructor() : super() {}
    constructor(mActivity: AppCompatActivity) : super(R.layout.dialog_agreement) {
        this.mActivity = mActivity
    }

    fun setAd(ad: ((FrameLayout) -> Unit)){
        this.onAd = ad
    }

    fun setGranted(onGranted: () -> Unit){
        this.onGranted = onGranted
    }

    /**
     * Every branch below dereferences mActivity with !!, which is safe only because of the early
     * return when it is null.
     */
    override fun setViewData(viewLayout: View) {
        super.setViewData(viewLayout)
        if(mActivity == null) return
        // Non-cancelable, so the agree and disagree buttons are the intended ways out.
        isCancelable = false
        val tvUsers = viewLayout.findViewById<TextView>(R.id.tv_users)
        val licenseAd = viewLayout.findViewById<FrameLayout>(R.id.license_ad)
        onAd?.invoke(licenseAd)
        val tvTips = viewLayout.findViewById<TextView>(R.id.tvTips)
        val titleFormat = getString(R.string.agreement_dialog_title2)
        // The format strings are expected to take the app name as their single argument, e.g. a
        // title pattern with one %s becomes the title with the app name filled in.
        tvTips.text = String.format(titleFormat, getString(R.string.app_name))
        val tvTips2 = viewLayout.findViewById<TextView>(R.id.tvTips2)
        val contentFormat = getString(R.string.agreement_dialog_context9)
        tvTips2.text = String.format(contentFormat, getString(R.string.app_name))
        // Observes with the dialog as lifecycle owner, so updates stop once it is destroyed.
        mBusinessId.observe(this) {
            tvUsers.text = StringBuffer(tvUsers.text).append("($it)：")
        }

        // The "id" entry is read with an empty-string default. An empty or missing value leaves
        // the label unchanged.
        val mIMEI = MMKVUtil.get("id","") as String
        if(!TextUtils.isEmpty(mIMEI)){
            tvUsers.text = StringBuffer(tvUsers.text).append("($mIMEI)：")
        }

        val vStubOne = viewLayout.findViewById<ViewStub>(R.id.v_bottom_one)
        val vStubTwo = viewLayout.findViewById<ViewStub>(R.id.v_bottom_two)

        val service = WebUriConstant.URI_SERVICE
        val policy = WebUriConstant.URI_POLICY

        // Both conditions must hold for the checkbox-then-agree layout. Any other channel, or no
        // delayed SDK init, gets the tap-to-tick layout.
        if (CommonUtil.isDelayInitSDK && AppInfo.channel == "003") {
            val inflate = vStubTwo.inflate()
            val textView = inflate.findViewById<TextView>(R.id.but_agreement)
            val buAgree = inflate.findViewById<View>(R.id.buAgree)
            val tvDisagree = inflate.findViewById<TextView>(R.id.tvDisagree)
            val buAgreeIco = inflate.findViewById<SmoothCheckBox>(R.id.buAgree_ico)

            // If mActivity were null the builder would receive null. The early return above rules
            // that out.
            val spannableStringBuilder =
                SpannableStringBuilder(mActivity?.getString(R.string.agreement_dialog_context4))
            val clickableSpanService: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The link color is picked by the running package name. Three package names
                    // map to fixed colors or colorPrimary, and any other package, or a null
                    // context, falls through to agreement_bg. Underlines are removed for the link.
                    ds.color = if (context?.packageName == "com.jallenia.cleankeys") {
                        Color.parseColor("#ff3910ff")
                    } else if (context?.packageName == "com.csxx.cleanmaster") {
                        ContextCompat.getColor(mActivity!!, R.color.colorPrimary)
                    } else if (context?.packageName == "com.csxc.cleanhandset") {
                        Color.parseColor("#02BEB5")
                    } else {
                        ContextCompat.getColor(mActivity!!, R.color.agreement_bg)
                    }
                    ds.isUnderlineText = false
                }

                // Opens WebViewActivity with the service address under the "url" extra. If the
                // context is already gone, nothing starts.
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", service)
                    context?.startActivity(intent)
                }
            }

            val clickableSpanPolicy: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = if (context?.packageName == "com.jallenia.cleankeys") {
                        Color.parseColor("#ff3910ff")
                    } else if (context?.packageName == "com.csxx.cleanmaster") {
                        ContextCompat.getColor(mActivity!!, R.color.colorPrimary)
                    } else if (context?.packageName == "com.csxc.cleanhandset") {
                        Color.parseColor("#02BEB5")
                    } else {
                        ContextCompat.getColor(mActivity!!, R.color.agreement_bg)
                    }
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", policy)
                    context?.startActivity(intent)
                }
            }
            // The spans use fixed character offsets 5–11 and 12–18 of agreement_dialog_context4.
            // Every translation of that string must be at least 18 characters long, or setSpan
            // throws, and the links must sit at those positions.
            spannableStringBuilder.setSpan(clickableSpanService, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan onClick
            // handlers; without it the links render but do nothing.
            textView.movementMethod = LinkMovementMethod.getInstance()
            spannableStringBuilder.setSpan(clickableSpanPolicy, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannableStringBuilder

            // Only restyles the agree button to mirror the checkbox. A branded background and
            // white text show when ticked, a grey style when unticked. Acceptance itself happens
            // in the click handler.
            buAgreeIco.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(checkBox: SmoothCheckBox, isChecked: Boolean) {
                    // The agree view must be a TextView in this layout, or the cast throws on the
                    // first checkbox change.
                    val tvBtn = buAgree as TextView
                    if (isChecked) {
                        tvBtn.background = AppCompatResources.getDrawable(requireContext(), if (context?.packageName == "com.jallenia.cleankeys") {
                            R.drawable.shape_green_stoke
                        } else if (context?.packageName == "com.csxx.cleanmaster") {
                            R.drawable.gradient_agreement_btn
                        } else if(context?.packageName== "com.csxc.cleanhandset"){
                            R.drawable.shape_handset_clear
                        } else {
                            R.drawable.shape_license_red
                        })
                        tvBtn.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        tvBtn.background = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_agreement_bg)
                        tvBtn.setTextColor(Color.parseColor("#999999"))
                    }
                }

                override fun onCheckedAnimatorEnd() {

                }
            })

            buAgree.clickDelay {
                if (buAgreeIco.isChecked) {
                    // The consent flag goes through the ad module's MMKVUtil, not the base
                    // MMKVUtil imported above, so readers must use the same store.
                    com.jallenia.ad.util.MMKVUtil.save("isAgreePolicy", true)
                    onGranted?.invoke()
                    onGranted = null
                    dismiss()
                }else{
                    // Tapping agree with the box unticked only shows a hint, and the dialog stays
                    // open.
                    ToastUtils.showShort( getText(R.string.agreement_dialog_context21))
                }
            }


            // Disagree in either layout ends the host activity as well as the dialog, so the
            // screen cannot be used without consent.
            tvDisagree.setOnClickListener {
                if (isOneDisAgree) {
                    dismiss()
                    mActivity?.finish()
                } else {
                    isOneDisAgree = true
                    tvDisagree.text = mActivity?.getString(R.string.agreement_dialog_context8)
                }
            }
        } else {
            // Fallback layout: the checkbox is driven by the agree button, and acceptance is tied
            // to the checkbox animation.
            val inflate = vStubOne.inflate()
            val textView = inflate.findViewById<TextView>(R.id.but_agreement)
            val tvDisagree = inflate.findViewById<TextView>(R.id.tvDisagree)
            val buAgree = inflate.findViewById<View>(R.id.buAgree)
            val buAgreeIco = inflate.findViewById<SmoothCheckBox>(R.id.buAgree_ico)

            val spannableStringBuilder =
                SpannableStringBuilder(mActivity?.getString(R.string.agreement_dialog_context4))
            val clickableSpanService: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = if (context?.packageName == "com.jallenia.cleankeys") {
                        Color.parseColor("#ff3910ff")
                    } else if (context?.packageName == "com.csxx.cleanmaster") {
                        ContextCompat.getColor(mActivity!!, R.color.colorPrimary)
                    } else if (context?.packageName == "com.csxc.cleanhandset") {
                        Color.parseColor("#02BEB5")
                    } else {
                        ContextCompat.getColor(mActivity!!, R.color.agreement_bg)
                    }
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", service)
                    context?.startActivity(intent)
                }
            }

            val clickableSpanPolicy: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = if (context?.packageName == "com.jallenia.cleankeys") {
                        Color.parseColor("#ff3910ff")
                    } else if (context?.packageName == "com.csxx.cleanmaster") {
                        ContextCompat.getColor(mActivity!!, R.color.colorPrimary)
                    } else if (context?.packageName == "com.csxc.cleanhandset") {
                        Color.parseColor("#02BEB5")
                    } else {
                        ContextCompat.getColor(mActivity!!, R.color.agreement_bg)
                    }
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", policy)
                    context?.startActivity(intent)
                }
            }
            spannableStringBuilder.setSpan(clickableSpanService, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
            spannableStringBuilder.setSpan(clickableSpanPolicy, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannableStringBuilder

            buAgreeIco.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(checkBox: SmoothCheckBox, isChecked: Boolean) {

                }

                // Acceptance runs when the check animation finishes, not on the tap itself. This
                // callback does not look at the checked state before saving consent and
                // dismissing.
                override fun onCheckedAnimatorEnd() {
                    com.jallenia.ad.util.MMKVUtil.save("isAgreePolicy", true)
                    onGranted?.invoke()
                    onGranted = null
                    dismiss()

                }
            })
            buAgree.clickDelay {
                // Toggles the box with animation (true), which is what leads to
                // onCheckedAnimatorEnd above.
                buAgreeIco.setChecked(!buAgreeIco.isChecked, true)
            }
            tvDisagree.setOnClickListener {
                // Same two-step disagree rule as the other layout, sharing the isOneDisAgree
                // field.
                if (isOneDisAgree) {
                    dismiss()
                    mActivity?.finish()
                } else {
                    isOneDisAgree = true
                    tvDisagree.text = mActivity?.getString(R.string.agreement_dialog_context8)
                }
            }
        }
    }

}
