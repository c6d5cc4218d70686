/*
 * Builds the data for the trade-record screen: the screen title, six tab titles and six
 * TradeListFragments. Each fragment gets a "type" argument that its list sends to the server as
 * its filter. The titles list and the fragments array are matched by position, so entry 0 of each
 * belongs to the first tab, and so on.
 */
package com.norvinor.btmarket.ui.tradeRecord

import android.databinding.ObservableField
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel

class TradeRecordViewModel : BaseActivityViewModel() {
    val titles = ArrayList<ObservableField<IndicatorTitleEntity>>()
    val fragments = SparseArray<Fragment>()

    init {
        title.set("交易记录")
        titles.addAll(
            listOf(
                ObservableField(IndicatorTitleEntity("全部", -1)),
                ObservableField(IndicatorTitleEntity("待支付", -1)),
                ObservableField(IndicatorTitleEntity("已购买", -1)),
                ObservableField(IndicatorTitleEntity("出售中", -1)),
                ObservableField(IndicatorTitleEntity("已出售", -1)),
                ObservableField(IndicatorTitleEntity("已下架", -1))
            )
        )
        // Index 0 gets an empty type, which reaches the request unchanged as the first tab's
        // filter.
        var fragment = TradeListFragment()
        fragment.arguments = Bundle().apply {
            this.putString("type", "")
        }
        // Keys 0 to 5 must stay in step with the order of titles; adding a tab means adding both a
        // title and a fragment at the same position.
        fragments.put(0, fragment)

        fragment = TradeListFragment()
        fragment.arguments = Bundle().apply {
            this.putString("type", "Etcpaid")
        }
        fragments.put(1, fragment)

        fragment = TradeListFragment()
        fragment.arguments = Bundle().apply {
            this.putString("type", "Bought")
        }
        fragments.put(2, fragment)

        fragment = TradeListFragment()
        fragment.arguments = Bundle().apply {
            this.putString("type", "OnSell")
        }
        fragments.put(3, fragment)

        fragment = TradeListFragment()
        fragment.arguments = Bundle().apply {
            this.putString("type", "Sold")
        }
        fragments.put(4, fragment)

        fragment = TradeListFragment()
        fragment.arguments = Bundle().apply {
            this.putString("type", "Lower")
        }
        fragments.put(5, fragment)
    }
}
