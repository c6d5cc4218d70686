/*
 * Market home screen state: a 1000 ms poll through MessageRequester writes the number of active
 * downloads into unreadCount, binding commands open the login or user-info, search and download
 * screens, and three tab titles are paired with fragments stored under keys 0 to 2. selectedPage
 * follows the ViewPager's selected position. Polling begins in the first init block and is
 * disposed in onCleared.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.downLoad.DownLoadActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.openServer.OpenServerListFragment
import com.norvinor.btmarket.ui.search.SearchActivity
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DownloadManager
import com.norvinor.btmarket.util.msg.MessageRequester
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class MarketViewModel : BaseViewModel() {

    val unreadCount = ObservableField<Int>()
    private val throttle = MessageRequester()
    /**
     * Each tick ignores its Long value and overwrites unreadCount with the current
     * DownloadManager.countActive() result.
     */
    private val tickConsumer = Consumer<Long> { unreadCount.set(DownloadManager.countActive()) }
    /**
     * Any error reported by the poll sets the count to 0.
     */
    private val errorConsumer = Consumer<Throwable> { unreadCount.set(0) }

    // ========================================================================
    // 命令
    // ========================================================================
    //登录
    private val loginCommand = BindingCommand<Any>(BindingAction {  AppPrefs.userId.let {
        // An empty userId opens login; any other value opens user info with userIdSimple passed as
        // a Long under "user_id".
        if (it.isEmpty()) {
            startActivity(LoginActivity::class.java)
        } else {
            val bundle = Bundle()
            bundle.putLong("user_id", AppPrefs.userIdSimple)
            startActivity(UserInfoActivity::class.java, bundle)
        }
    } })

    //搜索
    val searchCommand = BindingCommand<Any>(BindingAction { startActivity(SearchActivity::class.java) })

    //下载
    val downloadCommand = BindingCommand<Any>(BindingAction { startActivity(DownLoadActivity::class.java) })

    init {
        // Kotlin runs property initializers and init blocks in textual order, so this call must
        // stay below tickConsumer and errorConsumer or it would receive null consumers.
        throttle.poll(1000, TimeUnit.MILLISECONDS, tickConsumer, errorConsumer)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here ends the poll when the view model is cleared, so ticks stop writing to
        // unreadCount.
        throttle.dispose()
    }

    // ========================================================================
    // Tab 配置（3个Tab：推荐、H5、开服）
    // ========================================================================
    val tabTitles = ArrayList<ObservableField<IndicatorTitleEntity>>()
    /**
     * Keys 0, 1 and 2 follow the order of tabTitles, so one ViewPager position indexes both
     * collections.
     */
    val pageFragments = android.util.SparseArray<Fragment>()
    
    // Fragments
    private val recommendFragment = HomeMarketFragment()
    private val h5Fragment = H5MarketFragment()
    private val openServerFragment = OpenServerListFragment()
    
    /**
     * This block runs after the three fragment properties above it, so every put stores an
     * already-built fragment.
     */
    init {
        tabTitles.addAll(listOf(
            ObservableField(IndicatorTitleEntity("推荐", -1)),
            ObservableField(IndicatorTitleEntity("H5", -1)),
            ObservableField(IndicatorTitleEntity("开服", -1))
        ))
        
        // 绑定Fragment
        pageFragments.put(0, recommendFragment)
        pageFragments.put(1, h5Fragment)
        pageFragments.put(2, openServerFragment)
    }
    
    // 当前选中的Tab索引
    val selectedPage = ObservableInt(0)
    
    private val pageTitle = ObservableField<String>()

    // ========================================================================
    // 界面事件处理
    // ========================================================================
    /**
     * ViewPager页面改变事件
     */
    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // 滑动中不处理
        }

        // Only the settled page is recorded; scroll offsets and scroll-state changes leave
        // selectedPage unchanged.
        override fun onPageSelected(position: Int) {
            selectedPage.set(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // 状态改变不处理
        }
    }
}
