/*
 * Hosts the main tabbed screen: a MyViewPager holding the view model's fragments, switched by a
 * BottomNavigationView, with the status bar recolored through ImmersionBar as pages change. The
 * bottom bar slides off and back on through two lazily built ObjectAnimators, triggered by
 * RecyclerView scrolls and app bar collapse/expand (registered by bindRv and bindAppBarLayout), by
 * back presses and by onRestart. A system notice from the view model's LiveData opens a dialog,
 * limited by counters kept in AppPrefs. Incoming intents can open a game detail at startup, open a
 * detail screen from a URI carrying noticeType and fromId, or jump to page 4.
 */
package com.norvinor.btmarket.ui.home

import android.animation.ObjectAnimator
import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.HomeBaseBinding
import com.norvinor.btmarket.entity.SystemNoticeEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.mvvm.view.activity.ContainerActivity
import com.norvinor.btmarket.ui.aiWuTrade.AiWuTradeFragment
import com.norvinor.btmarket.ui.commentDetail.CommentDetailActivity
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailActivity
import com.norvinor.btmarket.ui.tradeRecord.TradeRecordFragment
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.widget.MyViewPager
import com.gyf.barlibrary.ImmersionBar
import com.tencent.android.tpush.XGPushManager

class HomeActivity : BaseActivity<HomeBaseBinding, HomeViewModel>() {
    /**
     * Both animators are built on first use and then reused, so their start and end values keep
     * the bar height measured at that moment.
     */
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null
    /**
     * Stays true until the first EXPANDED state from any bound app bar; that first event is
     * skipped, so the initial layout does not run showBottomNavigation. The flag is shared by
     * every app bar passed to bindAppBarLayout.
     */
    var init = true

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_home
    }

    override fun initVariableId(): Int {
        return BR.homeViewModel
    }


    override fun initData() {
        var intent = intent
        if (intent != null) {
            // A missing extra reads as 0, and any value of 0 or below means no jump; for example
            // 42 opens GameDetailActivity with gameId 42 on top of this screen.
            val jumpGame = intent.getIntExtra(JUMP_GAME_ID, 0)
            if (jumpGame > 0) {
                val intent = Intent(mBaseActivity, GameDetailActivity::class.java)
                intent.putExtra("gameId", jumpGame)
                startActivity(intent)
            }
        }
        viewModel?.let {
            findViewById<MyViewPager>(R.id.view_pager).apply {
                // Setting the limit to the fragment count keeps every page alive, so switching
                // tabs does not rebuild them; with five fragments the limit is 5.
                offscreenPageLimit = it.fragments.size()
                adapter = QuestionPagerAdapter(supportFragmentManager, it.fragments)
            }
            findViewById<MyViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Pages 0 to 2 get a white status bar with dark icons and page 4 a green one; page
                // 3 and any other index leave the bar as the previous page set it.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            val immersionBar: ImmersionBar = ImmersionBar.with(this@HomeActivity)
                            immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).init()
                            return
                        }
                        1 -> {
                            val immersionBar2: ImmersionBar = ImmersionBar.with(this@HomeActivity)
                            immersionBar2.statusBarColor(R.color.white).statusBarDarkFont(true).init()
                            return
                        }
                        2 -> {
                            val immersionBar3: ImmersionBar = ImmersionBar.with(this@HomeActivity)
                            immersionBar3.statusBarColor(R.color.white).statusBarDarkFont(true).init()
                            return
                        }
                        3 -> return
                        4 -> {
                            val immersionBar4: ImmersionBar = ImmersionBar.with(this@HomeActivity)
                            immersionBar4.statusBarColor(R.color.green_38c299).statusBarDarkFont(true).init()
                            return
                        }
                        else -> return
                    }
                }


            })
        }
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Menu items map in order to pager indexes 0 to 4; passing false jumps straight to
                // the page without scrolling through the ones between. Returning true marks the
                // item selected, and false for an unknown id leaves the selection unchanged.
                when (item.itemId) {
                    R.id.navigation_market -> {
                        findViewById<MyViewPager>(R.id.view_pager).setCurrentItem(0, false)
                        return true
                    }
                    R.id.navigation_trade -> {
                        findViewById<MyViewPager>(R.id.view_pager).setCurrentItem(1, false)
                        return true
                    }
                    R.id.navigation_question -> {
                        findViewById<MyViewPager>(R.id.view_pager).setCurrentItem(2, false)
                        return true
                    }
                    R.id.navigation_rank -> {
                        findViewById<MyViewPager>(R.id.view_pager).setCurrentItem(3, false)
                        return true
                    }
                    R.id.navigation_my -> {
                        findViewById<MyViewPager>(R.id.view_pager).setCurrentItem(4, false)
                        return true
                    }
                    else -> {
                        return false
                    }
                }
            }

        })
        // A null tint list draws the menu icons in their own drawable colors instead of tinting
        // them.
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).setItemIconTintList(null)
    }

    override fun initViewObservable() {
        viewModel?.let {
            // If noticeData is null at this point, no observer is registered. The activity is the
            // lifecycle owner, so callbacks arrive only while it is active. Null values are
            // ignored.
            it.noticeData?.observe(this, object : Observer<SystemNoticeEntity> {
                override fun onChanged(data: SystemNoticeEntity?) {
                    data?.let {
                        showSystemNotice(it)
                    }

                }

            })
        }
    }

    override fun onBackPressed() {
        // A translationY at or beyond the bar's height means the bar is fully hidden; this back
        // press only brings it back and does not count toward exiting.
        if (findViewById<BottomNavigationView>(R.id.bottomNavigationView).translationY >= findViewById<BottomNavigationView>(R.id.bottomNavigationView).height) {
            showBottomNavigation()
        } else {
            // A second back press within two seconds exits the app
            val time = System.currentTimeMillis()
            // Two presses within 2000 ms exit: a press at t=0 shows the toast and records the
            // time, and a press at t=1500 exits. A press at t=2500 shows the toast again and
            // restarts the window.
            if (time - viewModel!!.lastCheckTime > 2 * 1000) {
                ToastUtils.showFormat(getString(R.string.back_again))
                viewModel!!.lastCheckTime = System.currentTimeMillis()
            } else {
                // Ends the whole process at once instead of finishing the activity.
                System.exit(0)
            }
        }
    }

    // Slides the hidden bottom navigation back into view
    private fun showBottomNavigation() {
        // Runs only when the bar is fully hidden; while a hide animation is under way,
        // translationY lies between 0 and the height, so nothing happens.
        if (findViewById<BottomNavigationView>(R.id.bottomNavigationView).translationY >= findViewById<BottomNavigationView>(R.id.bottomNavigationView).height) {
            if (showAnimator == null) {
                // Slides from the bar height down to 0 over 200 ms; a bar 150 px tall moves from
                // translationY 150 to 0.
                showAnimator = ObjectAnimator.ofFloat(findViewById<BottomNavigationView>(R.id.bottomNavigationView), "translationY", findViewById<View>(R.id.bottomNavigationView).height.toFloat(), 0f)
                showAnimator!!.duration = 200
            }
            // Skipping start while the animator is running stops a second trigger from restarting
            // it and snapping the bar back to its start position.
            if (!showAnimator!!.isRunning) {
                showAnimator!!.start()
            }
        }
    }

    /**
     * Each call adds a new listener, so binding the same RecyclerView twice makes every scroll
     * call hide or show twice.
     */
    fun bindRv(rv: RecyclerView) {
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll steps under 10 px are ignored, so small movements do not flicker the bar.
                // A positive dy hides it and a negative dy shows it: dy=12 hides, dy=-15 shows,
                // dy=5 does nothing.
                val distance = 10
                if (Math.abs(dy) < distance) {
                    return
                }
                if (dy > 0) {
                    hideBottomNavigation()
                } else {
                    showBottomNavigation()
                }


            }
        })
    }

    /**
     * A collapsed app bar hides the bottom bar and an expanded one shows it, except for the first
     * expansion, which only clears init.
     */
    fun bindAppBarLayout(appBarLayout: AppBarLayout) {
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.COLLAPSED -> {
                        hideBottomNavigation()
                    }
                    State.EXPANDED -> {
                        if (init) {
                            init = false
                        } else {
                            showBottomNavigation()
                        }

                    }
                    State.IDLE -> {}
                }
            }
        })
    }


    // Slides the bottom navigation out of view
    private fun hideBottomNavigation() {
        // Starts hiding only when the bar is fully shown (translationY 0 or less); a bar that is
        // still sliding in is left alone.
        if (findViewById<BottomNavigationView>(R.id.bottomNavigationView).translationY <= 0) {
            if (hideAnimator == null) {
                hideAnimator =
                        ObjectAnimator.ofFloat(findViewById<BottomNavigationView>(R.id.bottomNavigationView), "translationY", 0f, findViewById<View>(R.id.bottomNavigationView).height.toFloat())
                hideAnimator!!.duration = 200
            }
            if (!hideAnimator!!.isRunning) {
                hideAnimator!!.start()
            }
        }
    }

    companion object {
        /**
         * Key of the int extra read in initData to open a game detail.
         */
        const val JUMP_GAME_ID: String = "jump_game_id"
    }


    private fun showSystemNotice(entity: SystemNoticeEntity) {
        var cancel: String = ""
        // The notice's buttonText, when present, becomes the dialog's cancel label.
        if (!TextUtils.isEmpty(entity.buttonText)) {
            cancel = entity.buttonText
        } else if (!TextUtils.isEmpty(entity.jumpUrl)) {
            cancel = ""
        }
        // Forced notices open on every emission, with no check of the ignored id, the time window
        // or the display count.
        if (entity.isForce) {
            UiUtils.createNoticeDialog(mBaseActivity, entity.title, entity.cover, entity.content, cancel, DialogInterface.OnClickListener { _, _ ->
                if (!TextUtils.isEmpty(entity.jumpUrl)) {
                    val intent = Intent(mBaseActivity, WebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("titleText", entity.title)
                    bundle.putString("url", entity.jumpUrl)
                    intent.putExtras(bundle)
                    mBaseActivity.startActivity(intent)
                }
            }, true, true)
        } else {
            // ignoreNoticeId is set by the dialog's second listener; from then on this notice is
            // never shown again unless it is forced.
            if (AppPrefs.ignoreNoticeId == entity.noticeId) {
                return
            }
            // Both bounds are parsed with the same pattern, and the window includes its end
            // points: a notice is due when releaseTime <= now <= endTime.
            var startTime = DateUtils2.parseTime(entity.releaseTime, "yyyy/MM/dd HH:mm:ss")
            var endTime = DateUtils2.parseTime(entity.endTime, "yyyy/MM/dd HH:mm:ss")
            var now = System.currentTimeMillis()
            if (startTime <= now && endTime >= now) {
                // Only one notice id is tracked, so a different id resets the count. With
                // displaySum 3, the same notice opens at counts 0, 1 and 2, and is then held back
                // at 3.
                if (entity.noticeId != AppPrefs.noticeAlertId) {
                    AppPrefs.noticeAlertNum = 0
                }
                val num = AppPrefs.noticeAlertNum
                if (num < entity.displaySum) {
                    // The extra empty label and its listener let the user dismiss this notice for
                    // good by recording its id as ignored.
                    UiUtils.createNoticeDialog(mBaseActivity, entity.title, entity.cover, entity.content, cancel, DialogInterface.OnClickListener { _, _ ->
                        if (!TextUtils.isEmpty(entity.jumpUrl)) {
                            val intent = Intent(mBaseActivity, WebActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("titleText", entity.title)
                            bundle.putString("url", entity.jumpUrl)
                            intent.putExtras(bundle)
                            mBaseActivity.startActivity(intent)
                        }
                    }, true, true, "", DialogInterface.OnClickListener { _, _ ->
                        AppPrefs.ignoreNoticeId = entity.noticeId
                    })
                    // The count rises as soon as the dialog is created, whether or not the user
                    // reads it.
                    AppPrefs.noticeAlertId = entity.noticeId
                    AppPrefs.noticeAlertNum = num + 1
                }

            }
        }
    }


    override fun onRestart() {
        super.onRestart()
        // When the user comes back from another activity, a hidden bottom bar is slid back in.
        showBottomNavigation()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        var uri = intent?.data
        if (uri != null) {
            var urlText: String = uri.toString()
            if (urlText.contains("")) {
                // Both query parameters go through Integer.parseInt, which throws
                // NumberFormatException if one is missing or not numeric.
                val noticeType: Int = Integer.parseInt(uri.getQueryParameter("noticeType"))
                val fromId: Int = Integer.parseInt(uri.getQueryParameter("fromId"))
                // A noticeType with no mapping gives null, and then nothing starts.
                var intent: Intent? = createJumpIntent(noticeType, fromId)
                if (intent != null) {
                    startActivity(intent)
                }
            }
        }
        // realName moves to page 4 and asks the view model to refresh that page, while gotoMy only
        // moves to it. The bottom navigation's selected item is left unchanged either way.
        var flag = intent!!.getBooleanExtra("realName", false)
        if (flag) {
            findViewById<MyViewPager>(R.id.view_pager).setCurrentItem(4, false)
            viewModel?.let {
                it.refreshMyFragment()
            }
        }
        val gotoMy = intent.getBooleanExtra("gotoMy", false)
        if (gotoMy) {
            findViewById<MyViewPager>(R.id.view_pager).setCurrentItem(4, false)
        }
    }

    /**
     * Maps the type code to a screen: 0 opens a game detail, 1 a comment detail with the id
     * widened to Long, 2 a question detail, and 3 and 7 a ContainerActivity given a fragment's
     * canonical class name; any other code gives null. For example (1, 88) opens
     * CommentDetailActivity with commentId 88L.
     */
    private fun createJumpIntent(categoryType: Int, connectId: Int): Intent? {
        var intent: Intent? = null
        when (categoryType) {
            0 -> {//游戏
                intent = Intent()
                intent.setClass(this, GameDetailActivity::class.java)
                intent.putExtra("gameId", connectId)
            }
            1 -> {//评论
                intent = Intent()
                intent.setClass(this, CommentDetailActivity::class.java)
                intent.putExtra("commentId", connectId.toLong())
            }
            2 -> {//问答
                intent = Intent()
                intent.setClass(this, QuestionDetailActivity::class.java)
                intent.putExtra("questionId", connectId)
            }
            7 -> {//人工代售
                intent = Intent()
                intent.setClass(this, ContainerActivity::class.java)
                intent.putExtra("fragment", AiWuTradeFragment::class.java.canonicalName)
            }
            3 -> {//交易记录
                intent = Intent()
                intent.setClass(this, ContainerActivity::class.java)
                intent.putExtra("fragment", TradeRecordFragment::class.java.canonicalName)
            }
        }
        return intent
    }

    override fun onPause() {
        super.onPause()
        // Tells the push SDK the screen stopped, each time the activity is paused.
        XGPushManager.onActivityStoped(this)
    }

    override fun initStatusBar(): Boolean {
        return false
    }

}
