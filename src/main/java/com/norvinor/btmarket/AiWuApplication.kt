/*
 * Application subclass that publishes itself through static accessors as soon as onCreate runs,
 * and installs a global RxJava error handler there. The heavier setup lives in initPlatforms,
 * which onCreate does not call. That method starts MessageService when it is not already running,
 * runs the startup initializers one by one through AppInitializer, and sets the app-wide default
 * header and footer creators for SmartRefreshLayout. The static accessors work only after onCreate
 * has assigned the instance.
 */
package com.norvinor.btmarket

import android.content.Intent
import android.support.multidex.MultiDexApplication
import androidx.startup.AppInitializer
import com.norvinor.btmarket.service.MessageService
import com.norvinor.btmarket.startup.StartupForAppInitializer
import com.norvinor.btmarket.startup.StartupForBDMtjInitializer
import com.norvinor.btmarket.startup.StartupForTbsInitializer
import com.norvinor.btmarket.startup.StartupForUMInitializer
import com.norvinor.btmarket.startup.StartupForXGPushInitializer
import com.norvinor.btmarket.util.DeviceInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException

class AiWuApplication : MultiDexApplication() {

    companion object {
        /**
         * Assigned once in onCreate. Because it is lateinit, reading it before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var applicationContext: AiWuApplication

        fun getInstance(): AiWuApplication {
            return applicationContext
        }

        /** The same instance, under the property name the Kotlin callers use. */
        val instance: AiWuApplication
            @JvmName("instance") get() = applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first in onCreate so that later code reaching the companion accessors finds it
        // set.
        AiWuApplication.applicationContext = this
        // A download chunk cut by a pause fails after its subscription is gone (its socket closed); that
        // error is dropped, and any other goes on to the thread as before.
        RxJavaPlugins.setErrorHandler { e -> if (e !is UndeliverableException || e.cause !is IOException) throw e }
    }

    fun initPlatforms(){
        // The check matches the service by its class name string, so renaming or moving
        // MessageService means changing this literal too.
        if (!DeviceInfo.isServiceRunning(this, "com.norvinor.btmarket.service.MessageService")) {
            // Any exception from startService is swallowed, so the initializers below still run.
            try {
                val intent = Intent(this, MessageService::class.java)
                startService(intent)
            } catch (ignored: Exception) {
            }

        }

        // AppInitializer runs each component once and caches the result, so a second call to
        // initPlatforms does not run them again.
        val appInitializer = AppInitializer.getInstance(applicationContext)
        // 信鸽推送
        appInitializer.initializeComponent(StartupForXGPushInitializer::class.java)
        // 百度统计
        appInitializer.initializeComponent(StartupForBDMtjInitializer::class.java)
        appInitializer.initializeComponent(StartupForAppInitializer::class.java)
        // 腾讯x5内核
        appInitializer.initializeComponent(StartupForTbsInitializer::class.java)
        // 友盟
        appInitializer.initializeComponent(StartupForUMInitializer::class.java)

        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderCreator())
        // These are global defaults, used by any SmartRefreshLayout that does not supply its own
        // header or footer.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshFooterCreator())
    }
}
