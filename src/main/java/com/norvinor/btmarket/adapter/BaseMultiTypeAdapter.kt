/*
 * Base RecyclerView adapter that wraps a list of items with one optional header view, one optional
 * footer view and one optional empty-state view, and leaves item holders and item binding to
 * subclasses. Each extra view is inflated once with data binding, and that binding becomes the
 * holder's binding; on bind, only its viewModel or entity variable is set. Positions follow one of
 * two layouts. While the empty view is set and mList is empty, the order is an optional header,
 * the empty view, then an optional footer; otherwise it is an optional header, the items, then an
 * optional footer. The mutators check for empty mode and fall back to notifyDataSetChanged
 * whenever the layout switches.
 */
package com.norvinor.btmarket.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.util.UiUtils

/**
 * 带有头尾以及空布局的多类型Adapter
 */
abstract class BaseMultiTypeAdapter<T : Any, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * Taken from the first parent seen in onCreateViewHolder, so it stays null until the first
     * holder is created.
     */
    var context: Context? = null
        private set

    // 头布局数据
    private var headerView: View? = null
    /**
     * Set on the header binding's BR.viewModel variable at every bind.
     */
    private var headerData: Any? = null
    // 尾布局数据
    private var footerView: View? = null
    /**
     * Set on the footer binding's BR.viewModel variable at every bind.
     */
    private var footerData: Any? = null
    // 空布局数据
    private var emptyView: View? = null
    /**
     * Set on the empty binding's BR.entity variable at every bind.
     */
    private var emptyData: Any? = null

    /**
     * 列表数据
     */
    val mList = arrayListOf<T>()

    /**
     * onCreateViewHolder and onBindViewHolder route by these three values, so an item view type
     * equal to one of them would be treated as the header, footer or empty view.
     */
    private val headerType = 273
    private val footerType = 819
    private val emptyType = 1365

    /**
     * 是否初始化头布局
     */
    private var hasHeader: Boolean = true

    /**
     * 是否初始化尾布局
     */
    private var hasFooter: Boolean = true

    /**
     * 是否初始化空布局
     */
    private var hasEmpty: Boolean = true

    /**
     * 设置头布局
     */
    fun setHeaderView(layoutId: Int, T: Any, context: Context): ViewDataBinding {
        headerData = T
        val headerBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, null, false)
        headerView = headerBinding.root
        headerView!!.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (getHeaderPosition() != -1) {
            notifyItemInserted(getHeaderPosition())
        }
        return headerBinding
    }

    /**
     * Returns -1 only when the empty view is showing and hasHeader is false; every other case
     * gives 0.
     */
    private fun getHeaderPosition(): Int {
        if (getEmptyCount() == 1) {
            return if (hasHeader) {
                0
            } else {
                -1
            }
        }
        return 0
    }

    /**
     * Example in empty mode with both header and footer set: positions 0, 1 and 2 map to header,
     * empty and footer. With no header, 0 maps to empty and 1 to footer. Outside empty mode, with
     * a header and 3 items, positions 1 to 3 are items and position 4 is the footer (4 - 1 - 3 =
     * 0, which is below the footer count of 1).
     */
    override fun getItemViewType(position: Int): Int {
        if (getEmptyCount() == 1) {
            // A header counts only when hasHeader is true and a header view has been set.
            val hasHeaderAndEmpty = hasHeader && getHeaderCount() != 0
            return when (position) {
                0 -> if (hasHeaderAndEmpty) headerType else emptyType
                1 -> if (hasHeaderAndEmpty) emptyType else footerType
                2 -> footerType
                else -> emptyType
            }
        }
        val numHeaders = getHeaderCount()
        if (position < numHeaders) {
            return headerType
        }

        val adjPosition = position - numHeaders
        val adapterCount = mList.size
        if (adjPosition < adapterCount) {
            // The raw position, not adjPosition, is passed to the inherited getItemViewType.
            return super.getItemViewType(position)
        }
        return if (adjPosition - adapterCount < getFooterCount()) {
            footerType
        } else super.getItemViewType(position)

    }

    /**
     * 重写数据数量
     */
    override fun getItemCount(): Int {
        // In empty mode the count is 1 for the empty view, plus 1 for a present header and 1 for a
        // present footer; for example, a header with no footer gives 2.
        if (getEmptyCount() == 1) {
            var count = 1
            //头布局
            if (hasHeader && getHeaderCount() != 0) {
                count += 1
            }
            //尾布局
            if (hasFooter && getFooterCount() != 0) {
                count += 1
            }
            return count
        }
        // Outside empty mode, the header and footer count 1 each whenever their views are set,
        // whatever hasHeader and hasFooter hold.
        return getHeaderCount() + getFooterCount() + mList.size
    }

    /**
     * 空布局存在，且初始化了空布局
     */
    private fun getEmptyCount(): Int {
        // Empty mode needs an empty view, hasEmpty set to true and an empty mList; the result is
        // always 0 or 1.
        if (emptyView == null) return 0
        if (!hasEmpty) return 0

        return if (mList.size == 0) 1 else 0
    }

    /**
     * 设置空数据布局
     *
     * @param layoutId     空布局的 layid
     * @param emptyPercent 相对 screen 高度的百分比，不在 (0, 1] 内时是 MATCH_PARENT
     * @param item         空布局的显示的实体类
     */
    fun setEmptyView(layoutId: Int, item: Any?, context: Context, emptyPercent: Float = 0f) {
        // A null item is replaced by a new EmptyViewEntity.
        emptyData = item ?: EmptyViewEntity()
        // 解析布局
        val emptyBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, null, false)
        emptyView = emptyBinding.root
        // 高度
        var height = -1
        if (emptyPercent > 0 && emptyPercent <= 1) {
            height = (UiUtils.getScreenHeight() * emptyPercent).toInt()
        }
        emptyView!!.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
        hasEmpty = true
        // An insertion is signalled only if the list is already empty; the empty view goes at 1
        // when a header is present, otherwise at 0.
        if (getEmptyCount() == 1) {
            var loc = 0
            if (hasHeader && getHeaderCount() != 0) {
                loc = 1
            }
            notifyItemInserted(loc)
        }
    }

    /**
     * 设置尾布局
     */
    fun setFooterView(layoutId: Int, T: Any, context: Context) {
        footerData = T
        val footerBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, null, false)
        footerView = footerBinding.root
        footerView!!.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        if (getFooterPosition() != -1) {
            notifyItemInserted(getFooterPosition())
        }
    }

    fun removeAllFooters() {
        footerView = null
        footerData = null
        // Removing the footer view changes the item count, so a full refresh is used.
        notifyDataSetChanged()
    }

    private fun getHeaderCount(): Int {
        return if (headerView == null) 0 else 1
    }

    private fun getFooterCount(): Int {
        return if (footerView == null) 0 else 1
    }

    /**
     * In empty mode the footer follows the empty view, at 1, or at 2 with a header; otherwise it
     * sits after the items, for example 1 header + 5 items puts it at 6.
     */
    private fun getFooterPosition(): Int {
        if (getEmptyCount() == 1) {
            var poi = 1
            if (hasHeader && getHeaderCount() != 0) {
                poi += getHeaderCount()
            }
            return if (hasFooter) {
                poi
            } else {
                -1
            }
        }

        return getHeaderCount() + mList.size
    }

    /**
     * 绑定数据
     *
     * @param viewHolder
     * @param position
     */
    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        // Converts to an mList index; for example, adapter position 3 with a header is index 2.
        val realPosition = position - getHeaderCount()
        val type = viewHolder.itemViewType
        if (type == headerType) {
            // The returns inside these let blocks only end the method; if no binding is found,
            // nothing is bound. bindItem is reached only through the last branch.
            DataBindingUtil.getBinding<ViewDataBinding>(headerView!!)?.let {
                it.setVariable(BR.viewModel, headerData)
                return
            }
        } else if (type == emptyType) {
            DataBindingUtil.getBinding<ViewDataBinding>(emptyView!!)?.let {
                it.setVariable(BR.entity, emptyData)
                return
            }
        } else if (type == footerType) {
            DataBindingUtil.getBinding<ViewDataBinding>(footerView!!)?.let {
                it.setVariable(BR.viewModel, footerData)
                return
            }
        } else {
            bindItem(viewHolder, realPosition)
        }
    }

    /**
     * Every header, empty or footer holder wraps the same view object inflated by its setter, not
     * a fresh view per holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (context == null) {
            context = parent.context
        }

        val holder: RecyclerView.ViewHolder
        holder = when (viewType) {
            headerType -> {
                BaseViewHolder(DataBindingUtil.getBinding<ViewDataBinding>(headerView!!)!!)
            }
            emptyType -> {
                BaseViewHolder(DataBindingUtil.getBinding<ViewDataBinding>(emptyView!!)!!)
            }
            footerType -> {
                BaseViewHolder(DataBindingUtil.getBinding<ViewDataBinding>(footerView!!)!!)
            }
            else -> {
                createItemViewHolder(parent, viewType)
            }
        }
        // This cast is unchecked: the three extra types come back as BaseViewHolder whatever VH
        // is.
        return holder as VH
    }

    /**
     * 设置数据
     */
    fun setData(data: List<T>) {
        // Replaces the contents and refreshes everything, which also covers entering or leaving
        // empty mode.
        mList.clear()
        mList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 加载更多
     */
    fun addData(data: List<T>) {
        // Empty mode is checked before adding, so leaving it triggers a full refresh. Otherwise,
        // for example, a header with 4 items plus 3 added notifies an insert at 7 - 3 + 1 = 5,
        // with a count of 3.
        val wasEmpty = getEmptyCount() == 1
        mList.addAll(data)
        if (wasEmpty) {
            notifyDataSetChanged()
            return
        }
        notifyItemRangeInserted(mList.size - data.size + getHeaderCount(), data.size)
    }

    /**
     * 添加一项数据
     */
    fun addItem(position: Int, data: T) {
        // position is an mList index; it is shifted by the header count only for the notification.
        val wasEmpty = getEmptyCount() == 1
        mList.add(position, data)
        if (wasEmpty) {
            notifyDataSetChanged()
            return
        }
        notifyItemInserted(position + getHeaderCount())
    }

    /**
     * 移除一项数据（移动）
     */
    fun removeItem(position: Int) {
        // An empty list is left unchanged, but an out-of-range position still throws from
        // removeAt.
        if (mList.size == 0) return
        mList.removeAt(position)
        // Removing the last item enters empty mode, which changes the layout, so a full refresh is
        // used.
        if (getEmptyCount() == 1) {
            notifyDataSetChanged()
            return
        }
        val loc = position + getHeaderCount()
        notifyItemRemoved(loc)
        // This re-binds the rows from loc onward, so holders that captured an old position at bind
        // time receive a newer one.
        notifyItemRangeChanged(loc, mList.size - loc)
    }

    /**
     * 移除一项数据（不移动）
     */
    fun removeItemAndRefresh(position: Int) {
        // The same removal as removeItem, but always with a full refresh, so no removal animation
        // runs.
        if (mList.size == 0) return
        mList.removeAt(position)
        notifyDataSetChanged()
    }

    fun clearData() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * 创建数据对应的ViewHolder
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * 绑定数据
     */
    abstract fun bindItem(holder: VH, position: Int)
}
