/*
 * Connects the refresh and load-more callbacks of a SmartRefreshLayout to listeners supplied by
 * data binding.
 */
package com.norvinor.btmarket.htmlattr.refresh

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RefreshBindings {

    companion object RefreshHelper {

        @JvmStatic
        fun bindRefreshListener(smartRefreshLayout: SmartRefreshLayout,
                                onRefreshListener: OnRefreshListener?) {
            // A null listener is forwarded as it is rather than being skipped.
            smartRefreshLayout.setOnRefreshListener(onRefreshListener)
        }

        @JvmStatic
        fun bindLoadMoreListener(smartRefreshLayout: SmartRefreshLayout,
                                 onLoadMoreListener: OnLoadMoreListener?) {
            smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener)

        }
    }

}
