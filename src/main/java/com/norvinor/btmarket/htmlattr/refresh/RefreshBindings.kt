package com.norvinor.btmarket.htmlattr.refresh

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.b.b
import com.scwang.smartrefresh.layout.b.d

class RefreshBindings {

    companion object RefreshHelper {

        @JvmStatic
        fun bindRefreshListener(smartRefreshLayout: SmartRefreshLayout,
                                onRefreshListener: d) {
            // Overloads of a() are chosen by the listener type: d here registers the refresh
            // listener.
            smartRefreshLayout.a(onRefreshListener)
        }

        @JvmStatic
        fun bindLoadMoreListener(smartRefreshLayout: SmartRefreshLayout,
                                 onLoadMoreListener: b) {
            // The same a() name with a b argument registers the load-more listener.
            smartRefreshLayout.a(onLoadMoreListener)

        }
    }

}
