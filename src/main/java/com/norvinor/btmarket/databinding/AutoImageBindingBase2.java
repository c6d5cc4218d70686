/*
 * Holds, for a generated data-binding class, the AutoImageView from its layout together with the
 * title and ScreenshotItemViewModel handler variables that a concrete subclass assigns and binds.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvinor.btmarket.ui.tradeDetail.ScreenshotItemViewModel;
import com.norvinor.btmarket.widget.AutoImageView;

public abstract class AutoImageBindingBase2 extends ViewDataBinding {





    /**
     * The title.
     */
    protected String title;





    public final AutoImageView imageView;




    protected ScreenshotItemViewModel handler;



    /**
     * The subclass finds the view when it maps its layout and hands it in here, so it is set once
     * and stays final.
     */
    protected AutoImageBindingBase2(DataBindingComponent
                                            e, View view, int localFieldCount,  AutoImageView imageView_) {
        super(e, view, localFieldCount);
        this.imageView = imageView_;
    }


}
