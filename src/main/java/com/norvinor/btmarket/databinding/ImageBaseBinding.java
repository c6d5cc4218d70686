/*
 * Keeps the image viewer's MagicIndicator and MyViewPager, assigned once from the inflated layout,
 * plus the ImageViewModel that subclasses bind into them.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.image.ImageViewModel;
import com.norvinor.btmarket.widget.MyViewPager;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

public abstract class ImageBaseBinding extends ViewDataBinding {
    public final MagicIndicator magicIndicator;
    public final MyViewPager viewPager;
    protected ImageViewModel mViewModel;

    /**
     * The subclass passes in views it has already resolved, and _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ImageBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator magicIndicator
        , MyViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
