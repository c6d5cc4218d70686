/*
 * Shows one fragment chosen from the launching intent: either a class named in the FRAGMENT extra
 * or, when outSideType is "recycleAccount", RecycleAccountFragment, with the BUNDLE extra as its
 * arguments. After recreation the saved fragment under "content_fragment_tag" is reused instead of
 * building a new one. For its whole lifetime the activity also keeps an AppStatusReceiver
 * registered for package added, removed, replaced and changed broadcasts, released in onDestroy.
 * Back presses and swipe gestures go through BGASwipeBackHelper except on Samsung devices, where
 * the default back handling applies.
 */
package com.norvinor.btmarket.mvvm.view.activity

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import com.norvinor.btmarket.R
import com.norvinor.btmarket.ui.recycleAccount.RecycleAccountFragment
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.receiver.AppStatusReceiver
import com.gyf.barlibrary.ImmersionBar
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import java.lang.ref.WeakReference

/**
 * 容器，根据Intent加载并显示fragment
 */
class ContainerActivity : AppCompatActivity(), BGASwipeBackHelper.Delegate {
    /**
     * Weak, so holding it does not keep the fragment alive; if it has been cleared,
     * onSaveInstanceState stores nothing and the next onCreate builds a new fragment from the
     * intent.
     */
    private var fragmentRef: WeakReference<Fragment>? = null
    private lateinit var mSwipeBackHelper: BGASwipeBackHelper
    private var statusReceiver: AppStatusReceiver? = null

    companion object {
        const val BUNDLE = "bundle"
        const val FRAGMENT = "fragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initSwipeBackHelper()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // immersionBar() returns true, so this branch always runs.
        if (immersionBar()) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            ImmersionBar.with(this).init()
        }
        //检查是否已经创建了一个Fragment对象
        var fragment: Fragment? = if (savedInstanceState != null) {
            // Reads the key that onSaveInstanceState writes, so a recreated activity keeps its
            // existing fragment rather than a duplicate.
            supportFragmentManager.getFragment(savedInstanceState, "content_fragment_tag")
        } else {
            null
        }

        if (fragment == null) {
            fragment = createFragment(intent)
        }

        // commitAllowingStateLoss avoids an exception if state was already saved, at the cost of
        // possibly losing this transaction.
        supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss()

        fragmentRef = WeakReference<Fragment>(fragment)


        //注册广播
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED)
        // Package broadcasts carry package: URI data, and a filter without this scheme would not
        // match them.
        filter.addDataScheme("package")
        statusReceiver = AppStatusReceiver()
        registerReceiver(statusReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (statusReceiver != null)
            unregisterReceiver(statusReceiver)
        ImmersionBar.with(this).destroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val fragment = fragmentRef?.get()
        if (fragment != null) {
            // Same key that onCreate reads back.
            supportFragmentManager.putFragment(outState, "content_fragment_tag", fragment)
        }
    }

    //根据传入的Intent对象返回一个Fragment对象
    private fun createFragment(intent: Intent?): Fragment {
        if (intent == null) {
            throw RuntimeException("you must provide a page info to display")
        }
        try {
            val outsideType = intent.getStringExtra("outSideType")
            // With no outSideType, FRAGMENT must hold a fully qualified Fragment class name with a
            // public no-argument constructor; a class that is not a Fragment fails the cast with
            // an uncaught ClassCastException.
            if (FormatUtils.helper.isEmpty(outsideType)) {
                val fragmentName = intent.getStringExtra(FRAGMENT)
                if (fragmentName == null || "" == fragmentName) {
                    throw IllegalArgumentException("can not find page fragmentName")
                }
                val fragment = Class.forName(fragmentName).newInstance() as Fragment
                val bundle = intent.getBundleExtra(BUNDLE)
                if (bundle != null) {
                    fragment.arguments = bundle
                }
                return fragment
            } else {
                // Any outSideType other than "recycleAccount" falls through to the final
                // RuntimeException.
                when (outsideType) {
                    "recycleAccount" -> {
                        val fragment = Class.forName(RecycleAccountFragment::class.java!!.getCanonicalName()).newInstance() as Fragment
                        val bundle = intent.getBundleExtra(BUNDLE)
                        if (bundle != null) {
                            fragment.arguments = bundle
                        }
                        return fragment
                    }
                }

            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // Reached after any caught reflection failure or an unknown outSideType.
        throw RuntimeException("fragment initialization failed!")
    }

    /**
     * 初始化滑动返回。在 super.onCreate(savedInstanceState) 之前调用该方法
     */
    private fun initSwipeBackHelper() {
        mSwipeBackHelper = BGASwipeBackHelper(this, this)
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow)
    }

    override fun isSupportSwipeBack(): Boolean {
        // Brand or manufacturer equal to samsung in any letter case disables swipe-back.
        return !("samsung".equals(Build.BRAND.lowercase())
                || "samsung".equals(Build.MANUFACTURER.lowercase()))
    }

    override fun onSwipeBackLayoutSlide(slideOffset: Float) {

    }

    override fun onSwipeBackLayoutCancel() {

    }

    override fun onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward()
    }

    override fun onBackPressed() {
        // With swipe-back on, a press during an active slide is ignored; otherwise the helper
        // performs the backward navigation.
        if (!isSupportSwipeBack()) {
            super.onBackPressed()
        } else {
            if (mSwipeBackHelper.isSliding()) {
                return
            }
            mSwipeBackHelper.backward()
        }
    }

    fun immersionBar(): Boolean {
        return true
    }
}
