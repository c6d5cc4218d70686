/*
 * Declares the base binding for a game-detail screen: it holds public references to the header,
 * toolbar, bottom bar and action views, plus a protected GameDetailViewModel. A subclass supplies
 * setViewModel, which stores the model and binds it to these views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;

public abstract class GameDetailBinding3 extends ViewDataBinding {

    public final ImageButton backButton;
    public final ImageView shareImage;
    public final ImageView menuImage;
    public final ImageView downloadImage;
    public final LinearLayout bottomBar;

    public final RelativeLayout headerLayout;

    public final View divider;
    public final Toolbar toolbar;
    public final TextView titleText;
    protected GameDetailViewModel viewModel;

    /**
     * Receives the views already extracted from the layout along with the count of observable
     * slots, and passes the root and that count to ViewDataBinding.
     */
    protected GameDetailBinding3(android.databinding.DataBindingComponent _bindingComponent, View _root, int localFieldCount, ImageButton backButton,
    ImageView shareImage, ImageView menuImage, ImageView downloadImage, LinearLayout bottomBar, RelativeLayout headerLayout, View divider, Toolbar toolbar, TextView titleText) {
        super(_bindingComponent, _root, localFieldCount);
        this.backButton = backButton;
        this.shareImage = shareImage;
        this.menuImage = menuImage;
        this.downloadImage = downloadImage;
        this.bottomBar = bottomBar;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Each subclass supplies this to store the model and schedule a rebind of the views above.
     */
    public abstract void setViewModel(GameDetailViewModel viewModel);
}
