/*
 * Base class for item bindings that show an app entry. It holds the fixed view references a
 * concrete binding resolves from its inflated layout. It also holds the two bound variables, a
 * GameIconViewModel and an AppEntity, which the subclass setters store and its rebinding reads.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.ui.home.fragment.market.GameIconViewModel;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public abstract class AbstractAppItemBinding2 extends ViewDataBinding {
    public final ImageView iconView;
    public final ImageView thumbView;
    public final LinearLayout actionArea;
    public final View divider;
    public final ProgressButtonColor progressButton;
    public final RelativeLayout infoArea;
    public final TextView synopsisView;
    /**
     * These two variables are assigned and read by subclasses only; nothing in this class sets
     * them.
     */
    protected GameIconViewModel marketItem;
    protected AppEntity appEntity;

    /**
     * The parameter order differs from the field order, and two parameters are ImageViews, so a
     * subclass must pass each view in exactly this sequence; a swap would still compile.
     */
    protected AbstractAppItemBinding2(DataBindingComponent bindingComponent, View view, int localFieldCount,
            RelativeLayout infoArea, ImageView iconView, ImageView thumbView, LinearLayout actionArea,
            View divider, ProgressButtonColor progressButton, TextView synopsisView) {
        super(bindingComponent, view, localFieldCount);
        this.infoArea = infoArea;
        this.iconView = iconView;
        this.thumbView = thumbView;
        this.actionArea = actionArea;
        this.divider = divider;
        this.progressButton = progressButton;
        this.synopsisView = synopsisView;
    }

}
