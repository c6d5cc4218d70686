/*
 * Abstract binding for a welfare point item row. It keeps a bottom RelativeLayout, a
 * ColorRelativeLayout, and slots for a WelfarePointDetailEntity and its view model. The
 * constructor forwards the component, root and field count to ViewDataBinding and stores both
 * views for a subclass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.entity.WelfarePointDetailEntity;
import com.norvinor.btmarket.ui.welfarepoint.WelfarePointDetailViewModel;
import com.norvinor.btmarket.widget.ColorRelativeLayout;

public abstract class WelfarePointItemBaseBinding extends ViewDataBinding {

    public final RelativeLayout bottomLayout;
    public final ColorRelativeLayout colorLayout;

    protected WelfarePointItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                , RelativeLayout bottomLayout
                , ColorRelativeLayout colorLayout
            ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.bottomLayout = bottomLayout;
            this.colorLayout = colorLayout;
    }

    /**
     * Both slots start null; nothing in this class assigns them.
     */
    protected WelfarePointDetailEntity entity;
    protected WelfarePointDetailViewModel viewModel;
}
