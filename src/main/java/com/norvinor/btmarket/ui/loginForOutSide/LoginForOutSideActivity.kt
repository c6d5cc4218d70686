package com.norvinor.btmarket.ui.loginForOutSide

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.LoginOutSideBindingBase
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.mvvm.view.activity.ContainerActivity
import com.norvinor.btmarket.util.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 游戏外部（SDK）拉起的登录：确认当前账号后按 Mode 打开回收、出售等页面
 * 外部传入：Mode、GameId、Token、UserId、BindType、PhoneState
 */
class LoginForOutSideActivity : BaseActivity<LoginOutSideBindingBase, LoginForOutSideViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login_outside
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        viewModel?.let { model ->
            model.mode = intent.getIntExtra("Mode", 0)
            model.gameId = intent.getIntExtra("GameId", 0)
            model.token = intent.getStringExtra("Token") ?: ""
            model.userId = intent.getStringExtra("UserId") ?: ""
            model.bindType = intent.getIntExtra("BindType", 0)
            model.phoneState = intent.getIntExtra("PhoneState", 0)
            // Without a token the account is looked up by UserId; otherwise the token is posted.
            if (model.token.isEmpty()) model.loginByUserId() else model.postToken(model.token)
        }
    }

    override fun initViewObservable() {
        viewModel?.let { model ->
            // 当前账号信息取回后显示确认对话框
            model.refreshEvent.observe(this, Observer {
                // If currentUser is still null, the shown name is cleared.
                model.accountName.set(model.currentUser?.Account)
                model.dialogVisible.set(true)
            })
            model.finishEvent.observe(this, Observer { finish() })
            model.openRecycle.observe(this, Observer {
                startActivity(Intent(this, ContainerActivity::class.java).putExtra("outSideType", "recycleAccount"))
                // Finished so back does not return to this login.
                finish()
            })
            model.pickChannel.observe(this, Observer {
                // 1 picks QQ; any other value picks WeChat.
                UMShareAPI.get(mBaseActivity).getPlatformInfo(mBaseActivity,
                        if (it == 1) SHARE_MEDIA.QQ else SHARE_MEDIA.WEIXIN, authListener)
            })
            model.bindChannel.observe(this, Observer {
                val bundle = Bundle()
                bundle.putInt("GameId", model.gameId)
                // bindType travels under the key sdkVersionCode.
                bundle.putInt("sdkVersionCode", model.bindType)
                startActivity(Intent(this, BindThirdOutSideActivity::class.java).putExtras(bundle))
            })
            model.loginSuccess.observe(this, Observer { model.openContainerFromLogin() })
        }
    }

    private val authListener = object : UMAuthListener {
        override fun onStart(p0: SHARE_MEDIA?) {
        }

        override fun onComplete(p0: SHARE_MEDIA?, p1: Int, info: MutableMap<String, String>?) {
            val unionId = info?.get("unionid")
            if (unionId.isNullOrEmpty()) {
                ToastUtils.showFormat("登录失败,无法获取到unionId")
                return
            }
            // phoneState falls back to 0 when the view model is gone.
            viewModel?.loginWithSocial(p0 == SHARE_MEDIA.QQ, viewModel?.phoneState ?: 0, unionId, info["openid"], info["name"])
        }

        override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
            ToastUtils.showFormat("取消了${p0?.name}授权")
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
            ToastUtils.showFormat("失败：${p2?.message}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Needed for social authorisation results to reach authListener.
        UMShareAPI.get(mBaseActivity).onActivityResult(requestCode, resultCode, data)
    }
}
