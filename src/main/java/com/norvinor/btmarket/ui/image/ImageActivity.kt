/*
 * Shows a full-screen pager of images from the "screenshot" extra, a "|"-joined path string,
 * starting at the "position" extra and passing the "local" flag to the adapter. The enter
 * transition is postponed until the pager has been posted to, so the shared image can be laid out
 * first. Each page selection updates the view model's position and posts a PageSelectedEvent on
 * RxBus. On exit the activity returns IMG_CURRENT_POSITION, which is -1 when the page is unchanged
 * and otherwise the new index, and remaps the shared element to the image now shown.
 */
package com.norvinor.btmarket.ui.image

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.SharedElementCallback
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.ImageBaseBinding
import com.norvinor.btmarket.htmlattr.pager.PagerBindings
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.PageSelectedEvent
import com.norvinor.btmarket.widget.MyViewPager
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator
import com.norvinor.btmarket.widget.magicindicator.buildins.circlenavigator.CircleNavigator

class ImageActivity : BaseActivity<ImageBaseBinding, ImageViewModel>() {
    /**
     * Start index from the intent; finishAfterTransition compares it with the final page.
     */
    private var position = 0
    private var localImage = false
    private var screenshotPaths = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Paired with the posted supportStartPostponedEnterTransition in initData; without that
        // call the enter transition would stay paused.
        supportPostponeEnterTransition()
        return R.layout.activity_image
    }

    override fun initParam() {
        intent.extras?.also {
            // Missing extras keep the defaults, so an absent "screenshot" yields "" and later one
            // empty entry after the split.
            screenshotPaths = it.getString("screenshot", "")
            position = it.getInt("position", 0)
            localImage = it.getBoolean("local",false)
        }
    }

    override fun initViewModel(): ImageViewModel {
        return ViewModelProviders.of(this)
            .get(ImageViewModel::class.java)
    }

    /**
     * Reads the fields filled by initParam, so it must run after it. For example, "a.jpg|b.jpg"
     * gives images ["a.jpg", "b.jpg"] and two indicator circles.
     */
    override fun initData() {
        viewModel?.images = screenshotPaths.split("|")
        viewModel?.adapter?.setData(viewModel?.images, localImage)
        viewModel?.position = position
        val commonNavigator = CircleNavigator(this)
        commonNavigator.isFollowTouch = true
        commonNavigator.circleCount = viewModel!!.images?.size ?: 0
        commonNavigator.setNormalColor(Color.WHITE)
        commonNavigator.setSelectColor(
            resources.getColor(com.norvinor.btmarket.R.color.blue_normal))
        // A tapped circle jumps the pager to that page, which in turn fires onPageSelected.
        commonNavigator.setCircleClickListener { index ->
            findViewById<MyViewPager>(R.id.view_pager).currentItem = index
        }
        val indicator = findViewById<MagicIndicator>(R.id.indicator)
        indicator.navigator = commonNavigator
        // Links the indicator to the pager so the selected circle follows the current page.
        PagerBindings.bindIndicator(
            indicator,
            findViewById<MyViewPager>(R.id.view_pager)
        )
        // Posting defers the start until the pager's queued work runs, after its pages are
        // attached.
        findViewById<MyViewPager>(R.id.view_pager).post { supportStartPostponedEnterTransition() }
        findViewById<MyViewPager>(R.id.view_pager).addOnPageChangeListener(PageChangeListener())
    }

    /**
     * Only onPageSelected acts; the other callbacks are deliberately empty.
     */
    inner class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Keeps the view model's position on the visible page so the download command saves
            // the image being shown.
            viewModel?.position = position
            RxBus.getInstance().post(PageSelectedEvent().apply {
                value = position
            })
        }

    }

    /**
     * Back and the item-click finish event share one exit path, so both set the result before
     * closing.
     */
    override fun onBackPressed() {
        finishWithTransition()
    }

    private fun finishWithTransition() {
        supportFinishAfterTransition()
    }

    /**
     * Reached through supportFinishAfterTransition, which calls this override on platforms with
     * activity transitions; on older ones the activity just finishes and no result is set here.
     */
    override fun finishAfterTransition() {
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        if (viewPager != null) {
            val position = viewPager.currentItem
            val intent = Intent()
            intent.apply {
                // Compares the start index with the current page: opened at 2 and still on 2
                // returns -1; swiped to 3 returns 3.
                if (this@ImageActivity.position == position) {
                    putExtra(IMG_CURRENT_POSITION, -1)
                } else {
                    // Takes the iv_img of the pager's child at index 1; if there is none, no
                    // callback is installed and the default shared-element mapping is used.
                    val view = viewPager.getChildAt(1)?.findViewById<ImageView>(R.id.iv_img)
                    if (view != null) {
                        ActivityCompat.setEnterSharedElementCallback(
                            this@ImageActivity, ImageSharedElementCallback(
                                view,
                                this@ImageActivity
                            )
                        )
                    }
                    putExtra(IMG_CURRENT_POSITION, position)
                }
            }
            // Must be set before super.finishAfterTransition so the caller receives it; without a
            // pager no result is set.
            setResult(Activity.RESULT_OK, intent)
        }
        super.finishAfterTransition()
    }

    override fun initVariableId(): Int {
        return BR.imageViewModel
    }

    // Maps the shared element to the image currently shown so the return transition targets it
    class ImageSharedElementCallback(
        private val view: ImageView,
        private val activity: ImageActivity
    ) : SharedElementCallback() {
        /**
         * Replaces whatever mapping the framework proposed with the single view whose transition
         * name is set; a view without one leaves the mapping unchanged. ImageItemViewModel assigns
         * that name from its item string in onStop.
         */
        override fun onMapSharedElements(
            names: MutableList<String>,
            sharedElements: MutableMap<String, View>
        ) {
            val viewTransitionName = ViewCompat.getTransitionName(view)
            if (viewTransitionName != null) {
                names.clear()
                sharedElements.clear()
                names.add(viewTransitionName)
                sharedElements[viewTransitionName] = view
            }
        }
    }

    override fun initViewObservable() {
        // Item taps call myFinishEvent, so a tap on an image closes the viewer with the same
        // transition as back.
        viewModel?.myFinishEvent?.observe(this, Observer<Any> {
            finishWithTransition()
        })
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    companion object {
        /**
         * Result extra key; -1 means the page did not change.
         */
        const val IMG_CURRENT_POSITION = "img_current_position"
    }
}
