/*
 * Shows a user agreement or policy page in a WebView, and the page kind is chosen by Intent extras
 * that the companion's start methods write. startPermission and startPrivacyForApp set a type
 * together with a data string. startPrivacyPolicy and startKidPrivacyPolicy leave the type at its
 * default and set a boolean flag instead. onCreate reads these extras lazily, picks a title and a
 * URL using the same precedence, passes the URL through ApiService.local and loads it, and
 * onDestroy tears the WebView down.
 */
package com.norvinor.btmarket.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvinor.btmarket.R
import kotlinx.android.synthetic.main.activity_agreement.*

/**
 * 用户协议页面
 *
 * 使用时，传递相应参数跳转到此页面，例如：
 * AgreementActivity.startPermission(it, package_name!!) 权限说明
 * AgreementActivity.startPrivacyPolicy(it, true) 隐私政策
 * AgreementActivity.startPrivacyForApp(it, 12300) 应用单独隐私政策
 */
class AgreementActivity : Activity() {
    companion object {
        /**
         * 类型默认
         */
        const val TYPE_DEFAULT = 0

        /**
         * 类型隐私说明
         */
        const val TYPE_PRIVACY = 1

        /**
         * 类型权限说明
         */
        const val TYPE_PERMISSION = 2

        /**
         * 类型键
         */
        private const val PARAM_TYPE_KEY = "PARAM_TYPE_KEY"

        /**
         * 参数数据键
         */
        private const val PARAM_DATA_KEY = "PARAM_DATA_KEY"

        /**
         * 是否为隐私政策
         */
        const val PARAM_IS_PRIVACY_POLICY_KEY = "PARAM_IS_PRIVACY_POLICY_KEY"

        /**
         * 是否为儿童隐私信息保护申明
         */
        const val PARAM_IS_KID_PRIVACY_POLICY_KEY = "PARAM_IS_KID_PRIVACY_POLICY_KEY"

        /**
         * 权限申明
         */
        fun startPermission(context: Context, data: String) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra(PARAM_TYPE_KEY, TYPE_PERMISSION)
            // The data string becomes the value of the Permission query parameter in the page URL
            // chosen in onCreate.
            intent.putExtra(PARAM_DATA_KEY, data)
            context.startActivity(intent)
        }

        /**
         * 应用隐私政策
         */
        fun startPrivacyForApp(context: Context, appId: Long) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra(PARAM_TYPE_KEY, TYPE_PRIVACY)
            // The data is already written as a query string, so appId 12300 produces a request for
            // Privacy.aspx?AppId=12300.
            intent.putExtra(PARAM_DATA_KEY, "AppId=$appId")
            context.startActivity(intent)
        }

        /**
         * 隐私政策（为 false 时显示用户协议）
         */
        fun startPrivacyPolicy(context: Context, isPrivacyPolicy: Boolean) {
            val intent = Intent(context, AgreementActivity::class.java)
            // No type extra is set here, so mType reads TYPE_DEFAULT and this flag decides the
            // page: true gives the privacy policy and false gives the user agreement.
            intent.putExtra(PARAM_IS_PRIVACY_POLICY_KEY, isPrivacyPolicy)
            context.startActivity(intent)
        }

        /**
         * 儿童隐私信息保护申明
         */
        fun startKidPrivacyPolicy(context: Context) {
            val intent = Intent(context, AgreementActivity::class.java)
            // Like startPrivacyPolicy, this relies on the default type, and in onCreate this flag
            // is checked before the privacy-policy flag.
            intent.putExtra(PARAM_IS_KID_PRIVACY_POLICY_KEY, true)
            context.startActivity(intent)
        }
    }

    // The lazy delegates read the intent on first access, which happens in onCreate, once the
    // launching intent is in place; if the extra is missing, the type falls back to TYPE_DEFAULT.
    private val mType by lazy {
        this.intent.getIntExtra(PARAM_TYPE_KEY, TYPE_DEFAULT)
    }

    private val mData by lazy {
        // A missing extra falls back to an empty string instead of null, so the string templates
        // below never embed the text null.
        this.intent.getStringExtra(PARAM_DATA_KEY) ?: ""
    }

    private val isPrivacyPolicy by lazy {
        this.intent.getBooleanExtra(PARAM_IS_PRIVACY_POLICY_KEY, false)
    }

    private val isKidPrivacyPolicy by lazy {
        this.intent.getBooleanExtra(PARAM_IS_KID_PRIVACY_POLICY_KEY, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)

        // A non-default type takes priority over both boolean flags, and the kid flag takes
        // priority over the privacy flag, so each launch resolves to exactly one title.
        val title = when (mType) {
            TYPE_PRIVACY -> "隐私政策"
            TYPE_PERMISSION -> "权限说明"
            else -> {
                if (isKidPrivacyPolicy) {
                    "儿童隐私保护申明"
                } else if (isPrivacyPolicy)
                    "隐私政策"
                else
                    "用户协议"
            }
        }
        findViewById<TextView>(R.id.titleView).text = title

        findViewById<View>(R.id.rl_left).setOnClickListener {
            this@AgreementActivity.finish()
        }

        webView.settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true //是否使用js


            setSupportZoom(true) //是否可以缩放，默认TRUE
            this.builtInZoomControls = false //是否显示缩放按钮，默认FALSE
            this.useWideViewPort = true //使用宽视口布局
            this.loadWithOverviewMode = true //设置此属性的网页以屏幕宽度的比例进行缩放应用到当前的WebView中
            this.setAppCacheEnabled(false) // 不使用缓存
            this.domStorageEnabled = false  //关闭本地DOM存储
            this.loadsImagesAutomatically = true  //自动加载图片
        }

        // The URL is chosen in the same order as the title, so the two always match; for example,
        // startKidPrivacyPolicy produces the title 儿童隐私保护申明 and loads ChildrenPrivacyPolicy.html.
        webView.loadUrl(com.norvinor.btmarket.network.c.ApiService.local(
                when {
                    mType == TYPE_PERMISSION -> {
                        "https://h5.site.example/AppPermission.aspx?Permission=$mData"
                    }
                    mType == TYPE_PRIVACY -> {
                        "https://h5.site.example/Privacy.aspx?$mData"
                    }
                    isKidPrivacyPolicy -> {
                        "https://h5.site.example/ChildrenPrivacyPolicy.html"
                    }
                    isPrivacyPolicy -> {
                        "https://h5.site.example/PrivacyPolicy.html"
                    }
                    else -> {
                        "https://h5.site.example/UserAgreement.html"
                    }
                }
        ))
    }

    override fun onDestroy() {
        webView?.apply {
            // Loading an empty document and then clearing history leaves no page content or back
            // stack in the WebView before it is removed.
            this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            // 清除历史记录
            this.clearHistory()

            (this.parent as ViewGroup).removeView(this)
            // destroy() runs only after the WebView has been detached from its parent, which the
            // platform requires before a WebView is destroyed.
            destroy()
        }

        // super.onDestroy is called last, so the WebView cleanup above happens while the activity
        // is still being torn down.
        super.onDestroy()
    }
}
