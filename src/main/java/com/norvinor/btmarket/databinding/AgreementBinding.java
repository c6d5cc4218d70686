/*
 * Abstract binding base that keeps five views of an inflated layout as public final fields and a
 * protected view model slot for subclasses to fill. It only stores what its constructor is given.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.agreement.AgreementViewModel;
import com.norvinor.btmarket.widget.SmoothCheckBox;

public abstract class AgreementBinding extends ViewDataBinding {
    public final ImageView arrowImage;
    public final SmoothCheckBox agreeCheckBox;
    public final NestedScrollView scrollView;
    public final LinearLayout contentLayout;
    public final View divider;
    protected AgreementViewModel viewModel;

    protected AgreementBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView arrowImage
        , SmoothCheckBox agreeCheckBox
        , NestedScrollView scrollView
        , LinearLayout contentLayout
        , View divider
    ) {
        // localFieldCount goes to ViewDataBinding, which sizes the table of observables a subclass
        // may register with updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.arrowImage = arrowImage;
        this.agreeCheckBox = agreeCheckBox;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }
}
