/*
 * Market home list adapter that maps each MarketUIEntity style code to a layout and a section view
 * model through MultiItemAdapter.addItemType, and asks for more data as the user nears the end.
 * The codes are registered in init, before any binding. Several styles share multi_item_common or
 * multi_item_common_big together with MarketUIViewModel. Every bind first runs checkLoadMore,
 * which calls the registered listener when the bound position is within loadMoreThreshold of the
 * last position.
 */
package com.norvinor.btmarket.adapter

import android.support.v7.widget.RecyclerView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.MarketUIEntity
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.home.fragment.market.BannerSectionViewModel
import com.norvinor.btmarket.ui.home.fragment.market.CommentWallSectionViewModel
import com.norvinor.btmarket.ui.home.fragment.market.MarketCustomMenuViewModel
import com.norvinor.btmarket.ui.home.fragment.market.MarketItemViewModel
import com.norvinor.btmarket.ui.home.fragment.market.MarketUIViewModel

class MarketUIAdapter(parentViewModel: BaseViewModel):MultiItemAdapter<MarketUIEntity>(parentViewModel){
    init {
        registerItemTypes()
    }

    /**
     * 定义类型
     */
    enum class UIStyle(val value: Int) {
        /**
         * 横幅UI
         */
        BANNER(1),

        /**
         * 菜单样式UI
         */
        MENU(2),

        /**
         * 通用风格UI
         */
        SIMPLE(3),

        /**
         * 标准样式UI
         */
        STANDARD(4),

        /**
         * 大图样式UI
         */
        BIG_PICTURE(5),

        /**
         * 视频图片样式UI
         */
        VIDEO_PICTURE(6),

        /**
         * 滚动图片样式UI
         */
        SCROLL_PICTURE(10),

        /**
         * 交流墙卡片样式UI
         */
        COMMENT_WALL(11),

        /**
         * 开服列表
         */
        OPEN_SERVICE(12),

        /**
         * 滚动颜色
         */
        SCROLL_COLOR(13),

        /**
         * 大图样样式2
         */
        BIG_PICTURE2(16)
    }

    /**
     * 注册类型
     */
    private fun registerItemTypes() {
        // STANDARD, SIMPLE and VIDEO_PICTURE share one layout, and BIG_PICTURE shares one with
        // BIG_PICTURE2; they differ only in their codes.
        addItemType(UIStyle.BANNER.value, R.layout.multi_item_banner, viewModelClass = BannerSectionViewModel::class.java)
        addItemType(UIStyle.MENU.value, R.layout.multi_item_menu, viewModelClass = MarketCustomMenuViewModel::class.java)
        addItemType(UIStyle.SIMPLE.value, R.layout.multi_item_common, viewModelClass = MarketUIViewModel::class.java)
        addItemType(UIStyle.STANDARD.value, R.layout.multi_item_common, viewModelClass = MarketUIViewModel::class.java)
        addItemType(UIStyle.BIG_PICTURE.value, R.layout.multi_item_common_big, viewModelClass = MarketUIViewModel::class.java)
        addItemType(UIStyle.VIDEO_PICTURE.value, R.layout.multi_item_common, viewModelClass = MarketUIViewModel::class.java)
        addItemType(UIStyle.SCROLL_PICTURE.value, R.layout.multi_item_common_scroll_pic, viewModelClass = MarketUIViewModel::class.java)
        addItemType(UIStyle.COMMENT_WALL.value, R.layout.multi_item_comment_wall, viewModelClass = CommentWallSectionViewModel::class.java)
        addItemType(UIStyle.OPEN_SERVICE.value, R.layout.multi_item_common_oepn_server, viewModelClass = MarketUIViewModel::class.java)
        addItemType(UIStyle.SCROLL_COLOR.value, R.layout.multi_item_scroll_color, viewModelClass = MarketItemViewModel::class.java)
        addItemType(UIStyle.BIG_PICTURE2.value, R.layout.multi_item_common_big, viewModelClass = MarketUIViewModel::class.java)
    }

    /**
     * checkLoadMore runs before the base bind. With a threshold of 1, only the last position
     * triggers it, and every rebind of that position triggers it again.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        checkLoadMore(position)
        super.onBindViewHolder(viewHolder, position)
    }


    //region 加载更多
    interface LoadMoreListener {
        fun onLoadMore()
    }

    /**
     * The number of final positions that trigger load-more; for example, with 20 items and a
     * threshold of 1, only position 19 does (19 >= 20 - 1).
     */
    private var loadMoreThreshold = 1

    /**
     * Holds a single listener: setting another replaces it, and with none set, checkLoadMore does
     * nothing.
     */
    private var loadMoreListener: LoadMoreListener? = null

    private fun checkLoadMore(position: Int) {
        if (position >= itemCount - loadMoreThreshold) {
            loadMoreListener?.onLoadMore()
        }
    }

    fun setLoadMoreListener(requestLoadMoreListener: LoadMoreListener) {
        loadMoreListener = requestLoadMoreListener
    }
    //endregion
}
