/*
 * Abstract data-binding base for one app list row. It exposes the icon image, the progress
 * download button and the title text as public final view fields. It also keeps a list-item view
 * model and an app entity as protected variables, which a generated subclass sets and binds. The
 * constructor only hands the binding component, root and local-field count to ViewDataBinding and
 * stores the three views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.gameList.AppItemViewModel;
import com.norvinor.btmarket.widget.ProgressButtonColor;

/**
 * 游戏列表的ItemView
 */
public abstract class AbstractAppItemBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final ProgressButtonColor downloadButton;
    public final TextView titleText;

    protected AppItemViewModel listViewModel;
    protected AppEntity app;

    protected AbstractAppItemBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageView iconImage, ProgressButtonColor downloadButton, TextView titleText) {
        super(bindingComponent, root_, localFieldCount);
        this.iconImage = iconImage;
        this.downloadButton = downloadButton;
        this.titleText = titleText;
    }
}
