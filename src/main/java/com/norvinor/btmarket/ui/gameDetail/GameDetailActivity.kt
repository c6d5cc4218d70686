/*
 * Shows one game's detail screen. It reads the game id, type, icon transition name and coupon flag
 * from the launching intent, passes them to GameDetailViewModel and starts the detail load, either
 * at once or after the shared-element icon transition ends. The view model drives the screen
 * through LiveData events (share, finish, comment, icon, coupon jump) observed in
 * initViewObservable. The activity owns the fading app bar, the tabbed ViewPager and the
 * screenshot RecyclerView. The selected tab is stored in currentPage and mapped to a download
 * state both on page change and on resume, and sharing goes through the Umeng share board and its
 * result listener.
 */
package com.norvinor.btmarket.ui.gameDetail

import android.animation.Animator
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.SharedElementCallback
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.transition.ArcMotion
import android.transition.ChangeBounds
import android.transition.Transition
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import cn.jzvd.Jzvd

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.GameDetailToolbarBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment.GiftFragment
import com.norvinor.btmarket.util.ColorUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.ImageLoader
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.PageSelectedEvent
import com.norvinor.btmarket.util.TaskUtils
import com.norvinor.btmarket.widget.player.SmallPlayer
import com.norvinor.btmarket.widget.transform.BorderTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition as GlideTransition
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener

import io.reactivex.functions.Consumer

class GameDetailActivity : BaseActivity<GameDetailToolbarBinding, GameDetailViewModel>() {
    /**
     * Assigned in setupAppBarAndPager, so it may only be read after initData has run;
     * getPlayerView and onPageSelectedEvent both depend on it.
     */
    lateinit var rvScreenshot: RecyclerView
    private var shareListener: UMShareListener? = null
    private var shareApi: UMShareAPI? = null
    private var shareAction: ShareAction? = null
    /**
     * Written by PageChangeListener on every tab change and read in onResume, so the download
     * state matches the visible tab when the screen returns.
     */
    var currentPage: Int = 0
    private var transitionAnimator: Animator? = null

    /**
     * The shared-element transition is set up here, before any data loads, so that its end
     * listener can start the detail request on Lollipop and above.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementCallbacks()
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_game_detail
    }

    override fun initVariableId(): Int {
        return BR.gameDetailViewModel
    }

    /**
     * Builds the pager and listeners, prepares the share board, then posts the intent handling to
     * the root view so it runs after the first layout pass with the view model attached.
     */
    override fun initData() {
        setupAppBarAndPager()
        //初始化分享的监听器
        shareListener = ShareResultListener()
        //友盟分享相关class
        shareApi = UMShareAPI.get(this)
        // The share board lists eight targets. Picking one does not share directly: the click
        // callback below builds the web payload and starts a separate ShareAction.
        shareAction = ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SMS,
                SHARE_MEDIA.EMAIL)
                .setShareboardclickCallback(object : ShareBoardlistener {
                    override fun onclick(snsPlatform: SnsPlatform, share_media: SHARE_MEDIA) {
                        // Only the WeChat variants and QQ are checked for an installed client, and
                        // a missing one ends the click with a toast. QZONE and the other targets
                        // skip this check.
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.WEIXIN_FAVORITE || share_media == SHARE_MEDIA.QQ) {
                            if (!shareApi!!.isInstall(mBaseActivity, share_media)) {
                                ToastUtils.showFormat("您未安装" + getPlatformName(share_media) + "无法分享")
                                return
                            }
                        }

                        // Sharing needs loaded detail data, so a click before loadGameDetail has
                        // delivered anything does nothing.
                        if (viewModel?.gameDetail?.get() != null && viewModel?.gameDetail!!.get()!!.data != null) {
                            val detailEntity = viewModel?.gameDetail!!.get()!!
                            val appEntity = detailEntity.data!!
                            // station selects the link and title form: 1 gives the download page
                            // built from appId with the version in the title, and any other value
                            // gives the H5 page built from gameId.
                            val umWeb = UMWeb(if (appEntity.station == 1) "https://m.gamestore.example/Android/View/" + appEntity.appId + "/" else "https://h5.gamestore.example/Game/" + appEntity.gameId + "/")
                            umWeb.title = if (appEntity.station == 1) appEntity.title + " " + appEntity.versionName + " 安卓游戏下载" else appEntity.title + " H5游戏在线玩"
                            umWeb.description = appEntity.content
                            // The share is launched from onResourceReady, so it waits until the
                            // icon bitmap has loaded and been set as the thumbnail.
                            Glide.with(mBaseActivity)
                                    .asBitmap()
                                    .load(ImageLoader.buildGlideUrl(appEntity.icon))
                                    .into(object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(resource: Bitmap, transition: GlideTransition<in Bitmap>?) {
                                            val image = UMImage(mBaseActivity, resource)
                                            umWeb.setThumb(image)
                                            ShareAction(mBaseActivity).withText(appEntity.content).withMedia(umWeb).setPlatform(share_media).setCallback(shareListener).share()
                                        }
                                    })


                        }


                    }
                })

        // Posting defers this block until the view is laid out. The viewModel null check lets it
        // exit quietly if the view model is not yet available.
        binding.root.post(Runnable {
            if (viewModel == null)
                return@Runnable
            val mBundle = intent.extras
            var gameId = 0
            var gameType = 0
            var transitionName = ""
            var gotoCoupon = false
            if (mBundle != null) {
                gameId = mBundle.getInt("gameId", 0)
                // The intent key "appId" is stored as the game type, not as an id.
                gameType = mBundle.getInt("appId", 0)
                transitionName = mBundle.getString("gameIcon", "")
                gotoCoupon = mBundle.getBoolean("cashCoupon")
            }

            viewModel!!.setGameId(gameId)
            viewModel!!.setGameType(gameType)
            viewModel!!.setTransitionName(transitionName)
            viewModel!!.setAutoLaunchPending(gotoCoupon)
            // With a transition name on Lollipop and above, only the icon loads now, and
            // loadGameDetail waits for the transition end listener. Otherwise the detail loads
            // immediately behind the loading view.
            if (transitionName.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                loadIcon(transitionName, true)
            } else {
                showLoading()
                viewModel!!.loadGameDetail()
            }

        })

    }

    /**
     * Retry path from the base activity's error layout; it repeats the same load that initData
     * starts.
     */
    override fun reload() {
        showLoading()
        viewModel?.loadGameDetail()
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
        // Each event only triggers UI work; the payloads are ignored except the icon URL.
        viewModel?.shareEvent?.observe(this, Observer {
            shareAction?.open()
        })
        viewModel?.myFinishEvent?.observe(this, Observer {
            finishWithTransition()
        })

        viewModel?.commentEvent?.observe(this, Observer {
            // Index 1 is the page the comment event switches to.
            findViewById<ViewPager>(R.id.normal_view).setCurrentItem(1, true)
        })
        viewModel?.getIconUrl()?.observe(this, Observer { gameIcon ->
            if (gameIcon != null) {
                // Loaded without the transition hook, because by this point any enter transition
                // has already been released by the first load.
                loadIcon(gameIcon, false)
            }
        })
        // Relies on page 3 holding a GiftFragment, since the cast throws for any other type. The
        // page switch comes first so the fragment is shown when it is scrolled.
        viewModel?.jumpCashCouponEvent?.observe(this, Observer {
            //跳转到礼包页
            findViewById<ViewPager>(R.id.normal_view).setCurrentItem(3, true)
            (viewModel?.fragments?.get(3) as GiftFragment).scrollToCashCoupon()
        })

    }

    private fun finishWithTransition() {
        supportFinishAfterTransition()
    }

    /**
     * 处理转场动画 - 为SharedElement的View设置动画并且监听
     */
    private fun setSharedElementCallbacks() {
        if (window != null) {
            // A 300 ms ChangeBounds along an arc with both minimum angles at 60 degrees,
            // accelerating, so the icon curves from its source position into place.
            val sharedElementEnterTransition = ChangeBounds()
            sharedElementEnterTransition.duration = 300
            val arcMotion = ArcMotion()
            arcMotion.minimumHorizontalAngle = 60f
            arcMotion.minimumVerticalAngle = 60f

            sharedElementEnterTransition.interpolator = AccelerateInterpolator(2f)

            sharedElementEnterTransition.pathMotion = arcMotion
            window.sharedElementEnterTransition = sharedElementEnterTransition
        }
        if (window != null && window.sharedElementEnterTransition != null) {
            window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {

                }

                // The detail request starts only once the icon has arrived. The listener removes
                // itself so a later return transition on the same window does not reload.
                override fun onTransitionEnd(transition: Transition) {
                    viewModel?.getLoading()?.set(true)
                    showLoading()
                    if (viewModel != null) {
                        viewModel!!.loadGameDetail()
                    }
                    window.sharedElementEnterTransition.removeListener(this)
                    if (viewModel?.getTransitionName() != null) {
                        val transitionName = viewModel!!.getTransitionName()!!
                        // Reloads the icon without the memory cache, so the bordered image drawn
                        // after the transition is a fresh load and not the cached bitmap shown
                        // during it.
                        Glide.with(mBaseActivity)
                                .load(ImageLoader.buildGlideUrl(transitionName))
                                .apply(RequestOptions().transform(BorderTransform(10)).skipMemoryCache(true))
                                .into(findViewById<ImageView>(R.id.iv_icon))
                    }
                }

                override fun onTransitionCancel(transition: Transition) {

                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionResume(transition: Transition) {

                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // The same player hook is called from ScreenshotScrollListener when the first screenshot
        // item leaves full view.
        SmallPlayer.goOnPlayOnPause()
    }

    override fun onBackPressed() {
        // The video player gets the first chance at the back key; when it reports handling it, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // While a swipe-back is sliding, the back key does nothing here and the swipe gesture
            // handles closing.
            if (swipeBackHelper.isSliding) {
                return
            }

            // Finishes with the reverse shared-element animation instead of a plain finish.
            supportFinishAfterTransition()
        } else {
            super.onBackPressed()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK needs the result from the third-party app to fire ShareResultListener
        // callbacks.
        UMShareAPI.get(mBaseActivity).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs when a screenshot viewer returns. The returned "img_current_position" picks the
     * screenshot view that should receive the return animation, and -1 (missing) leaves the
     * default mapping in place.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val sourcePosition = data.getIntExtra("img_current_position", -1)
            val realPosition = sourcePosition
            val playerView = getPlayerView(realPosition) ?: return
            ActivityCompat.setEnterSharedElementCallback(this, object : SharedElementCallback() {
                // Replaces the framework's mapping with the single screenshot view, then clears
                // the callback so later returns start clean. When the view has no transition name,
                // the callback stays set.
                override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                    val name = ViewCompat.getTransitionName(playerView)
                    if (name != null) {
                        names.clear()
                        sharedElements.clear()
                        names.add(name)
                        sharedElements[name] = playerView
                        //映射完成后清除回调
                        ActivityCompat.setEnterSharedElementCallback(this@GameDetailActivity, null)
                    }
                }
            })
        }
    }

    /**
     * Converts a screenshot index into an adapter position. When the game has a video, item 0 of
     * the list is the video, so index 2 becomes position 3. It returns null when that holder is
     * not bound, for example after scrolling off screen.
     */
    private fun getPlayerView(sourcePosition: Int): View? {
        if (sourcePosition == -1) {
            return null
        }
        val recyclerView = rvScreenshot
        val currentPosition = if (viewModel?.gameDetail?.get()?.data?.video.isNullOrEmpty()) sourcePosition else sourcePosition + 1
        val viewHolder = recyclerView
                .findViewHolderForAdapterPosition(currentPosition)
        return viewHolder?.itemView?.findViewById(R.id.screen_icon)
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
        UMShareAPI.get(this).release()
        transitionAnimator?.cancel()
    }

    /**
     * Uses the same mapping as PageChangeListener.onPageSelected: on page 0 a refreshed state of 2
     * or more is clamped to 2 (3 becomes 2), page 1 forces 1, and any other page forces 3.
     */
    override fun onResume() {
        super.onResume()
        when (currentPage) {
            0 -> {
                // refreshDownloadState is called through a nullable view model, so currentState
                // may be null and is then set as-is.
                val currentState = viewModel?.refreshDownloadState()
                if (currentState != null && currentState >= 2) {
                    viewModel?.downloadState?.set(2)
                } else {
                    viewModel?.downloadState?.set(currentState)
                }
            }
            1 -> viewModel?.downloadState?.set(1)
            else -> viewModel?.downloadState?.set(3)
        }
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    /**
     * Gives the label used in the install and error toasts. QZONE maps to the QQ label and the
     * three WeChat targets share one label; any other platform, QQ included, falls back to its
     * enum name.
     */
    private fun getPlatformName(platform: SHARE_MEDIA): String {
        when (platform) {
            SHARE_MEDIA.QZONE -> return "QQ"
            SHARE_MEDIA.WEIXIN -> return "微信"
            SHARE_MEDIA.WEIXIN_CIRCLE -> return "微信"
            SHARE_MEDIA.WEIXIN_FAVORITE -> return "微信"
            SHARE_MEDIA.SINA -> return "新浪"
            else -> return platform.name
        }
    }

    private fun setupAppBarAndPager() {
        // The toolbar fades from transparent to this color as the app bar collapses.
        val titleColor = ContextCompat.getColor(mBaseActivity, R.color.white)
        (findViewById<AppBarLayout>(R.id.app_bar_layout)).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val canScrollVertically = verticalOffset == 0
            binding.refreshLayout.setEnableRefresh(canScrollVertically)
            // The fade fraction is the scrolled distance over the toolbar height, capped at 1.
            // With a 168 px toolbar, an offset of -84 gives 0.5 and -300 gives 1.
            var absVOffset = Math.abs(verticalOffset).toFloat() / findViewById<Toolbar>(R.id.toolbar).height
            if (absVOffset >= 1) absVOffset = 1f
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
                    ColorUtils.blend(absVOffset, Color.TRANSPARENT, titleColor))
            val view = findViewById<LinearLayout>(R.id.layout_top_title)
            view.alpha=absVOffset
        }
        // The offscreen limit equals the fragment count, so every tab stays created while the user
        // switches between them.
        viewModel?.let {
            binding.pager.adapter = QuestionPagerAdapter(supportFragmentManager, it.fragments)
            binding.pager.offscreenPageLimit = it.fragments.size()
            binding.pager.addOnPageChangeListener(PageChangeListener(it, this))
        }

        rvScreenshot = binding.refreshLayout.findViewById(R.id.rv_screenshot)
                                            as RecyclerView
        rvScreenshot.addOnScrollListener(ScreenshotScrollListener())
        // The subscription goes into the view model's disposable container, which ties its
        // lifetime to the view model and not to this activity.
        viewModel?.mDisposable?.add(RxBus.getInstance().subscribe(PageSelectedEvent::class.java,
                Consumer<PageSelectedEvent> {
                    onPageSelectedEvent(it)
                }, Consumer<Throwable> { }))
    }

    /**
     * Keeps the screenshot strip in step with a page selected elsewhere. It scrolls only when the
     * target is outside the visible range: with items 0 to 2 visible, position 4 scrolls and
     * position 1 does not.
     */
    private fun onPageSelectedEvent(event: PageSelectedEvent) {
        var position = event.value ?: return
        // 有视频时截图列表的第一项是视频
        if (!viewModel?.gameDetail?.get()?.data?.video.isNullOrEmpty()) {
            position += 1
        }
        val layoutManager = rvScreenshot.layoutManager ?: return
        // Assumes rv_screenshot uses a LinearLayoutManager; the cast throws for other layout
        // managers.
        val linearLayoutManager = layoutManager as LinearLayoutManager
        val firstItem = linearLayoutManager.findFirstVisibleItemPosition()
        val lastItem = linearLayoutManager.findLastVisibleItemPosition()

        if (position < firstItem || position > lastItem) {
            rvScreenshot.smoothScrollToPosition(position)
        }

    }


    private inner class PageChangeListener(private val viewModel: GameDetailViewModel,
            private val activity: GameDetailActivity) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        /**
         * Page 0 expands the app bar and every other page collapses it, then the tab is mapped to
         * a download state as in onResume.
         */
        override fun onPageSelected(position: Int) {
            activity.currentPage = position
            if (activity.currentPage == 0) {
                (activity.findViewById<AppBarLayout>(R.id.app_bar_layout)).setExpanded(true, true)
            } else {
                (activity.findViewById<AppBarLayout>(R.id.app_bar_layout)).setExpanded(false, true)
            }
            when (position) {
                0 -> {
                    val state = viewModel.refreshDownloadState()
                    if (state >= 2) {
                        viewModel.downloadState.set(2)
                    } else {
                        viewModel.downloadState.set(state)
                    }
                }
                1 -> viewModel.downloadState.set(1)
                else -> viewModel.downloadState.set(3)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     *  描述：接受分享结果的监听器
     */
    private inner class ShareResultListener : UMShareListener {

        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onResult(platform: SHARE_MEDIA) {

            // A WeChat favorite counts as a success. Any other platform counts unless it is one of
            // the listed exclusions; SMS is not excluded here, so an SMS result also completes
            // task 3.
            if (platform.name == "WEIXIN_FAVORITE") {
                ToastUtils.showFormat("分享成功，感谢您支持星河乐园")
                TaskUtils.completeTask(
                        3,
                        "您已完成每日分享任务，请去任务中心领取奖励吧")
            } else if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.showFormat("分享成功，感谢您支持星河乐园")
                TaskUtils.completeTask(
                        3,
                        "您已完成每日分享任务，请去任务中心领取奖励吧")

            }
        }

        /**
         * Errors show a toast only for platforms outside the exclusion list, which here also
         * includes SMS. The throwable is logged only when present.
         */
        override fun onError(platform: SHARE_MEDIA, t: Throwable?) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.showFormat(getPlatformName(platform) + " 未分享成功")
                if (t != null) {
                    Log.d("throw", "throw:" + t.message)
                }
            }
        }

        /**
         * The WeChat favorite target gets its own cancel wording; every other platform gets the
         * generic one.
         */
        override fun onCancel(platform: SHARE_MEDIA) {
            if (platform == SHARE_MEDIA.WEIXIN_FAVORITE) {
                ToastUtils.showFormat("您已经取消收藏")
            } else {
                ToastUtils.showFormat("您已经取消分享")
            }
        }
    }

    /**
     * useExtra is true only for the first load from the intent's transition name. That path
     * resumes the postponed enter transition once the icon is drawn, while the observer path loads
     * with a placeholder.
     */
    private fun loadIcon(icon: String, useExtra: Boolean) {
        val iconGlide = Glide.with(this)
                .load(ImageLoader.buildGlideUrl(icon))
        if (useExtra) {

            iconGlide.apply(RequestOptions().transform(BorderTransform(10)))
                    .into(object : DrawableImageViewTarget(findViewById<ImageView>(R.id.iv_icon)) {
                        // Calling super first puts the drawable into the ImageView before the
                        // pre-draw hook is added, so the transition resumes with the icon in
                        // place.
                        override fun setResource(resource: Drawable?) {
                            super.setResource(resource)

                            val iv = findViewById<ImageView>(R.id.iv_icon)
                                    ?: return
                            // 图标绘制前再继续被推迟的转场动画
                            iv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                                // The listener removes itself on first use, so the transition
                                // resumes exactly once. Returning false when the view is missing
                                // skips that frame.
                                override fun onPreDraw(): Boolean {
                                    val imageView = findViewById<ImageView>(R.id.iv_icon) ?: return false
                                    imageView.viewTreeObserver.removeOnPreDrawListener(this)
                                    supportStartPostponedEnterTransition()
                                    return true
                                }
                            })
                        }
                    })
        } else {
            iconGlide
                    .apply(RequestOptions().transform(BorderTransform(
                            10)).placeholder(R.drawable.ic_empty))
                    .into(findViewById<ImageView>(R.id.iv_icon))

        }
    }

    /**
     * Whenever the first fully visible screenshot item is past index 0, meaning the leading item
     * is partly scrolled out, the shared player pause hook is called. This holds on every scroll
     * event, not just the first.
     */
    private class ScreenshotScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstCompletelyVisibleItemPosition > 0) {
                    SmallPlayer.goOnPlayOnPause()
                }
            }

        }
    }

}
