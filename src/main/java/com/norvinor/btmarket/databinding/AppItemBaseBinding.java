/*
 * Keeps the views of an app item as public final fields, each set once in the constructor: the
 * icon, banner image, tag layout, colour layout, name, size, description and download texts, and
 * the action layout. It also keeps the AppItemViewModel presenter and the AppEntity that a
 * subclass binds from.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.home.fragment.market.AppItemViewModel;

public abstract class AppItemBaseBinding extends ViewDataBinding {
    protected AppItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView appIcon
            , com.norvinor.btmarket.widget.AutoImageView bannerImage
            , android.widget.LinearLayout tagLayout
            , com.norvinor.btmarket.widget.ColorRelativeLayout colorLayout
            , android.widget.TextView nameText
            , android.widget.TextView sizeText
            , android.widget.TextView descText
            , android.widget.TextView downloadText
            , com.norvinor.btmarket.widget.AutoRelativeLayout actionLayout
        ) {
        // localFieldCount tells ViewDataBinding how many observable fields this binding tracks for
        // change callbacks.
        super(bindingComponent, root, localFieldCount);
        this.appIcon = appIcon;
        this.bannerImage = bannerImage;
        this.tagLayout = tagLayout;
        this.colorLayout = colorLayout;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.descText = descText;
        this.downloadText = downloadText;
        this.actionLayout = actionLayout;
    }

    /**
     * presenter and app are protected and start null. They hold whatever a subclass setter last
     * stored, and they are read when bindings execute.
     */
    protected AppItemViewModel presenter;
    public final android.widget.ImageView appIcon;
    public final com.norvinor.btmarket.widget.AutoImageView bannerImage;
    public final android.widget.LinearLayout tagLayout;
    public final com.norvinor.btmarket.widget.ColorRelativeLayout colorLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView sizeText;
    public final android.widget.TextView descText;
    public final android.widget.TextView downloadText;
    public final com.norvinor.btmarket.widget.AutoRelativeLayout actionLayout;
    protected AppEntity app;

}
