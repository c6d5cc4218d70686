/*
 * Base for the market page view models. It exposes a refresh listener, a load-more listener and a
 * MarketUIAdapter, which are null here; only subclasses can assign them, since the setters are
 * protected.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import com.norvinor.btmarket.adapter.MarketUIAdapter
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel

open class HomeBaseViewModel : BaseViewModel() {

    open var refreshListener: com.scwang.smartrefresh.layout.listener.OnRefreshListener? = null
        protected set
    open var loadMoreListener: com.scwang.smartrefresh.layout.listener.OnLoadMoreListener? = null
        protected set
    open var adapter: MarketUIAdapter? = null
        protected set

}
