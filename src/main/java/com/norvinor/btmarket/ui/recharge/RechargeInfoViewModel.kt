/*
 * Runs a recharge screen where the user either taps a quick amount or types one, picks Alipay
 * (payType 1) or WeChat (payType 2), and sees hintText rebuilt after each change. amount,
 * selectedAmount, payType and inputText are shared by the text watcher and the three commands, and
 * each of them rewrites hintText from these values. createPayCommand only proceeds once amount is
 * positive and payType is nonzero, then hands off to PayHelper. onCleared cancels that helper when
 * the view model is cleared.
 */
package com.norvinor.btmarket.ui.recharge

import android.app.Activity
import android.content.Context
import android.databinding.ObservableField
import android.text.Editable
import android.text.TextWatcher
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.pay.PayHelper

class RechargeInfoViewModel : BaseActivityViewModel() {

    /**
     * Amount in yuan that payment uses; 0 means nothing chosen. A quick button sets it to value /
     * 100, and typed text sets it to the parsed number clamped to 1..30000.
     */
    var amount: Int = 0
    //选中的充值金额
    val selectedAmount =
        ObservableField<Int>()
    //支付类型：0为无效值，1为支付宝支付，2为微信支付
    val payType =
        ObservableField<Int>()
    val priceLabel =
        ObservableField<String>()
    val statusLabel =
        ObservableField<String>()
    //支付类型提示语
    val hintText =
        ObservableField<String>()
    //输入框内容
    val inputText =
        ObservableField<String>()
    //产品ID
    var productId = "42"
    //支付备注
    var remark = ""
    private var submitEnabled =
        ObservableField<Boolean>()
    /**
     * Created on first access, by a pay command or by onCleared.
     */
    val payUtil: PayHelper by lazy { PayHelper() }

    init {
        title.set("充值爱心")
        selectedAmount.set(0)
        payType.set(0)
        hintText.set("请选择")
        inputText.set("")
        // With payType 0 and an empty inputText set just above, this evaluates to false, and
        // nothing else in this class assigns it.
        submitEnabled.set(payType.get() != 0 && !inputText.get().equals(""))
    }

    /**
     * Only afterTextChanged does any work; it parses the text, clamps it and rewrites both
     * inputText and hintText.
     */
    val amountWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            try {
                val s = s.toString()
                //当输入框内容改变时，取消选中的筛选金额按钮
                if (s.length == 1) {
                    // This runs only when the text is exactly one character long, such as the
                    // first digit typed into an empty box, so a longer edit leaves the quick
                    // selection as it is.
                    selectedAmount.set(0)
                }
                // Empty or non-numeric text makes parseInt throw; the catch below clears a typed
                // amount and no hint is rebuilt.
                amount = Integer.parseInt(s)
                //当输入结果大于30000元，恢复成30000元
                if (amount > 30000) {
                    // Typing 45000 gives amount 30000, inputText "30000" and a hint offering
                    // 3000000, because the reward is always amount * 100.
                    ToastUtils.showFormat("充值金额过大，请土豪慢慢来")
                    amount = 30000
                    inputText.set("30000")
                    if (payType.get() != 0) {
                        if (payType.get() == 1) {
                            hintText.set("支付宝支付￥30000元,可得" + amount * 100 + "爱心")
                        } else {
                            hintText.set("微信支付￥30000元,可得" + amount * 100 + "爱心")
                        }
                    }else {
                        hintText.set("￥30000元,可得" + amount * 100 + "爱心")
                    }
                } else {//当输入结果小于1元，恢复成1块钱
                    if (amount < 1) {
                        // Typing 0 parses to 0 and is raised to 1, with a hint offering 100.
                        ToastUtils.showFormat("至少充值1元")
                        amount = 1
                        inputText.set("1")
                        if (payType.get() != 0) {
                            if (payType.get() == 1) {
                                hintText.set("支付宝支付￥1元,可得" + amount * 100 + "爱心")
                            } else {
                                hintText.set("微信支付￥1元,可得" + amount * 100 + "爱心")
                            }
                        }else {
                            hintText.set("￥1元,可得" + amount * 100 + "爱心")
                        }
                    } else {
                        // Writing the parsed number back normalizes the text, so "007" becomes
                        // "7".
                        inputText.set(amount.toString())
                        if (payType.get() != 0) {
                            if (payType.get() == 1) {
                                hintText.set("支付宝支付￥" + amount + "元,可得" + amount * 100 + "爱心")
                            } else {
                                hintText.set("微信支付￥" + amount + "元,可得" + amount * 100 + "爱心")
                            }
                        }else {
                            hintText.set("￥" + amount + "元,可得" + amount * 100 + "爱心")
                        }
                    }
                }
            } catch (e: Exception) {
                // When a quick amount is still selected, a failed parse keeps that button's
                // amount. This covers the inputText.set("") done by selectAmountCommand.
                if (selectedAmount.get() == 0) {
                    amount = 0
                }
            }

        }
    }
    /**
     * @param value 快捷金额
     */
    fun selectAmountCommand(value: Int): BindingCommand<Void> =
        BindingCommand(BindingAction {
            //当快捷金额按钮被点击时，输入框清空
            inputText.set("")
            // Tapping the button that is already selected toggles it off and resets the hint and
            // the amount. Any other value becomes the new selection.
            if (selectedAmount.get() != value) {
                selectedAmount.set(value)
                if (payType.get() != 0) {
                    if (payType.get() == 1) {
                        hintText.set("支付宝支付￥" + value / 100 + "元")
                    } else {
                        hintText.set("微信支付￥" + value / 100 + "元")
                    }
                }else {
                    hintText.set("￥" + value / 100 + "元")
                }
                // A value of 5000 gives amount 50 and a hint of "￥50元" with no reward part, since
                // the input box was just cleared.
                amount = value / 100
            } else {
                selectedAmount.set(0)
                hintText.set("请选择")
                amount = 0
            }
        })

    fun selectPayTypeCommand(value: Int): BindingCommand<Void> =
        BindingCommand(BindingAction {
            // Tapping the same pay type again sets payType back to 0. When amount is 0, hintText
            // is left unchanged in both branches.
            if (payType.get() != value) {
                payType.set(value)
                if (amount != 0) {
                    val payHint = if(value == 1) "支付宝支付￥" else "微信支付￥"
                    // An empty box means the amount came from a quick button, so the hint leaves
                    // out the reward. Typed amounts add amount * 100 as the reward.
                    if (inputText.get().equals("")) {
                        hintText.set(payHint+ amount + "元")
                    } else {
                        hintText.set(payHint+ amount + "元,可得" + amount * 100 + "爱心")
                    }
                }
            } else {
                payType.set(0)
                if (amount != 0) {
                    if (inputText.get().equals("")) {
                        hintText.set("￥" + amount + "元")
                    } else {
                        hintText.set("￥" + amount + "元,可得" + amount * 100 + "爱心")
                    }
                }
            }
        })


    fun createPayCommand(context: Context): BindingCommand<Void> =
        BindingCommand(BindingAction {
            // The order of checks matters: the amount is checked before the pay type, so with
            // neither chosen the user is asked for the amount first.
            if (amount <= 0) {
                ToastUtils.showFormat("请选择充值金额")
                return@BindingAction
            }
            if (payType.get() == 0) {
                ToastUtils.showFormat("请选择支付宝或者微信支付")
                return@BindingAction
            }
            // Pay types other than 1 and 2 fall through this when, so nothing happens.
            when (payType.get()) {
                1 -> {//支付宝支付
                    if (PayHelper.isAlipayInstalled(context)) {
                        // This branch casts context to Activity, so the command must be built with
                        // an Activity context. The amount is multiplied by 100 before the call, so
                        // 50 is passed as 5000.
                        payUtil.pay(
                            context as Activity,
                            "",
                            "充值爱心",
                            "25",
                            "",
                            "",
                            productId,
                            amount * 100,
                            "25",
                            "25",
                            remark,
                            1
                        )
                    } else {
                        ToastUtils.showFormat("未安装支付宝，请安装支付宝后支付")
                    }
                }
                2 -> {//微信支付
                    if (PayHelper.isWeChatInstalled(context)) {
                        // WeChat does not pay directly here. The helper builds an Intent, and the
                        // base class's startIntent launches it.
                        val intent = payUtil.buildWeixinIntent(
                            context,
                            "",
                            "充值爱心",
                            "25",
                            "",
                            "",
                            productId,
                            amount * 100,
                            "25",
                            "25",
                            remark,
                            1
                        )
                        startIntent(intent)
                    } else {
                        ToastUtils.showFormat("未安装微信，请安装微信后支付")
                    }
                }
            }

        })
    /**
     * Cancels the pay helper; since payUtil is lazy, this creates one if no payment was ever
     * started.
     */
    override fun onCleared() {
        payUtil.cancel()
    }

}
