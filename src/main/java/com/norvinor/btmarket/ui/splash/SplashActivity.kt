/*
 * Runs the launch screen: it first makes sure the current agreement version was accepted, then at
 * most once per 24 hours asks for storage permissions, and then continueStartup starts the
 * countdown, loads the ad and reads any ACTION_VIEW link. The end of the countdown and a tap on
 * the countdown layout both lead to openNextScreen, which the isClick flag lets run only once and
 * which opens game detail or home before finishing. A tap on a loaded ad goes straight to home
 * instead. Permission results reach continueStartup through SplashHandler, which holds the
 * activity only weakly.
 */
package com.norvinor.btmarket.ui.splash

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.view.View
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.SplashBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.service.MyAccessibilityService
import com.norvinor.btmarket.ui.agreement.AgreementDialogFragment
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.SensitiveWordFilter
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * 启动页
 */
class SplashActivity : BaseActivity<SplashBinding, SplashViewModel>() {
    /**
     * 外部跳转的Uri
     */
    private var jumpUri: Uri? = null
    /**
     * Set once navigation starts, whether by openNextScreen, an ad tap or onDestroy, so later
     * timer ticks or taps cannot open a second screen.
     */
    private var isClick = false//标志是否点过了

    /**
     * Decremented on each tick before it is shown, so the text reads 2, 1, 0 and then -1; at -1,
     * on the fourth tick about 4 s after startup continues, the next screen opens.
     */
    internal var recLen = 3//跳过倒计时提示3秒
    internal var timer = Timer()

    /**
     * 协议版本号
     */
    private val agreementVersion = 2

    /**
     * 权限请求
     */
    private val permissionRequestCode = 1

    private val storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)

    private val handler = SplashHandler(this)

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_splash
    }

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        // A stored code below agreementVersion, such as 1 against 2, shows the dialog again;
        // otherwise startup goes straight on.
        if (AppPrefs.agreeAgreementCode < agreementVersion) {
            val dialogFragment = AgreementDialogFragment.newInstance()
            if (dialogFragment.isAdded) {
                dialogFragment.dismiss()
            } else {
                dialogFragment.show(supportFragmentManager, "")
                // Declining closes the activity and ends the whole process.
                dialogFragment.setNegativeListener(DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    finish()
                    System.exit(0)
                })
                dialogFragment.setPositiveListener(DialogInterface.OnClickListener { dialog, which ->
                    AppPrefs.setAgreeAgreement(true)
                    // Storing the version means the dialog is not shown again until
                    // agreementVersion is raised.
                    AppPrefs.agreeAgreementCode = agreementVersion
                    dialog.dismiss()
                    // Only an accepted agreement leads on to the permission request; the dialog
                    // itself never calls continueStartup.
                    requestStoragePermissionIfDue()
                })
            }
        } else {
            continueStartup()
        }
    }

    private fun requestStoragePermissionIfDue() {
        val lastTime = AppPrefs.permissionLastApplyTime
        val interval = System.currentTimeMillis() - lastTime
        // 1000 * 60 * 60 * 24 is 86,400,000 ms, so the request is made only when the last recorded
        // request is older than a day; the new time is stored before asking, so a quick restart
        // does not ask again.
        if (interval > 1000 * 60 * 60 * 24) {
            //距离上次超过24小时
            AppPrefs.recordPermissionApplyTime()
            ActivityCompat.requestPermissions(this, storagePermissions, permissionRequestCode)
        } else {
            continueStartup()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Startup goes on whatever the user granted; the result goes through the handler so
            // continueStartup runs only if this activity still exists.
            handler.sendEmptyMessage(8705)
        }
    }

    /**
     * The weak reference keeps a pending message from holding the activity, and a message that
     * arrives for a finishing or destroyed activity is dropped.
     */
    private class SplashHandler(activity: SplashActivity) : Handler() {
        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get() ?: return
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (msg.what == 8705) {
                    activity.continueStartup()
                }
            }
        }

        companion object
    }

    private fun continueStartup() {
        AiWuApplication.instance.initPlatforms()

        // Only a view intent supplies a link, and its host picks the target later in
        // openNextScreen.
        val intent = intent
        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            jumpUri = intent.data

        }

        // Timer ticks run on the timer's own thread, so each tick moves to the UI thread before it
        // touches recLen and the views; the first tick comes after 1 s and the rest follow every 1
        // s.
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        recLen--
                        binding.countText.text = recLen.toString()
                        if (recLen < 0) {
                            timer.cancel()
                            binding.countLayout.visibility = View.GONE
                            openNextScreen()
                        }
                    }
                })
            }
        }, 1000, 1000)
        // Tapping the countdown skips what is left of it.
        binding.countLayout.setOnClickListener{ openNextScreen() }
        // Does nothing until the view model has an ad; once one is loaded, a tap reports the
        // click, sets isClick so openNextScreen cannot fire as well, and opens home with the ad's
        // game id.
        binding.jumpView.setOnClickListener {
            val ad = viewModel?.adField?.get()
            if (ad != null) {
                viewModel?.reportAdClick()
                isClick = true
                val intent = Intent(mBaseActivity, HomeActivity::class.java)
                intent.putExtra("jump_game_id", ad.gameId)
                startActivity(intent)
                finish()
            }
        }
        stopOwnAccessibilityService()
        SensitiveWordFilter.loadWords()
        viewModel?.loadAd()
    }

    private fun openNextScreen() {
        // Cancelling here also stops the countdown when a skip tap comes first.
        timer.cancel()
        if (isClick) {
            return
        }
        isClick = true
        if (jumpUri != null) {
            try {
                jumpUri?.let {
                    // For example, a link with host EnterGame and GameId=15 opens game detail with
                    // gameId 15, the GameDetail host reads AppId instead, and any other host goes
                    // home.
                    when (it.host) {
                        "EnterGame" -> {
                            val intent = Intent(mBaseActivity, GameDetailActivity::class.java)
                            intent.putExtra("gameId", it.getQueryParameter("GameId")?.toInt())
                            startActivity(intent)
                            finish()
                        }
                        "GameDetail" -> {
                            val intent = Intent(mBaseActivity, GameDetailActivity::class.java)
                            intent.putExtra("appId", it.getQueryParameter("AppId")?.toInt())
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            val gameId = getIntent().getIntExtra("jump_game_id", 0)
                            val intent = Intent(mBaseActivity, HomeActivity::class.java)
                            if (gameId > 0) {
                                intent.putExtra("jump_game_id", gameId)
                            }
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            } catch (e: Exception) {
                val gameId = getIntent().getIntExtra("jump_game_id", 0)
                val intent = Intent(mBaseActivity, HomeActivity::class.java)
                if (gameId > 0) {
                    intent.putExtra("jump_game_id", gameId)
                }
                startActivity(intent)
                finish()
            }
        } else {
            // A jump_game_id of 0, which is also the default when the extra is absent, is not
            // forwarded.
            val gameId = getIntent().getIntExtra("jump_game_id", 0)
            val intent = Intent(mBaseActivity, HomeActivity::class.java)
            if (gameId > 0) {
                intent.putExtra("jump_game_id", gameId)
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Cancelling the timer and setting isClick keep a tick already queued on the UI thread from
     * navigating after teardown.
     */
    override fun onDestroy() {
        timer.cancel()
        isClick = true
        super.onDestroy()
    }

    /**
     * 隐藏当前无障碍状态服务
     */
    private fun stopOwnAccessibilityService() {
        // The service is stopped only when the reported current package is non-empty and equals
        // this app's own package.
        val currentPackage = PackageUtils.getCurrentPackage()
        if (!FormatUtils.isEmpty(currentPackage)) {
            //停服务
            val selfPackage = PackageUtils.getSelfPackage()
            if (currentPackage == selfPackage) {
                val intent = Intent(this, MyAccessibilityService::class.java)
                stopService(intent)
            }
        }
    }

}
