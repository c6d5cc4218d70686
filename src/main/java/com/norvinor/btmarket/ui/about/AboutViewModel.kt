/*
 * Backs the about screen: it holds a title and a version string for display, plus five click
 * commands that the layout binds. Three of the commands open AgreementActivity and differ only in
 * the boolean extra they put in the Bundle. One opens WebActivity with a title and an address. The
 * last copies an account ID to the clipboard and shows a confirm dialog whose positive button
 * launches the com.tencent.mm app. Screen changes and the dialog go through the base class's
 * startActivity, startIntent and showAiWuDialog.
 */
package com.norvinor.btmarket.ui.about

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.databinding.ObservableField
import android.os.Bundle
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.ui.splash.AgreementActivity
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils

/**
 * 文件：AboutViewModel.kt
 */
class AboutViewModel:BaseActivityViewModel() {
    /**
     * 版本信息
     */
    val versionText = ObservableField<String>()

    /**
     * 跳转官网
     */
    val websiteCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            // The extra keys "titleText" and "url" have to match what WebActivity reads.
            val bundle = Bundle()
            bundle.putString("titleText", "乐游盒子")
            bundle.putString("url", "https://m.game.example/")
            startActivity(WebActivity::class.java, bundle)
        }
    })

    /**
     * 跳转官方微信复制微信号
     */
    val copyWechatCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            // The copy runs before the dialog appears, so the ID is already on the clipboard
            // whether the user confirms or cancels.
            UiUtils.copyToClipboard( "sample_gamebox", false)
            val entity = AiWuDialogEntity(
                message = "微信公众号\"sample_gamebox\"已复制到剪贴板。您可以点击微信右上角 加号->添加朋友->公众号来关注我们，是否现在打开微信?",
                positiveText = "确定",
                positiveClickListener = DialogInterface.OnClickListener { dialogInterface, i ->
                    val wxVersionCode = PackageUtils.getAppVersionCode("com.tencent.mm")
                    // A version code of -1 means the app is not installed, so a toast is shown and
                    // the listener returns without building the launch intent.
                    if (wxVersionCode == -1) {
                        ToastUtils.showFormat("您没有安装微信，请先下载微信并安装")
                        return@OnClickListener
                    }
                    val intent = Intent()
                    val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    // This flag starts the other app in its own task, not on this app's back
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // This explicit component names the app's launcher activity, so only that app
                    // opens, as if started from the home screen.
                    intent.component = cmp
                    startIntent(intent)
                },
                negativeText = "取消"
            )
            showAiWuDialog(entity)
        }
    })

    /**
     * 跳转至用户协议
     */
    val userAgreementCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            // The user agreement passes false for this key, and the privacy policy command passes
            // true.
            bundle.putBoolean("PARAM_IS_PRIVACY_POLICY_KEY", false)
            startActivity(AgreementActivity::class.java, bundle)
        }
    })

    /**
     * 跳转至隐私政策
     */
    val privacyPolicyCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            bundle.putBoolean("PARAM_IS_PRIVACY_POLICY_KEY", true)
            startActivity(AgreementActivity::class.java, bundle)
        }
    })

    /**
     * 跳转至儿童隐私政策
     */
    val kidPrivacyPolicyCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            // Only the kid key is set here, so PARAM_IS_PRIVACY_POLICY_KEY is absent from this
            // Bundle.
            bundle.putBoolean("PARAM_IS_KID_PRIVACY_POLICY_KEY", true)
            startActivity(AgreementActivity::class.java, bundle)
        }
    })

    init {
        // title is inherited from BaseActivityViewModel and is set once, when the view model is
        // created.
        title.set("关于乐游")
        // The version shown comes from DeviceInfo.versionName, so it reads as "Version "
        // followed by that name.
        versionText.set("Version "+DeviceInfo.versionName)
    }
}
