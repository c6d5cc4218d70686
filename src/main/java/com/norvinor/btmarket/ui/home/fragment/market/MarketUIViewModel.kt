/*
 * Binds one section of the market page. In onStop it reads the section entity, decides whether the
 * section is empty and whether its refresh control shows, and wraps the entity's button in a
 * command. It then picks a layout orientation, divider and adapter from the style code held in
 * page. Next it loads the section's app list into that adapter and, for the simple list styles,
 * waits for one layout pass to publish the list's measured height. onPause forwards to the
 * adapter's item view models.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SnapHelper
import android.text.TextUtils
import android.view.ViewTreeObserver
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.adapter.BigPicAdapter
import com.norvinor.btmarket.adapter.MarketUIAdapter
import com.norvinor.btmarket.adapter.ScrollBigPicAdapter
import com.norvinor.btmarket.adapter.ScrollPictureAdapter
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.MarketUIEntity
import com.norvinor.btmarket.htmlattr.recycleViewAttr.DividerLine
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.mvvm.viewmodel.PagedViewModel

class MarketUIViewModel : PagedViewModel<MarketUIEntity>() {
    val empty: ObservableBoolean = ObservableBoolean()
    val refreshVisible = ObservableBoolean()
    val adapter: ObservableField<BaseBindingAdapter<AppEntity>> = ObservableField()
    val layoutMode: ObservableField<Int> = ObservableField()
    val divider: ObservableField<DividerLine> = ObservableField()
    val itemDecoration: ObservableField<SnapHelper> =
        ObservableField()
    val buttonCommand = ObservableField<BindingCommand<Unit>>()
    /**
     * Height in pixels of the list, published after layout; reset to 0 at the start of each bind.
     */
    val recyclerHeight: ObservableField<Int> = ObservableField()
    override fun onStop() {
        recyclerHeight.set(0)
        // With no item nothing else is touched, so the other fields keep their values from the
        // previous bind.
        if (item == null) return
        item?.run entity@{
            // Empty only when both titles are empty or null and there is no button; one title
            // alone is enough to show the section.
            if (TextUtils.isEmpty(title)
                && TextUtils.isEmpty(title2)
                && button == null
            ) {
                empty.set(true)
            } else {
                empty.set(false)
            }
            // A button whose text contains "换一换" hides the refresh control; a missing button or
            // text counts as false and leaves it visible.
            var isChangeButton = button?.text?.contains("换一换") == true
            refreshVisible.set(!isChangeButton)
            // Without a parent view model, neither the button command nor the adapter is updated.
            viewModel?.run {
                if (this@entity.button == null) {
                    buttonCommand.set(null)
                } else {
                    // A new command is built on each bind, holding the current entity so that a
                    // click uses its button's jump type and parameter.
                    buttonCommand.set(
                        BindingCommand(
                            MarketUIButtonAction(
                                viewModel!!,
                                this@entity,
                                this@MarketUIViewModel
                            )
                        )
                    )
                }

                // A null data list leaves the layout, divider and adapter from the previous bind
                // untouched and skips the height measurement.
                val list = this@entity.data ?: return@run
                // only the simple list styles report their measured height
                var recyc = true
                // the last adapter argument is the item's binding variable id
                when (this@MarketUIViewModel.page) {
                    // SIMPLE and OPEN_SERVICE build the same horizontal adapter; SIMPLE also sets
                    // the divider from createVerticalDivider(0, 0), while OPEN_SERVICE clears it.
                    MarketUIAdapter.UIStyle.SIMPLE.value -> {
                        layoutMode.set(LinearLayoutManager.HORIZONTAL)
                        divider.set(LayoutManagerFactory.createVerticalDivider(0, 0))
                        itemDecoration.set(null)
                        adapter.set(
                            BaseBindingAdapter(
                                viewModel!!,
                                GameDetailViewModel2::class.java,
                                R.layout.item_simple,
                                BR.app
                            )
                        )
                    }
                    // STANDARD stacks game cards vertically and does not measure its height.
                    MarketUIAdapter.UIStyle.STANDARD.value -> {
                        layoutMode.set(LinearLayoutManager.VERTICAL)
                        divider.set(null)
                        itemDecoration.set(null)
                        adapter.set(
                            BaseBindingAdapter(
                                viewModel!!,
                                GameCardViewModel::class.java,
                                R.layout.item_standard,
                                BR.app
                            )
                        )
                        recyc = false
                    }
                    // The three picture styles use their own adapters and skip measurement.
                    MarketUIAdapter.UIStyle.SCROLL_PICTURE.value -> {
                        layoutMode.set(LinearLayoutManager.HORIZONTAL)
                        divider.set(null)
                        itemDecoration.set(null)
                        adapter.set(ScrollPictureAdapter(viewModel!!))
                        recyc = false
                    }
                    MarketUIAdapter.UIStyle.BIG_PICTURE.value -> {
                        layoutMode.set(LinearLayoutManager.VERTICAL)
                        divider.set(null)
                        itemDecoration.set(null)
                        adapter.set(ScrollBigPicAdapter(viewModel!!))
                        recyc = false
                    }
                    MarketUIAdapter.UIStyle.BIG_PICTURE2.value -> {
                        layoutMode.set(LinearLayoutManager.VERTICAL)
                        divider.set(null)
                        itemDecoration.set(null)
                        adapter.set(BigPicAdapter(viewModel!!))
                        recyc = false
                    }
                    MarketUIAdapter.UIStyle.VIDEO_PICTURE.value -> {
                        layoutMode.set(LinearLayoutManager.VERTICAL)
                        divider.set(null)
                        itemDecoration.set(null)
                        adapter.set(
                            BaseBindingAdapter(
                                viewModel!!,
                                GameActionViewModel::class.java,
                                R.layout.item_video_pic,
                                BR.app
                            )
                        )
                        recyc = false
                    }
                    MarketUIAdapter.UIStyle.OPEN_SERVICE.value -> {
                        layoutMode.set(LinearLayoutManager.HORIZONTAL)
                        divider.set(null)
                        itemDecoration.set(null)
                        adapter.set(
                            BaseBindingAdapter(
                                viewModel!!,
                                GameDetailViewModel2::class.java,
                                R.layout.item_simple,
                                BR.app
                            )
                        )
                    }
                    else -> {
                        // An unknown style keeps whatever adapter was set before, so the data goes
                        // to that adapter, or nowhere if none was ever set.
                        recyc = false
                    }

                }
                adapter.get()?.setData(list)
                if (recyc) {
                    // If the list view is not found, recyclerHeight stays 0.
                    val view = binding?.root?.findViewById<RecyclerView>(R.id.common_recyc)
                    if (view != null) {
                        view.getViewTreeObserver()
                            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // The listener removes itself on its first call, so the height
                                    // is read once per bind from the laid-out view.
                                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                                    recyclerHeight.set(view.height)
                                }
                            })
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Lets the current adapter pause the view models of its rows.
        adapter?.get()?.pauseItemViewModels()
    }

    /**
     * Click action for a section button. It reads the entity at click time, so a null button falls
     * back to jump type 1 with a null param, and the section title is passed as the jump title.
     */
    class MarketUIButtonAction(
        private val model: BaseViewModel,
        private val entity: MarketUIEntity,
        private val owner: MarketUIViewModel
    ) : BindingAction {
        override fun call() {
            model.jumpByType(
                entity.button?.jumpType ?: 1,
                title = entity.title,
                param = entity.button?.param
            )
        }
    }
}
