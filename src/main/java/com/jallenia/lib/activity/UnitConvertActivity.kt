/*
 * Keeps three groups of unit boxes, length, temperature and time, in step, so that typing a number
 * into one box rewrites every other box of its group. initView reads the title passed in the
 * "type" extra, shows the matching group, and then calls initData, which attaches a TextWatcher to
 * every box. Each watcher acts only while its own box has focus, checks the text with
 * isValidNumber, and then either fills the sibling boxes with converted values or sets them all to
 * "0". Length and time results, and the Celsius–Réaumur pair, come from bigDecimalMath, which
 * keeps at most four decimals and prints without exponents. The other temperature results use
 * Double arithmetic rounded half-up to one or two places.
 */
package com.jallenia.lib.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityUnitConvertBinding
import com.jallenia.clear.ui.activity.BaseAdActivity
import com.gyf.immersionbar.ImmersionBar
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Holds no conversion state. Each box's value lives only in its EditText, and every watcher
 * recomputes its siblings from the focused box's text alone, so a result never depends on which
 * box was edited before. BaseViewModel<*> is only the type argument the base class takes; nothing
 * here reads a view model.
 */
class UnitConvertActivity : BaseAdActivity<BaseViewModel<*>, ActivityUnitConvertBinding>() {

    private val multiplyOp = "multiply" // 乘法操作的标识
    private val divideOp = "divide" // 除法操作的标识
    
    // 通用的大数学运算函数，处理乘法或除法操作，根据传入的操作标识符来决定是乘法还是除法
    private fun bigDecimalMath(argA: String, argB: String, operation: String): BigDecimal {
        // Parses both strings with the BigDecimal constructor, so argA must be decimal or exponent
        // text such as "12.5" or "1.0E7"; anything else throws NumberFormatException. Each branch
        // ends with stripTrailingZeros, toPlainString and a fresh BigDecimal of that string. That
        // leaves no trailing zeros and a scale of at least zero, so the caller's toString prints
        // plain digits: 1 × 1000000 strips to 1E+6, and the round trip turns it back into 1000000.
        var result = BigDecimal(0.0) // 初始化为 0.0

        // Matched by string equality against the two fields. With no else branch, any other
        // operation string returns the zero set above.
        when (operation) {
            multiplyOp -> {
                // Truncates the product to four decimals toward zero, then strips: 12.5 × 0.03 =
                // 0.375 becomes 0.3750 and then 0.375, while 0.001 × 0.03 = 0.00003 becomes zero.
                // Products never switch to the one-decimal form the divide branch uses, whatever
                // their size.
                result = BigDecimal(
                    BigDecimal(argA).multiply(BigDecimal(argB))
                        .setScale(4, RoundingMode.DOWN)
                        .stripTrailingZeros()
                        .toPlainString()
                )
            }
            // Every divide call passes an explicit scale, so a non-terminating quotient such as 1
            // / 3 is cut instead of throwing ArithmeticException. A zero argB would still throw;
            // the callers only pass non-zero constants.
            divideOp -> {
                // The quotient is first computed at one decimal only to measure its printed
                // length. More than 7 characters means at least six integer digits for a
                // non-negative quotient: 100000.0 has 8 and takes the one-decimal branch, while
                // 99999.9 has 7 and keeps four decimals. A minus sign counts toward the length, so
                // -10000.0 already qualifies. Example: 123456789 / 1000 measures as 123456.7 and
                // is then redone with UP as 123456.8.
                result = if (BigDecimal(argA).divide(BigDecimal(argB), 1, RoundingMode.DOWN).toString().length > 7) {
                    // Large-quotient path: one decimal, rounded away from zero, with trailing
                    // zeros stripped and the same plain-string round trip.
                    BigDecimal(BigDecimal(argA).divide(BigDecimal(argB), 1, RoundingMode.UP).stripTrailingZeros().toPlainString())
                } else {
                    // Smaller quotients keep up to four decimals, cut toward zero. 10 / 7 =
                    // 1.428571… gives 1.4285, 5 / 1000 gives 0.0050 stripped to 0.005, and
                    // anything under 0.0001 in size gives zero.
                    BigDecimal(
                        BigDecimal(argA).divide(BigDecimal(argB), 4, RoundingMode.DOWN)
                            .stripTrailingZeros()
                            .toPlainString()
                    )
                }
            }
        }
        return result
    }

    // 检查输入框是否为空或输入是否合法数字，以及是否有输入
    private fun isValidNumber(text: Editable?): Boolean {
        // Only text that is non-null, non-empty and parsed by toFloatOrNull passes. Partial
        // entries such as a lone "-" or "." fail, so while a negative or fractional number is
        // being started the sibling boxes show "0". The float serves only as the check; callers
        // parse the original string again, so digits past Float precision still reach the
        // conversion.
        val number = text?.toString()?.let { it.toFloatOrNull() }
        return text != null && text.toString().isNotEmpty() && number != null
    }
    /**
     * Registers one TextWatcher per box in the length, temperature and time groups. initView calls
     * it once, after the binding exists; a second call would add another full set of watchers
     * beside the first. Each watcher returns unless its own box has focus, and that guard stops
     * the writes from cascading. setText on a sibling fires the sibling's watcher, which sees no
     * focus and returns, so only the box being typed in drives the others.
     */
    @SuppressLint("SetTextI18n")
    private fun initData() {
        // 毫米
        mDataBinding.etMm.addTextChangedListener(object : TextWatcher {
            // Required by TextWatcher and left empty in every watcher here. Only afterTextChanged
            // does work, since it receives the final Editable after the edit is applied.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after each keystroke, paste or deletion and rebuilds all eight siblings from
            // the whole current text, so no partial state carries over between edits.
            override fun afterTextChanged(s: Editable?) {
                // 仅在焦点在本输入框时，才执行更新
                if (mDataBinding.etMm.hasFocus()) {
                    // Clearing the box fails the check and sets the siblings to "0". The focused
                    // box itself is never rewritten by its own watcher, so whatever was typed
                    // stays visible.
                    if (isValidNumber(s)) {
                        // Worked example for 2500 mm: etM 2500 / 1000 = 2.5, etDm 25, etCm 250,
                        // etC 2500 × 0.03 = 75, etF 750, etL 7500.
                        val inputValue = s.toString()
                        // 计算其他单位的值
                        mDataBinding.etM.setText(bigDecimalMath(inputValue, "1000", divideOp).toString())
                        // Divided by 1000000 at four decimals, any input under 100 mm shows 0
                        // here: 99 / 1000000 = 0.000099 truncates to zero.
                        mDataBinding.etLm.setText(bigDecimalMath(inputValue, "1000000", divideOp).toString())
                        mDataBinding.etDm.setText(bigDecimalMath(inputValue, "100", divideOp).toString())
                        mDataBinding.etCm.setText(bigDecimalMath(inputValue, "10", divideOp).toString())
                        mDataBinding.etLkm.setText(bigDecimalMath(inputValue, "1000000", divideOp).toString())
                        mDataBinding.etC.setText(bigDecimalMath(inputValue, "0.03", multiplyOp).toString())
                        mDataBinding.etF.setText(bigDecimalMath(inputValue, "0.3", multiplyOp).toString())
                        mDataBinding.etL.setText(bigDecimalMath(inputValue, "3", multiplyOp).toString())
                    } else {
                        // 如果输入无效，重置所有字段为0
                        mDataBinding.etM.setText("0")
                        mDataBinding.etLm.setText("0")
                        mDataBinding.etDm.setText("0")
                        mDataBinding.etCm.setText("0")
                        mDataBinding.etLkm.setText("0")
                        mDataBinding.etC.setText("0")
                        mDataBinding.etF.setText("0")
                        mDataBinding.etL.setText("0")
                    }
                }
            }
        })

        // 米
        mDataBinding.etM.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etM.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 1.5 m: etMm 1500, etLm 1.5 / 1000 = 0.0015, etDm 15,
                        // etCm 150, etC 45, etF 450, etL 4500.
                        val inputValue = s.toString()
                        // 1.5 × 1000 = 1500.000 is set to 1500.0000 and stripped to 1.5E+3. The
                        // plain-string round trip in bigDecimalMath is why the box shows 1500 and
                        // not an exponent.
                        mDataBinding.etMm.setText(bigDecimalMath(inputValue, "1000", multiplyOp).toString())
                        mDataBinding.etLm.setText(bigDecimalMath(inputValue, "1000", divideOp).toString())
                        mDataBinding.etDm.setText(bigDecimalMath(inputValue, "10", multiplyOp).toString())
                        mDataBinding.etCm.setText(bigDecimalMath(inputValue, "100", multiplyOp).toString())
                        mDataBinding.etLkm.setText(bigDecimalMath(inputValue, "1000", divideOp).toString())
                        mDataBinding.etC.setText(bigDecimalMath(inputValue, "30", multiplyOp).toString())
                        mDataBinding.etF.setText(bigDecimalMath(inputValue, "300", multiplyOp).toString())
                        mDataBinding.etL.setText(bigDecimalMath(inputValue, "3000", multiplyOp).toString())
                    } else {
                        // The reset writes the string "0" directly, not through bigDecimalMath,
                        // and leaves this box's own text as typed. A lone "-" therefore stays in
                        // etM while the other eight boxes show 0.
                        mDataBinding.etMm.setText("0")
                        mDataBinding.etLm.setText("0")
                        mDataBinding.etDm.setText("0")
                        mDataBinding.etCm.setText("0")
                        mDataBinding.etLkm.setText("0")
                        mDataBinding.etC.setText("0")
                        mDataBinding.etF.setText("0")
                        mDataBinding.etL.setText("0")
                    }
                }
            }
        })

        // Watcher for etLm. Its eight factors match those of the etLkm watcher further down, and
        // each of the two writes the other box with factor 1, so typing the same number into
        // either box fills the rest identically.
        mDataBinding.etLm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etLm.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 0.002: etMm 2000, etM 2, etDm 20, etCm 200, etC 60,
                        // etF 600, etL 6000.
                        val inputValue = s.toString()
                        mDataBinding.etMm.setText(bigDecimalMath(inputValue, "1000000", multiplyOp).toString())
                        mDataBinding.etM.setText(bigDecimalMath(inputValue, "1000", multiplyOp).toString())
                        mDataBinding.etDm.setText(bigDecimalMath(inputValue, "10000", multiplyOp).toString())
                        mDataBinding.etCm.setText(bigDecimalMath(inputValue, "100000", multiplyOp).toString())
                        // Factor 1 copies the value but still passes through the four-decimal cut.
                        // Typing 0.123456 here puts 0.1234 into etLkm, while this box keeps
                        // 0.123456.
                        mDataBinding.etLkm.setText(bigDecimalMath(inputValue, "1", multiplyOp).toString())
                        mDataBinding.etC.setText(bigDecimalMath(inputValue, "30000", multiplyOp).toString())
                        mDataBinding.etF.setText(bigDecimalMath(inputValue, "300000", multiplyOp).toString())
                        mDataBinding.etL.setText(bigDecimalMath(inputValue, "3000000", multiplyOp).toString())
                    } else {
                        mDataBinding.etMm.setText("0")
                        mDataBinding.etM.setText("0")
                        mDataBinding.etDm.setText("0")
                        mDataBinding.etCm.setText("0")
                        mDataBinding.etLkm.setText("0")
                        mDataBinding.etC.setText("0")
                        mDataBinding.etF.setText("0")
                        mDataBinding.etL.setText("0")
                    }
                }
            }
        })

        // 分米
        mDataBinding.etDm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etDm.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 5 dm: etMm 500, etM 0.5, etLm 5 / 10000 = 0.0005,
                        // etCm 50, etC 15, etF 150, etL 1500.
                        val inputValue = s.toString()
                        mDataBinding.etMm.setText(bigDecimalMath(inputValue, "100", multiplyOp).toString())
                        mDataBinding.etM.setText(bigDecimalMath(inputValue, "10", divideOp).toString())
                        // Inputs below 1 fall under 0.0001 after dividing by 10000 and show 0: 0.5
                        // / 10000 = 0.00005.
                        mDataBinding.etLm.setText(bigDecimalMath(inputValue, "10000", divideOp).toString())
                        mDataBinding.etCm.setText(bigDecimalMath(inputValue, "10", multiplyOp).toString())
                        mDataBinding.etLkm.setText(bigDecimalMath(inputValue, "10000", divideOp).toString())
                        mDataBinding.etC.setText(bigDecimalMath(inputValue, "3", multiplyOp).toString())
                        mDataBinding.etF.setText(bigDecimalMath(inputValue, "30", multiplyOp).toString())
                        mDataBinding.etL.setText(bigDecimalMath(inputValue, "300", multiplyOp).toString())
                    } else {
                        mDataBinding.etMm.setText("0")
                        mDataBinding.etM.setText("0")
                        mDataBinding.etLm.setText("0")
                        mDataBinding.etCm.setText("0")
                        mDataBinding.etLkm.setText("0")
                        mDataBinding.etC.setText("0")
                        mDataBinding.etF.setText("0")
                        mDataBinding.etL.setText("0")
                    }
                }
            }
        })

        // 厘米
        mDataBinding.etCm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etCm.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 12 cm: etMm 120, etM 0.12, etDm 1.2, etC 12 × 0.3 =
                        // 3.6, etF 36, etL 360.
                        val inputValue = s.toString()
                        mDataBinding.etMm.setText(bigDecimalMath(inputValue, "10", multiplyOp).toString())
                        mDataBinding.etM.setText(bigDecimalMath(inputValue, "100", divideOp).toString())
                        // 12 / 100000 = 0.00012 truncates to 0.0001. At four decimals, this box
                        // changes only once per 10 of input.
                        mDataBinding.etLm.setText(bigDecimalMath(inputValue, "100000", divideOp).toString())
                        mDataBinding.etDm.setText(bigDecimalMath(inputValue, "10", divideOp).toString())
                        mDataBinding.etLkm.setText(bigDecimalMath(inputValue, "100000", divideOp).toString())
                        mDataBinding.etC.setText(bigDecimalMath(inputValue, "0.3", multiplyOp).toString())
                        mDataBinding.etF.setText(bigDecimalMath(inputValue, "3", multiplyOp).toString())
                        mDataBinding.etL.setText(bigDecimalMath(inputValue, "30", multiplyOp).toString())
                    } else {
                        mDataBinding.etMm.setText("0")
                        mDataBinding.etM.setText("0")
                        mDataBinding.etLm.setText("0")
                        mDataBinding.etDm.setText("0")
                        mDataBinding.etLkm.setText("0")
                        mDataBinding.etC.setText("0")
                        mDataBinding.etF.setText("0")
                        mDataBinding.etL.setText("0")
                    }
                }
            }
        })

        // Watcher for etLkm and mirror of the etLm watcher. It uses the same multipliers, and its
        // factor-1 copy goes into etLm, cut to four decimals in the same way.
        mDataBinding.etLkm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etLkm.hasFocus()) {
                    if (isValidNumber(s)) {
                        val inputValue = s.toString()
                        mDataBinding.etMm.setText(bigDecimalMath(inputValue, "1000000", multiplyOp).toString())
                        mDataBinding.etM.setText(bigDecimalMath(inputValue, "1000", multiplyOp).toString())
                        mDataBinding.etDm.setText(bigDecimalMath(inputValue, "10000", multiplyOp).toString())
                        mDataBinding.etCm.setText(bigDecimalMath(inputValue, "100000", multiplyOp).toString())
                        mDataBinding.etLm.setText(bigDecimalMath(inputValue, "1", multiplyOp).toString())
                        mDataBinding.etC.setText(bigDecimalMath(inputValue, "30000", multiplyOp).toString())
                        mDataBinding.etF.setText(bigDecimalMath(inputValue, "300000", multiplyOp).toString())
                        mDataBinding.etL.setText(bigDecimalMath(inputValue, "3000000", multiplyOp).toString())
                    } else {
                        mDataBinding.etMm.setText("0")
                        mDataBinding.etM.setText("0")
                        mDataBinding.etDm.setText("0")
                        mDataBinding.etCm.setText("0")
                        mDataBinding.etLm.setText("0")
                        mDataBinding.etC.setText("0")
                        mDataBinding.etF.setText("0")
                        mDataBinding.etL.setText("0")
                    }
                }
            }
        })

        // 寸
        mDataBinding.etC.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etC.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 3: etMm 3 × 33.33 = 99.99, etM 3 / 30 = 0.1, etDm 1,
                        // etCm 10, etF 30, etL 300. For 30, etMm gets 999.9 and etM gets 1.
                        val inputValue = s.toString()
                        mDataBinding.etMm.setText(bigDecimalMath(inputValue, "33.33", multiplyOp).toString())
                        mDataBinding.etM.setText(bigDecimalMath(inputValue, "30", divideOp).toString())
                        mDataBinding.etDm.setText(bigDecimalMath(inputValue, "3", divideOp).toString())
                        // Dividing by 0.3 follows the same four-decimal rule as the others: 3 /
                        // 0.3 gives 10, and 1 / 0.3 = 3.333… gives 3.3333.
                        mDataBinding.etCm.setText(bigDecimalMath(inputValue, "0.3", divideOp).toString())
                        // etLkm and etLm get the same factor here too. Small inputs truncate to 0
                        // at four decimals, e.g. 10 / 30000 = 0.0003 but 1 / 30000 shows "0".
                        mDataBinding.etLkm.setText(bigDecimalMath(inputValue, "30000", divideOp).toString())
                        mDataBinding.etLm.setText(bigDecimalMath(inputValue, "30000", divideOp).toString())
                        mDataBinding.etF.setText(bigDecimalMath(inputValue, "10", multiplyOp).toString())
                        mDataBinding.etL.setText(bigDecimalMath(inputValue, "100", multiplyOp).toString())
                    } else {
                        mDataBinding.etMm.setText("0")
                        mDataBinding.etM.setText("0")
                        mDataBinding.etDm.setText("0")
                        mDataBinding.etCm.setText("0")
                        mDataBinding.etLkm.setText("0")
                        mDataBinding.etLm.setText("0")
                        mDataBinding.etF.setText("0")
                        mDataBinding.etL.setText("0")
                    }
                }
            }
        })

        // 分
        mDataBinding.etF.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etF.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 30: etMm 30 × 3.333 = 99.99, etM 0.1, etDm 1, etCm
                        // 10, etC 3, etL 300.
                        val inputValue = s.toString()
                        mDataBinding.etMm.setText(bigDecimalMath(inputValue, "3.333", multiplyOp).toString())
                        mDataBinding.etM.setText(bigDecimalMath(inputValue, "300", divideOp).toString())
                        mDataBinding.etDm.setText(bigDecimalMath(inputValue, "30", divideOp).toString())
                        mDataBinding.etCm.setText(bigDecimalMath(inputValue, "3", divideOp).toString())
                        // With a divisor of 300000, any input under 30 gives less than 0.0001 and
                        // shows 0 in both etLkm and etLm: 29 / 300000 = 0.0000966….
                        mDataBinding.etLkm.setText(bigDecimalMath(inputValue, "300000", divideOp).toString())
                        mDataBinding.etLm.setText(bigDecimalMath(inputValue, "300000", divideOp).toString())
                        // etC is filled by dividing by 10, the inverse of the ×10 the etC watcher
                        // uses for etF. A value moved between the two boxes returns unchanged
                        // unless the four-decimal cut trims it: 1.23456 here gives etC 0.1234.
                        mDataBinding.etC.setText(bigDecimalMath(inputValue, "10", divideOp).toString())
                        mDataBinding.etL.setText(bigDecimalMath(inputValue, "10", multiplyOp).toString())
                    } else {
                        mDataBinding.etMm.setText("0")
                        mDataBinding.etM.setText("0")
                        mDataBinding.etDm.setText("0")
                        mDataBinding.etCm.setText("0")
                        mDataBinding.etLkm.setText("0")
                        mDataBinding.etLm.setText("0")
                        mDataBinding.etC.setText("0")
                        mDataBinding.etL.setText("0")
                    }
                }
            }
        })

        // 厘
        mDataBinding.etL.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etL.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 300: etMm 300 × 0.3333 = 99.99, etM 0.1, etDm 1, etCm
                        // 10, etC 3, etF 30.
                        val inputValue = s.toString()
                        mDataBinding.etMm.setText(bigDecimalMath(inputValue, "0.3333", multiplyOp).toString())
                        mDataBinding.etM.setText(bigDecimalMath(inputValue, "3000", divideOp).toString())
                        mDataBinding.etDm.setText(bigDecimalMath(inputValue, "300", divideOp).toString())
                        mDataBinding.etCm.setText(bigDecimalMath(inputValue, "30", divideOp).toString())
                        // Divided by 3000000, any input below 300 truncates to 0 at four decimals.
                        mDataBinding.etLkm.setText(bigDecimalMath(inputValue, "3000000", divideOp).toString())
                        mDataBinding.etLm.setText(bigDecimalMath(inputValue, "3000000", divideOp).toString())
                        // 0.01 and 0.1 are the inverses of the ×100 and ×10 the etC and etF
                        // watchers use to fill etL. So 300 here gives etC 3, and 3 typed in etC
                        // gives 300 here.
                        mDataBinding.etC.setText(bigDecimalMath(inputValue, "0.01", multiplyOp).toString())
                        mDataBinding.etF.setText(bigDecimalMath(inputValue, "0.1", multiplyOp).toString())
                    } else {
                        mDataBinding.etMm.setText("0")
                        mDataBinding.etM.setText("0")
                        mDataBinding.etDm.setText("0")
                        mDataBinding.etCm.setText("0")
                        mDataBinding.etLkm.setText("0")
                        mDataBinding.etLm.setText("0")
                        mDataBinding.etC.setText("0")
                        mDataBinding.etF.setText("0")
                    }
                }
            }
        })

        // 摄氏度
        mDataBinding.etSsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fills the four other temperature boxes from Celsius, each with its own formatting:
            // Fahrenheit stripped of zeros, Kelvin at exactly two decimals, Rankine at exactly
            // one, and Réaumur through bigDecimalMath. For 25 these print 77, 298.15, 536.7 and
            // 20.
            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etSsd.hasFocus()) {
                    // The input is parsed as Double, so these formulas run in binary floating
                    // point, and the BigDecimal(Double) constructor keeps the exact binary result,
                    // e.g. 298.1499999… for 25 + 273.15. setScale with HALF_UP then rounds it to
                    // the places shown. For Réaumur, inputValue.toString() gives text such as
                    // "25.0", or "1.0E7" from ten million up, and BigDecimal parses both forms.
                    if (isValidNumber(s)) {
                        // Example for 25: 25 × 1.8 + 32 = 77 for the Fahrenheit box.
                        val inputValue = s.toString().toDouble()
                        // 华氏度 (℉)
                        mDataBinding.etHsd.setText(
                            BigDecimal(
                                inputValue * 1.8 + 32
                            )
                                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
                        )
                        // 开尔文 (K)
                        mDataBinding.etKsd.setText(
                            BigDecimal(
                                inputValue + 273.15
                            )
                                .setScale(2, RoundingMode.HALF_UP).toString()
                        )
                        // 兰氏度
                        mDataBinding.etLsd.setText(
                            BigDecimal(
                                inputValue * 1.8 + 491.67
                            )
                                .setScale(1, RoundingMode.HALF_UP).toString()
                        )
                        // 列氏度
                        mDataBinding.etLsds.setText(bigDecimalMath(inputValue.toString(), "0.8", multiplyOp).toString())

                    } else {
                        // Invalid Celsius text sets the four boxes to a plain "0". Valid input
                        // keeps its format instead: Kelvin shows 273.15 for an input of 0.
                        mDataBinding.etHsd.setText("0")
                        mDataBinding.etKsd.setText("0")
                        mDataBinding.etLsd.setText("0")
                        mDataBinding.etLsds.setText("0")
                    }
                }
            }
        })

        // 华氏度
        mDataBinding.etHsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etHsd.hasFocus()) {
                    // Parses Fahrenheit as Double; none of the results is stripped, so all keep
                    // two decimals. For 77: Celsius 25.00, Kelvin (77 + 459.67) / 1.8 = 298.15,
                    // Rankine 536.67, Réaumur (77 − 32) / 2.25 = 20.00.
                    if (isValidNumber(s)) {
                        // Example: 77 gives (77 - 32) / 1.8 = 25 for the Celsius box.
                        val inputValue = s.toString().toDouble()
                        // 摄氏度
                        mDataBinding.etSsd.setText(
                            BigDecimal(
                                (inputValue - 32) / 1.8
                            )
                                .setScale(2, RoundingMode.HALF_UP).toString()
                        )
                        // 开尔文 (K)
                        mDataBinding.etKsd.setText(
                            BigDecimal(
                                (inputValue + 459.67) / 1.8
                            )
                                .setScale(2, RoundingMode.HALF_UP).toString()
                        )
                        // 兰氏度
                        mDataBinding.etLsd.setText(
                            BigDecimal(
                                inputValue + 459.67
                            )
                                .setScale(2, RoundingMode.HALF_UP).toString()
                        )
                        // 列氏度
                        mDataBinding.etLsds.setText(
                            BigDecimal(
                                (inputValue - 32) / 2.25
                            )
                                .setScale(2, RoundingMode.HALF_UP).toString()
                        )
                    } else {
                        mDataBinding.etSsd.setText("0")
                        mDataBinding.etKsd.setText("0")
                        mDataBinding.etLsd.setText("0")
                        mDataBinding.etLsds.setText("0")
                    }
                }
            }
        })

        // 开尔文
        mDataBinding.etKsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etKsd.hasFocus()) {
                    // Worked example for 300 K: Celsius 26.85, Rankine 540, Fahrenheit 300 × 1.8 −
                    // 459.67 = 80.33, Réaumur 26.85 × 0.8 = 21.48.
                    if (isValidNumber(s)) {
                        // Outputs are stripped of trailing zeros, so whole results print without
                        // decimals.
                        val inputValue = s.toString().toDouble()
                        // Any parsed number converts, including values below zero: 0 gives Celsius
                        // −273.15 and Fahrenheit −459.67.
                        mDataBinding.etSsd.setText(BigDecimal(
                            inputValue - 273.15)
                            .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())
                        // Rankine is Kelvin times 1.8 with no offset. 300 gives 540.00, which is
                        // stripped to 5.4E+2 and printed by toPlainString as 540.
                        mDataBinding.etLsd.setText(BigDecimal(
                            inputValue * 1.8)
                            .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())
                        mDataBinding.etHsd.setText(BigDecimal(
                            inputValue * 1.8 - 459.67)
                            .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())
                        mDataBinding.etLsds.setText(BigDecimal(
                            (inputValue - 273.15) * 0.8)
                            .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())
                    } else {
                        mDataBinding.etSsd.setText("0")
                        mDataBinding.etLsd.setText("0")
                        mDataBinding.etHsd.setText("0")
                        mDataBinding.etLsds.setText("0")
                    }
                }
            }
        })

        // 兰氏度
        mDataBinding.etLsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etLsd.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Outputs keep two decimals because they are not stripped.
                        val inputValue = s.toString().toDouble()
                        // Worked example for 491.67: Celsius (491.67 − 491.67) / 1.8 = 0.00,
                        // Kelvin 491.67 / 1.8 = 273.15, Fahrenheit 32.00, Réaumur 0.00.
                        mDataBinding.etSsd.setText(BigDecimal(
                            (inputValue - 491.67) / 1.8)
                            .setScale(2, RoundingMode.HALF_UP).toString())
                        // Kelvin is Rankine divided by 1.8 with no offset, the inverse of the ×1.8
                        // the Kelvin watcher uses for this box.
                        mDataBinding.etKsd.setText(BigDecimal(
                            inputValue / 1.8)
                            .setScale(2, RoundingMode.HALF_UP).toString())
                        mDataBinding.etHsd.setText(BigDecimal(
                            inputValue - 459.67)
                            .setScale(2, RoundingMode.HALF_UP).toString())
                        mDataBinding.etLsds.setText(BigDecimal(
                            (inputValue - 491.67) / 2.25)
                            .setScale(2, RoundingMode.HALF_UP).toString())
                    } else {
                        mDataBinding.etSsd.setText("0")
                        mDataBinding.etKsd.setText("0")
                        mDataBinding.etHsd.setText("0")
                        mDataBinding.etLsds.setText("0")
                    }
                }
            }
        })

        // 列氏度
        mDataBinding.etLsds.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etLsds.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Réaumur input. Example for 20: Celsius 20 × 1.25 = 25, Kelvin
                        // 20 × 1.25 + 273.15 = 298.15, Fahrenheit 20 × 2.25 + 32 = 77.
                        val inputValue = s.toString().toDouble()
                        // Celsius goes through bigDecimalMath with the Double's text, e.g. "20.0",
                        // so it is cut to four decimals, stripped and shown as 25. The three boxes
                        // below use Double arithmetic with HALF_UP at two decimals and show
                        // 298.15, 77.00 and 536.67 for the same input.
                        mDataBinding.etSsd.setText(
                            bigDecimalMath(
                                inputValue.toString(),
                                "1.25",
                                multiplyOp
                            ).toString()
                        )
                        mDataBinding.etKsd.setText(
                            BigDecimal(
                                inputValue * 1.25 + 273.15
                            )
                                .setScale(2, RoundingMode.HALF_UP).toString()
                        )
                        mDataBinding.etHsd.setText(
                            BigDecimal(
                                inputValue * 2.25 + 32
                            )
                                .setScale(2, RoundingMode.HALF_UP).toString()
                        )
                        mDataBinding.etLsd.setText(
                            BigDecimal(
                                inputValue * 2.25 + 491.67
                            )
                                .setScale(2, RoundingMode.HALF_UP).toString()
                        )
                    } else {
                        mDataBinding.etSsd.setText("0")
                        mDataBinding.etKsd.setText("0")
                        mDataBinding.etHsd.setText("0")
                        mDataBinding.etLsd.setText("0")
                    }
                }
            }
        })

        // 秒
        mDataBinding.etTimeS.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etTimeS.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 90 s: etTimeM 1.5, etTimeH 0.025, etTimeT 0.001 (90 /
                        // 86400 = 0.00104…), weeks 0.0001, years 0 (0.0000028…), ms 90000, µs
                        // 90000000, etTimePm 90000000000.
                        val inputValue = s.toString()

                        mDataBinding.etTimeM.setText(bigDecimalMath(inputValue, "60", divideOp).toString())
                        mDataBinding.etTimeH.setText(bigDecimalMath(inputValue, "3600", divideOp).toString())
                        mDataBinding.etTimeT.setText(bigDecimalMath(inputValue, "86400", divideOp).toString())
                        mDataBinding.etTimeZ.setText(bigDecimalMath(inputValue, "604800", divideOp).toString()) // 1 week = 604,800 seconds
                        mDataBinding.etTimeN.setText(bigDecimalMath(inputValue, "31536000", divideOp).toString()) // 1 year = 31,536,000 seconds
                        mDataBinding.etTimeHm.setText(bigDecimalMath(inputValue, "1000", multiplyOp).toString())  // 1 second = 1,000 milliseconds
                        mDataBinding.etTimeWm.setText(bigDecimalMath(inputValue, "1000000", multiplyOp).toString())
                        // etTimePm takes 10^9 per second. Values of this size still print as plain
                        // digits because bigDecimalMath returns them with a non-negative scale: 1
                        // s gives 1000000000.
                        mDataBinding.etTimePm.setText(bigDecimalMath(inputValue, "1000000000", multiplyOp).toString())

                    } else {
                        // 非法输入时，清空所有输入框
                        mDataBinding.etTimeM.setText("0")
                        mDataBinding.etTimeH.setText("0")
                        mDataBinding.etTimeT.setText("0")
                        mDataBinding.etTimeZ.setText("0")
                        mDataBinding.etTimeN.setText("0")
                        mDataBinding.etTimeHm.setText("0")
                        mDataBinding.etTimeWm.setText("0")
                        mDataBinding.etTimePm.setText("0")
                    }
                }
            }
        })

        // 分钟
        mDataBinding.etTimeM.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etTimeM.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 90 min: etTimeS 5400, etTimeH 1.5, etTimeT 0.0625,
                        // weeks 0.0089 (90 / 10080 = 0.00892…), years 0.0001, ms 5400000, µs
                        // 5400000000, etTimePm 5400000000000.
                        val inputValue = s.toString()

                        mDataBinding.etTimeS.setText(bigDecimalMath(inputValue, "60", multiplyOp).toString())
                        mDataBinding.etTimeH.setText(bigDecimalMath(inputValue, "60", divideOp).toString())
                        mDataBinding.etTimeT.setText(bigDecimalMath(inputValue, "1440", divideOp).toString())
                        mDataBinding.etTimeZ.setText(bigDecimalMath(inputValue, "10080", divideOp).toString()) // 1 week = 10,080 minutes
                        mDataBinding.etTimeN.setText(bigDecimalMath(inputValue, "525600", divideOp).toString()) // 1 year = 525,600 minutes
                        mDataBinding.etTimeHm.setText(bigDecimalMath(inputValue, "60000", multiplyOp).toString()) // 1 minute = 60,000 milliseconds
                        mDataBinding.etTimeWm.setText(bigDecimalMath(inputValue, "60000000", multiplyOp).toString()) // 1 minute = 60,000,000 microseconds
                        // Only the divide branch checks quotient length. Multiplied results of any
                        // size, such as this 11-digit factor times a large input, keep up to four
                        // decimals and are never rounded up.
                        mDataBinding.etTimePm.setText(bigDecimalMath(inputValue, "60000000000", multiplyOp).toString())

                    } else {
                        // 非法输入时，清空所有输入框
                        mDataBinding.etTimeS.setText("0")
                        mDataBinding.etTimeH.setText("0")
                        mDataBinding.etTimeT.setText("0")
                        mDataBinding.etTimeZ.setText("0")
                        mDataBinding.etTimeN.setText("0")
                        mDataBinding.etTimeHm.setText("0")
                        mDataBinding.etTimeWm.setText("0")
                        mDataBinding.etTimePm.setText("0")
                    }
                }
            }
        })

        // 小时
        mDataBinding.etTimeH.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etTimeH.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 36 h: etTimeS 129600, etTimeM 2160, etTimeT 1.5,
                        // weeks 36 / 168 = 0.214285… cut to 0.2142 rather than rounded, years 36 /
                        // 8760 = 0.0041.
                        val inputValue = s.toString()

                        mDataBinding.etTimeS.setText(bigDecimalMath(inputValue, "3600", multiplyOp).toString())
                        mDataBinding.etTimeM.setText(bigDecimalMath(inputValue, "60", multiplyOp).toString())
                        mDataBinding.etTimeT.setText(bigDecimalMath(inputValue, "24", divideOp).toString())
                        mDataBinding.etTimeZ.setText(bigDecimalMath(inputValue, "168", divideOp).toString()) // 1 week = 168 hours
                        mDataBinding.etTimeN.setText(bigDecimalMath(inputValue, "8760", divideOp).toString()) // 1 year = 8,760 hours
                        mDataBinding.etTimeHm.setText(bigDecimalMath(inputValue, "3600000", multiplyOp).toString()) // 1 hour = 3,600,000 milliseconds
                        mDataBinding.etTimeWm.setText(bigDecimalMath(inputValue, "3600000000", multiplyOp).toString()) // 1 hour = 3,600,000,000 microseconds
                        mDataBinding.etTimePm.setText(bigDecimalMath(inputValue, "3600000000000", multiplyOp).toString())
                    } else {
                        // 非法输入时，清空所有输入框
                        mDataBinding.etTimeS.setText("0")
                        mDataBinding.etTimeM.setText("0")
                        mDataBinding.etTimeT.setText("0")
                        mDataBinding.etTimeZ.setText("0")
                        mDataBinding.etTimeN.setText("0")
                        mDataBinding.etTimeHm.setText("0")
                        mDataBinding.etTimeWm.setText("0")
                        mDataBinding.etTimePm.setText("0")
                    }
                }
            }
        })

        // 天
        mDataBinding.etTimeT.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etTimeT.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 10 days: etTimeS 864000, etTimeM 14400, etTimeH 240,
                        // weeks 10 / 7 = 1.4285, years 10 / 365 = 0.0273, ms 864000000.
                        val inputValue = s.toString()

                        mDataBinding.etTimeS.setText(bigDecimalMath(inputValue, "86400", multiplyOp).toString())
                        mDataBinding.etTimeM.setText(bigDecimalMath(inputValue, "1440", multiplyOp).toString())
                        mDataBinding.etTimeH.setText(bigDecimalMath(inputValue, "24", multiplyOp).toString())
                        mDataBinding.etTimeZ.setText(bigDecimalMath(inputValue, "7", divideOp).toString()) // 1 week = 7 days
                        mDataBinding.etTimeN.setText(bigDecimalMath(inputValue, "365", divideOp).toString()) // 1 year = 365 days
                        mDataBinding.etTimeHm.setText(bigDecimalMath(inputValue, "86400000", multiplyOp).toString()) // 1 day = 86,400,000 milliseconds
                        mDataBinding.etTimeWm.setText(bigDecimalMath(inputValue, "86400000000", multiplyOp).toString()) // 1 day = 86,400,000,000 microseconds
                        mDataBinding.etTimePm.setText(bigDecimalMath(inputValue, "86400000000000", multiplyOp).toString())
                    } else {
                        // 非法输入时，清空所有输入框
                        mDataBinding.etTimeS.setText("0")
                        mDataBinding.etTimeM.setText("0")
                        mDataBinding.etTimeH.setText("0")
                        mDataBinding.etTimeZ.setText("0")
                        mDataBinding.etTimeN.setText("0")
                        mDataBinding.etTimeHm.setText("0")
                        mDataBinding.etTimeWm.setText("0")
                        mDataBinding.etTimePm.setText("0")
                    }
                }
            }
        })

        // 周
        mDataBinding.etTimeZ.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etTimeZ.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 2 weeks: etTimeS 1209600, etTimeM 20160, etTimeH 336,
                        // etTimeT 14, years 2 / 52.14 = 0.0383, ms 1209600000.
                        val inputValue = s.toString()

                        mDataBinding.etTimeS.setText(bigDecimalMath(inputValue, "604800", multiplyOp).toString())
                        mDataBinding.etTimeM.setText(bigDecimalMath(inputValue, "10080", multiplyOp).toString())
                        mDataBinding.etTimeH.setText(bigDecimalMath(inputValue, "168", multiplyOp).toString())
                        mDataBinding.etTimeT.setText(bigDecimalMath(inputValue, "7", multiplyOp).toString())
                        // The year box divides by 52.14 here, and the year watcher multiplies by
                        // the same 52.14. So 52.14 typed here gives exactly 1 year, and 1 year
                        // gives back 52.14.
                        mDataBinding.etTimeN.setText(bigDecimalMath(inputValue, "52.14", divideOp).toString()) // 1 year ≈ 52.14 weeks
                        mDataBinding.etTimeHm.setText(bigDecimalMath(inputValue, "604800000", multiplyOp).toString()) // 1 week = 604,800,000 milliseconds
                        mDataBinding.etTimeWm.setText(bigDecimalMath(inputValue, "604800000000", multiplyOp).toString()) // 1 week = 604,800,000,000 microseconds
                        mDataBinding.etTimePm.setText(bigDecimalMath(inputValue, "604800000000000", multiplyOp).toString())

                    } else {
                        // 非法输入时，清空所有输入框
                        mDataBinding.etTimeS.setText("0")
                        mDataBinding.etTimeM.setText("0")
                        mDataBinding.etTimeH.setText("0")
                        mDataBinding.etTimeT.setText("0")
                        mDataBinding.etTimeN.setText("0")
                        mDataBinding.etTimeHm.setText("0")
                        mDataBinding.etTimeWm.setText("0")
                        mDataBinding.etTimePm.setText("0")
                    }
                }
            }
        })

        // 年
        mDataBinding.etTimeN.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etTimeN.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 2 years: etTimeS 63072000, etTimeM 1051200, etTimeH
                        // 17520, etTimeT 730, weeks 104.28, ms 63072000000.
                        val inputValue = s.toString()

                        mDataBinding.etTimeS.setText(bigDecimalMath(inputValue, "31536000", multiplyOp).toString())
                        mDataBinding.etTimeM.setText(bigDecimalMath(inputValue, "525600", multiplyOp).toString())
                        mDataBinding.etTimeH.setText(bigDecimalMath(inputValue, "8760", multiplyOp).toString())
                        mDataBinding.etTimeT.setText(bigDecimalMath(inputValue, "365", multiplyOp).toString())
                        mDataBinding.etTimeZ.setText(bigDecimalMath(inputValue, "52.14", multiplyOp).toString()) // 1 year ≈ 52.14 weeks
                        mDataBinding.etTimeHm.setText(bigDecimalMath(inputValue, "31536000000", multiplyOp).toString()) // 1 year = 31,536,000,000 milliseconds
                        mDataBinding.etTimeWm.setText(bigDecimalMath(inputValue, "31536000000000", multiplyOp).toString()) // 1 year = 31,536,000,000,000 microseconds
                        // 31536000000000000 is beyond Float's exact range, but it reaches
                        // BigDecimal as a string and is multiplied exactly; 1 year prints all 17
                        // digits.
                        mDataBinding.etTimePm.setText(bigDecimalMath(inputValue, "31536000000000000", multiplyOp).toString())

                    } else {
                        // 非法输入时，清空所有输入框
                        mDataBinding.etTimeS.setText("0")
                        mDataBinding.etTimeM.setText("0")
                        mDataBinding.etTimeH.setText("0")
                        mDataBinding.etTimeT.setText("0")
                        mDataBinding.etTimeZ.setText("0")
                        mDataBinding.etTimeHm.setText("0")
                        mDataBinding.etTimeWm.setText("0")
                        mDataBinding.etTimePm.setText("0")
                    }
                }
            }
        })

        // 毫秒
        mDataBinding.etTimeHm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etTimeHm.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 1500 ms: etTimeS 1.5, etTimeM 0.025, etTimeH 0.0004
                        // (1500 / 3600000 = 0.000416…), etTimeT 0, µs 1500000, etTimePm
                        // 1500000000.
                        val inputValue = s.toString()

                        mDataBinding.etTimeS.setText(bigDecimalMath(inputValue, "1000", divideOp).toString())
                        mDataBinding.etTimeM.setText(bigDecimalMath(inputValue, "60000", divideOp).toString())
                        mDataBinding.etTimeH.setText(bigDecimalMath(inputValue, "3600000", divideOp).toString())
                        mDataBinding.etTimeT.setText(bigDecimalMath(inputValue, "86400000", divideOp).toString())
                        mDataBinding.etTimeZ.setText(bigDecimalMath(inputValue, "604800000", divideOp).toString())
                        mDataBinding.etTimeN.setText(bigDecimalMath(inputValue, "31536000000", divideOp).toString())
                        mDataBinding.etTimeWm.setText(bigDecimalMath(inputValue, "1000", multiplyOp).toString()) // 1 millisecond = 1,000 microseconds
                        mDataBinding.etTimePm.setText(bigDecimalMath(inputValue, "1000000", multiplyOp).toString())
                    } else {
                        // 非法输入时，清空所有输入框
                        mDataBinding.etTimeS.setText("0")
                        mDataBinding.etTimeM.setText("0")
                        mDataBinding.etTimeH.setText("0")
                        mDataBinding.etTimeT.setText("0")
                        mDataBinding.etTimeZ.setText("0")
                        mDataBinding.etTimeN.setText("0")
                        mDataBinding.etTimeWm.setText("0")
                        mDataBinding.etTimePm.setText("0")
                    }
                }
            }
        })

        // 微秒
        mDataBinding.etTimeWm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etTimeWm.hasFocus()) {
                    if (isValidNumber(s)) {
                        // Worked example for 2500000 µs: etTimeS 2.5, etTimeM 0.0416 (0.041666…
                        // cut), etTimeHm 2500, etTimePm 2500000000.
                        val inputValue = s.toString()

                        mDataBinding.etTimeS.setText(bigDecimalMath(inputValue, "1000000", divideOp).toString())
                        mDataBinding.etTimeM.setText(bigDecimalMath(inputValue, "60000000", divideOp).toString())
                        mDataBinding.etTimeH.setText(bigDecimalMath(inputValue, "3600000000", divideOp).toString())
                        mDataBinding.etTimeT.setText(bigDecimalMath(inputValue, "86400000000", divideOp).toString())
                        mDataBinding.etTimeZ.setText(bigDecimalMath(inputValue, "604800000000", divideOp).toString())
                        mDataBinding.etTimeN.setText(bigDecimalMath(inputValue, "31536000000000", divideOp).toString())
                        // Quotients of 100000 or more switch to one decimal rounded up: 123456789
                        // µs gives 123456.789 ms, shown as 123456.8.
                        mDataBinding.etTimeHm.setText(bigDecimalMath(inputValue, "1000", divideOp).toString()) // 1 microsecond = 1/1000 millisecond
                        mDataBinding.etTimePm.setText(bigDecimalMath(inputValue, "1000", multiplyOp).toString())
                    } else {
                        // 非法输入时，清空所有输入框
                        mDataBinding.etTimeS.setText("0")
                        mDataBinding.etTimeM.setText("0")
                        mDataBinding.etTimeH.setText("0")
                        mDataBinding.etTimeT.setText("0")
                        mDataBinding.etTimeZ.setText("0")
                        mDataBinding.etTimeN.setText("0")
                        mDataBinding.etTimeHm.setText("0")
                        mDataBinding.etTimePm.setText("0")
                    }
                }
            }
        })

        // Watcher for etTimePm, whose factors are the largest in the time group. Worked example
        // for 3600000000000: etTimeS 3600, etTimeM 60, etTimeH 1, etTimeHm 3600000, etTimeWm
        // 3600000000.
        mDataBinding.etTimePm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (mDataBinding.etTimePm.hasFocus()) {
                    if (isValidNumber(s)) {
                        val inputValue = s.toString()

                        mDataBinding.etTimeS.setText(bigDecimalMath(inputValue, "1000000000", divideOp).toString())
                        mDataBinding.etTimeM.setText(bigDecimalMath(inputValue, "60000000000", divideOp).toString())
                        mDataBinding.etTimeH.setText(bigDecimalMath(inputValue, "3600000000000", divideOp).toString())
                        mDataBinding.etTimeT.setText(bigDecimalMath(inputValue, "86400000000000", divideOp).toString())
                        mDataBinding.etTimeZ.setText(bigDecimalMath(inputValue, "604800000000000", divideOp).toString())
                        mDataBinding.etTimeN.setText(bigDecimalMath(inputValue, "31536000000000000", divideOp).toString())
                        // Quotients here reach the one-decimal branch easily, and that branch
                        // rounds up. 3600000000001 gives 3600000.000001, shown as 3600000.1 rather
                        // than cut to 3600000.
                        mDataBinding.etTimeHm.setText(bigDecimalMath(inputValue, "1000000", divideOp).toString())
                        mDataBinding.etTimeWm.setText(bigDecimalMath(inputValue, "1000", divideOp).toString())
                    } else {
                        // 非法输入时，清空所有输入框
                        mDataBinding.etTimeS.setText("0")
                        mDataBinding.etTimeM.setText("0")
                        mDataBinding.etTimeH.setText("0")
                        mDataBinding.etTimeT.setText("0")
                        mDataBinding.etTimeZ.setText("0")
                        mDataBinding.etTimeN.setText("0")
                        mDataBinding.etTimeHm.setText("0")
                        mDataBinding.etTimeWm.setText("0")
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_unit_convert
    }

    override fun initView() {

        // The "type" extra must be present. getStringExtra returns null when it is absent, and
        // casting null with as String throws before any view is set up.
        val title = intent.getStringExtra("type") as String
        // 标题栏添加返回功能
        mDataBinding.titleBar.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The same string is shown as the title and then compared exactly with three fixed titles
        // to choose the visible group. A title matching none of them hides all three groups, while
        // initData still attaches every watcher.
        mDataBinding.titleBar.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = title

        // 显示对应布局
        mDataBinding.llLength.visibility = if (title == "长度转换") View.VISIBLE else View.GONE

        // 显示对应布局
        mDataBinding.llTemp.visibility = if (title == "温度转换") View.VISIBLE else View.GONE

        // 显示对应布局
        mDataBinding.llTimes.visibility = if (title == "时间转换") View.VISIBLE else View.GONE

        ImmersionBar.with(this)
            .titleBar(mDataBinding.titleBar)
            .init()

        // initData runs last, after the groups' visibility is set, and is the only place the
        // watchers are attached.
        initData()
    }

    /**
     * Observes nothing; every update on this screen comes from the TextWatchers attached in
     * initData.
     */
    override fun initDataObserver() {

    }
}
