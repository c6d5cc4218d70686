package com.norvinor.btmarket.ui.login

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.LoginBaseBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.ui.splash.AgreementActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valnoto.cloud.login.sdk.YxAuthHelper
import com.valnoto.cloud.login.sdk.common.ResultListener
import org.json.JSONObject

/**
 * 登录：账号密码、短信验证码、本机号码一键登录、QQ/微信登录
 */
class LoginActivity : BaseActivity<LoginBaseBinding, LoginViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        viewModel?.activity = this
        binding.titleText.setOnClickListener { AgreementActivity.startPrivacyPolicy(this, false) }
        // 本机号码一键登录：仅在初始化配置开启时预取号，成功后用运营商token登录
        if (AppPrefs.valnotoLogin) {
            val helper = YxAuthHelper.getInstance().init(applicationContext, "", "")
            helper.preLogin(object : ResultListener {
                override fun onResult(result: String) {
                    // Any status but 0, or no status at all (read as -1), ends one-tap login
                    // silently.
                    if (JSONObject(result).optInt("status", -1) != 0) return
                    helper.login(object : ResultListener {
                        override fun onResult(result: String) {
                            val token = JSONObject(result).optString("token")
                            // The SDK may answer off the main thread, so the login is posted to
                            // it; an empty token is ignored.
                            if (!TextUtils.isEmpty(token)) runOnUiThread { viewModel?.loginWithToken(token) }
                        }
                    })
                }
            })
        }
    }

    override fun initViewObservable() {
        viewModel?.let {
            it.smsLoginEvent.observe(this, Observer { thirdPartyLogin(SHARE_MEDIA.QQ) })
            it.passwordLoginEvent.observe(this, Observer { thirdPartyLogin(SHARE_MEDIA.WEIXIN) })
        }
    }

    fun isAgreeAgreement(): Boolean = binding.rememberCheckBox.isChecked

    private fun thirdPartyLogin(platform: SHARE_MEDIA) {
        // The result reaches authListener only because onActivityResult forwards to UMShareAPI.
        UMShareAPI.get(mBaseActivity).getPlatformInfo(mBaseActivity, platform, authListener)
    }

    private val authListener = object : UMAuthListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            showLoadingDialog()
        }

        override fun onComplete(p0: SHARE_MEDIA?, p1: Int, info: MutableMap<String, String>?) {
            dismissLoadingDialog()
            // Without a unionid there is nothing to log in with, so the attempt stops here.
            val unionId = info?.get("unionid")
            if (TextUtils.isEmpty(unionId)) {
                ToastUtils.showFormat("登录失败,无法获取到unionId")
                return
            }
            // 1 为QQ，其他为微信
            viewModel?.loginWithThirdParty(if (p0 == SHARE_MEDIA.QQ) 1 else 2, unionId!!, info["name"]
                    , info["gender"], info["iconurl"], null)
        }

        override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
            dismissLoadingDialog()
            ToastUtils.showFormat("取消了${p0?.name}授权")
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
            dismissLoadingDialog()
            ToastUtils.showFormat("失败：${p2?.message}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Needed for QQ and WeChat results to reach authListener.
        UMShareAPI.get(mBaseActivity).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }
}
