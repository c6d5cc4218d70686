/*
 * Declares the view holder for an about screen: a title text, a content layout and a footer text,
 * plus a protected slot for an AboutViewModel. Concrete subclasses locate these views and pass
 * them to the constructor.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.about.AboutViewModel;

public abstract class AboutBinding extends ViewDataBinding {
    protected AboutViewModel mViewModel;
    public final TextView titleText;
    public final RelativeLayout contentLayout;
    public final TextView footerText;
    /**
     * The three views must be located before this runs, because the fields are final and are
     * assigned only here.
     */
    protected AboutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ,TextView titleText
        ,RelativeLayout contentLayout
        ,TextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
            this.titleText = titleText;
            this.contentLayout = contentLayout;
            this.footerText = footerText;
    }
}
