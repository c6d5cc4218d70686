/*
 * Abstract binding base for the gift list page. It exposes the search field, the ad image, the
 * gift RecyclerView, its SmartRefreshLayout and the search row. It also keeps the
 * GiftListFragmentViewModel variable that GiftListBindingImpl binds to them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.gift.fragment.GiftListFragmentViewModel;
import com.norvinor.btmarket.widget.AutoImageView;
import com.norvinor.btmarket.widget.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 礼包列表页的dataBinding抽象类
 */
public abstract class GiftListBinding extends ViewDataBinding {

    // views
    public final SearchEditText searchEditText;
    public final AutoImageView imageAd;
    public final RecyclerView recyclerGift;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Mapped by id only (R.id.rl_search) in GiftListBindingImpl and not touched there by any
     * binding.
     */
    public final LinearLayout layoutSearch;

    // variables
    protected GiftListFragmentViewModel viewModel;

    /**
     * GiftListBindingImpl passes 2 as localFieldCount, one for the selected gift and one for the
     * search text.
     */
    protected GiftListBinding(DataBindingComponent bindingComponent, View root,
                              int localFieldCount
        , SearchEditText searchEditText
        , AutoImageView imageAd
        , RecyclerView recyclerGift
        , SmartRefreshLayout refreshLayout
        , LinearLayout layoutSearch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchEditText = searchEditText;
        this.imageAd = imageAd;
        this.recyclerGift = recyclerGift;
        this.refreshLayout = refreshLayout;
        this.layoutSearch = layoutSearch;
    }

}
