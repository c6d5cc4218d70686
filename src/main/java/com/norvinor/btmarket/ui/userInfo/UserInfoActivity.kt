/*
 * Shows a user's profile screen with a blurred avatar header and a two-page pager of comment and
 * collection lists for that user. initViewModel reads the user id from the launching intent, flags
 * whether it is someone other than the stored user, and seeds two indicator titles. initData then
 * requests the profile and builds the pager. setupPager reads viewModel.userId, so it depends on
 * initViewModel having set it first. Two title bars are swapped to match the selected page, and
 * when the view model reports updated user info the avatar is loaded through Glide into the header
 * image.
 */
package com.norvinor.btmarket.ui.userInfo

import jp.wasabeef.glide.transformations.BlurTransformation
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.ObservableField
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.graphics.Palette
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.UserInfoBinding
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.AppPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition

class UserInfoActivity : BaseActivity<UserInfoBinding, UserInfoViewModel>() {
    companion object {
        /**
         * Intent extra key for the profile's user id; when the extra is absent, initViewModel uses
         * 0.
         */
        const val USER_ID = "user_id"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        setImmersionBarColor(R.color.red_fff3f3, false)
        return R.layout.activity_user_info
    }

    override fun initData() {
        // The profile result comes back through userInfoUpdated, observed in initViewObservable;
        // reload triggers the same request again.
        viewModel?.requestUserInfo()
        viewModel?.loadData()
        setupPager()
    }

    /**
     * 初始化评论、收藏两个分页与ViewPager
     */
    private fun setupPager() {
        val args = Bundle()
        // Both fragments share this one Bundle, so both get the same to_user_id; with a null view
        // model the id is 0.
        args.putLong("to_user_id", viewModel?.userId ?: 0L)
        val pagerRv1 = CommentListFragment()
        pagerRv1.arguments = args
        // Keys 0 and 1 must line up with the page positions that showTitle and the title tab
        // listeners switch between.
        viewModel?.fragments?.put(0, pagerRv1)
        val pagerRv2 = CollectionListFragment()
        pagerRv2.arguments = args
        viewModel?.fragments?.put(1, pagerRv2)
        binding.viewPager.adapter =
                QuestionPagerAdapter(supportFragmentManager, viewModel?.fragments)
        // Only page selection matters here: each selected page is passed to showTitle so the
        // matching title bar is shown.
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                showTitle(position)
            }
        })
        bindTitleTabClicks()
        // The pager starts on page 0, so the first title bar is made visible before any page
        // change fires.
        showTitle(0)
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
    }

    /**
     * Only positions 0 and 1 change visibility; any other position leaves both bars as they were.
     * For example, selecting page 1 hides fl_title1 and shows fl_title2.
     */
    fun showTitle(position: Int) {
        when (position) {
            0 -> {
                findViewById<FrameLayout>(R.id.fl_title1).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_title2).visibility = View.GONE
            }
            1 -> {
                findViewById<FrameLayout>(R.id.fl_title1).visibility = View.GONE
                findViewById<FrameLayout>(R.id.fl_title2).visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * 初始化顶部指示栏
     */
    private fun bindTitleTabClicks() {
        // The first two children of each title bar act as tabs. A tap moves the pager to a fixed
        // page and returns early when that page is already current, so no extra page change or
        // showTitle call happens.
        findViewById<FrameLayout>(R.id.fl_title1).getChildAt(0)
            .setOnClickListener {
                if (findViewById<ViewPager>(R.id.view_pager).currentItem == 1) return@setOnClickListener
                findViewById<ViewPager>(R.id.view_pager)
                    .setCurrentItem(1)
            }
        findViewById<FrameLayout>(R.id.fl_title1).getChildAt(1)
            .setOnClickListener {
                if (findViewById<ViewPager>(R.id.view_pager).currentItem == 0) return@setOnClickListener
                findViewById<ViewPager>(R.id.view_pager)
                    .setCurrentItem(0)
            }

        findViewById<FrameLayout>(R.id.fl_title2).getChildAt(0)
            .setOnClickListener {
                if (findViewById<ViewPager>(R.id.view_pager).currentItem == 0) return@setOnClickListener
                findViewById<ViewPager>(R.id.view_pager)
                    .setCurrentItem(0)
            }
        findViewById<FrameLayout>(R.id.fl_title2).getChildAt(1)
            .setOnClickListener {
                if (findViewById<ViewPager>(R.id.view_pager).currentItem == 1) return@setOnClickListener
                findViewById<ViewPager>(R.id.view_pager)
                    .setCurrentItem(1)
            }
    }

    override fun reload() {
        viewModel?.requestUserInfo()
    }

    override fun initViewModel(): UserInfoViewModel {
        val model =
            ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
        intent?.let {
            // A missing extra gives 0, which is then compared with AppPrefs.userIdSimple like any
            // other id.
            model.userId = it.getLongExtra(USER_ID, 0L)
            model.isOtherUser.set(AppPrefs.userIdSimple != model.userId)
            // Titles are added in pager order, comments then collections, each with -1 as the
            // second IndicatorTitleEntity argument. The text uses "my" wording when the id matches
            // the stored user and "his" wording otherwise.
            model.indicatorTitles.addAll(
                listOf(
                    ObservableField(
                        IndicatorTitleEntity(
                            if (AppPrefs.userIdSimple == model.userId) "我的评论" else "他的评论",
                            -1
                        )
                    ),
                    ObservableField(
                        IndicatorTitleEntity(
                            if (AppPrefs.userIdSimple == model.userId) "我的收藏" else "他的收藏",
                            -1
                        )
                    )
                )
            )
        }
        return model
    }

    fun initParamNewIntent(intent: Intent) {
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        // Each emission reloads the header image from whatever user value the view model holds at
        // that moment.
        viewModel?.userInfoUpdated?.observe(this, Observer {
            loadBlurredAvatar()
        })
    }


    /**
     * 更新用戶信息
     */
    private fun loadBlurredAvatar() {
        viewModel?.let {
            val user = it.user.get()
            // Nothing is requested when the user is null or has no avatar, so the header keeps its
            // current image.
            if (user != null && !user.Avatar.isNullOrEmpty()) {
                // The transforms run in the listed order, blur first and then center crop, and the
                // result is decoded as a Bitmap for the custom target.
                Glide.with(mBaseActivity).asBitmap().load(user.Avatar).apply(
                    RequestOptions().dontAnimate()
                        .error(R.color.black)
                        .transforms(
                            BlurTransformation(25, 8),
                            CenterCrop()
                        )
                ).into(AvatarPaletteTarget(binding.levelImage, this))
            }
        }
    }


    /**
     * Glide target that writes the decoded bitmap into the header image view. When Glide clears
     * the request, onResourceCleared puts the placeholder back.
     */
    private class AvatarPaletteTarget(view: ImageView, private val activity: UserInfoActivity) :
        com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap>(view) {
        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            view.setImageDrawable(placeholder)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            view.setImageBitmap(resource)
            // Any exception from building the Palette is caught and printed, so the bitmap already
            // set on the view stays displayed.
            try {
                //异步解析
                Palette.from(resource).generate { }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
