/*
 * Runs the account-binding screen. It turns the view model's QQ and WeChat bind events into UMeng
 * platform-info requests and hands the returned profile back to the view model for the server
 * call. The chain is: initData loads the user, a tap in the view model fires qqBindEvent or
 * wxBindEvent, requestQqUserInfo or requestWechatUserInfo calls getPlatformInfo with the shared
 * authListener, and onAuthResult calls bindAccount. onActivityResult must forward to UMShareAPI so
 * the SDK gets the platform's reply, and onDestroy releases it.
 */
package com.norvinor.btmarket.ui.bindAccountInfo

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.BindAccountInfoBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class BindAccountInfoActivity : BaseActivity<BindAccountInfoBinding, BindAccountInfoViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_bind_info
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        viewModel?.loadUser()
    }

    override fun initViewObservable() {
        viewModel?.let {
            // Each emission starts a new authorization, and the Boolean value is ignored, so every
            // tap on an unbound QQ row opens the QQ flow again.
            it.qqBindEvent.observe(this, Observer { requestQqUserInfo() })
            it.wxBindEvent.observe(this, Observer { requestWechatUserInfo() })
        }
    }


    /**
     * One listener serves both platforms, so onComplete has to tell them apart by the SHARE_MEDIA
     * value it receives.
     */
    private val authListener = object : UMAuthListener {

        override fun onStart(p0: SHARE_MEDIA?) {
            showLoadingDialog()
        }

        override fun onComplete(p0: SHARE_MEDIA?, p1: Int, info: MutableMap<String, String>?) {
            dismissLoadingDialog()
            // A missing platform ends the callback silently, after the loading dialog is already
            // gone.
            if (p0 == null) return

            if (info == null) {
                ToastUtils.showFormat("登录失败,无法获取到信息")
                return
            }

            // QQ maps to type 1 and WEIXIN to type 2, which is the code bindAccount uses to choose
            // its key. Any other platform is dropped with no message.
            if (p0.name == "QQ") {
                onAuthResult(1, info)
            } else if (p0.name == "WEIXIN") {
                onAuthResult(2, info)
            }
        }

        override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
            dismissLoadingDialog()
            ToastUtils.showFormat("取消了${p0?.getName()}授权")
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
            dismissLoadingDialog()
            ToastUtils.showFormat("失败：${p2?.message}")
        }

    }

    private fun requestQqUserInfo() {
        UMShareAPI.get(mBaseActivity).getPlatformInfo(mBaseActivity, SHARE_MEDIA.QQ, authListener)
    }

    private fun requestWechatUserInfo() {
        UMShareAPI.get(mBaseActivity).getPlatformInfo(mBaseActivity, SHARE_MEDIA.WEIXIN, authListener)
    }

    /**
     * Hands the result to the UMeng SDK as well as to the base class, since the SDK handles the
     * platform app's reply when it comes back through this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(mBaseActivity).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only unionid is required. If it is missing or empty, a toast is shown and nothing is sent.
     * Name, gender and iconurl may be null and pass through unchanged. The !! cannot throw,
     * because isEmpty is true for null.
     */
    private fun onAuthResult(type: Int, info: MutableMap<String, String>) {
        val unionId = info["unionid"]
        val nickName = info["name"]
        val sex = info["gender"]
        val iconUrl = info["iconurl"]

        if (TextUtils.isEmpty(unionId)) {
            ToastUtils.showFormat("登录失败,无法获取到unionId")
            return
        }
        viewModel?.bindAccount(type, unionId!!, nickName, sex, iconUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the UMShareAPI instance tied to this activity when the screen is destroyed.
        UMShareAPI.get(this).release()
    }
}
