/*
 * Holds a UserRankListViewModel reference and one ViewPager; subclasses look the pager up and pass
 * it, with their observable slot count, to the constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvinor.btmarket.ui.userranklist.UserRankListViewModel;

public abstract class UserRankListPagerBinding extends ViewDataBinding
{

    protected UserRankListViewModel viewModel;

    /**
     * Assigned once in the constructor; UserRankListTitleBinding binds its indicator to this
     * pager.
     */
    public final ViewPager viewPager;

    protected UserRankListPagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ViewPager viewPager)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
}
