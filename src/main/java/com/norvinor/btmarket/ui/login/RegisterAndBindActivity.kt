/*
 * Shows the register-or-bind screen: it copies the launch extras into RegisterAndBindViewModel,
 * builds the agreement sentence with three tappable document links, and passes activity results to
 * the UMeng share SDK. The view model later packs the copied fields into the bundle it sends to
 * the SMS code screen. The share SDK instance is released in onDestroy.
 */
package com.norvinor.btmarket.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AbstractRegisterAndBindBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.ui.splash.AgreementActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.umeng.socialize.UMShareAPI

class RegisterAndBindActivity : BaseActivity<AbstractRegisterAndBindBinding, RegisterAndBindViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_register_and_bind
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        val extras = intent.extras
        if (extras != null) {
            // These fields are set only when extras exist; otherwise the view model keeps its own
            // starting values (type 1 and empty strings). A missing type becomes 1, missing
            // strings become empty, and a missing gender gets a fixed default.
            viewModel?.loginType = extras.getInt("type", 1)
            viewModel?.unionId = extras.getString("unionid", "")
            viewModel?.avatar = extras.getString("avatar", "")
            viewModel?.nickname = extras.getString("nickname", "")
            viewModel?.gender = extras.getString("gender", "男")
        }
        // The view model's dialog width is 90% of the screen width, for example 1080 px becomes
        // 972.
        viewModel?.dialogWidth = (DeviceInfo.getScreenWidth(mBaseActivity) * 0.9).toInt()
        val span = SpannableStringBuilder()
        span.append("注册或登录即表示同意")
        // The start and end are read around each append so that each span covers exactly the
        // bracketed title. SPAN_EXCLUSIVE_EXCLUSIVE stops the separators appended afterwards from
        // becoming part of the link.
        val start = span.length
        span.append("《用户协议》")
        val end = span.length
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The boolean chooses which document opens: false here for this link, true for the
                // second link.
                AgreementActivity.startPrivacyPolicy(mBaseActivity, false)
            }

            // The link is drawn in the current skin colour with no underline, which replaces the
            // default ClickableSpan look.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = AppPrefs.skinColor
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        span.append("、")
        val start2 = span.length
        span.append("《隐私政策》")
        val end2 = span.length
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementActivity.startPrivacyPolicy(mBaseActivity, true)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = AppPrefs.skinColor
                ds.isUnderlineText = false
            }
        }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.append("与")
        val start3 = span.length
        span.append("《儿童隐私保护申明》")
        val end3 = span.length
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementActivity.startKidPrivacyPolicy(mBaseActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = AppPrefs.skinColor
                ds.isUnderlineText = false
            }
        }, start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val agreementView = findViewById<TextView>(R.id.agreementView)
        agreementView.text = span
        // Without LinkMovementMethod the links would be drawn but taps would never reach the
        // ClickableSpan onClick handlers.
        agreementView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initViewObservable() {

    }
    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed on so the UMeng share or login flow started from this screen can
        // finish its callbacks.
        UMShareAPI.get(mBaseActivity).onActivityResult(requestCode, resultCode, data)
    }
}
