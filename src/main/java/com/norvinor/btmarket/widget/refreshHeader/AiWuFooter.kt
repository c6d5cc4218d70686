package com.norvinor.btmarket.widget.refreshHeader

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

/**
 * The app's load-more footer: one line of text that follows the layout's state.
 */
class AiWuFooter(context: Context) : TextView(context), RefreshFooter {

    init {
        gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        text = "上拉加载更多"
    }

    override fun getView(): View = this

    /**
     * Only the three load states set text. Other states keep whatever was shown last, such as the
     * finish message.
     */
    override fun onStateChanged(layout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullUpToLoad -> text = "上拉加载更多"
            RefreshState.ReleaseToLoad -> text = "释放立即加载"
            RefreshState.Loading -> text = "正在加载..."
            else -> {
            }
        }
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        text = if (success) "加载完成" else "加载失败"
        // Milliseconds the layout waits before closing the footer; 0 closes it at once.
        return 0
    }
}
