/*
 * Binds a redeem detail screen. The view model's observable redeemEntity fills an image, a
 * description and a price line, its redeemCommand handles the button click, and the view model is
 * also forwarded to an included common title binding. setViewModel, invalidateAll and changes to
 * the watched redeemEntity field each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then consumes the bits and refreshes only the matching views, re-registering the
 * entity field so that later set calls on it reach onFieldChange.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.RedeemEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.shop.RedeemDetaiViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class RedeemDetailBinding2 extends RedeemDetailBinding {

    /**
     * Ten slots: 0 is the root, 1 to 4 are bound views (image, two text views, redeem button), 5
     * is the included title, and 6 to 9 are views without expressions.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{5}, new int[]{R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        // These ids carry no bound expressions, so mapBindings locates them by id rather than by
        // tag.
        sViewsWithIds.put(R.id.content_area, 6);
        sViewsWithIds.put(R.id.tv_discountPrice, 7);
        sViewsWithIds.put(R.id.goldHave, 8);
        sViewsWithIds.put(R.id.bottom_area, 9);
    }

    private final android.widget.LinearLayout mboundView0;
    private final com.norvinor.btmarket.databinding.ViewModelActivityBinding mboundView02;
    private final com.norvinor.btmarket.widget.ColorPressChangeButton mboundView2;

    public RedeemDetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RedeemDetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: id 0 is viewModel.redeemEntity.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView02 = (com.norvinor.btmarket.databinding.ViewModelActivityBinding) bindings[5];
        this.setContainedBinding(this.mboundView02);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.norvinor.btmarket.widget.ColorPressChangeButton) bindings[4];
        this.mboundView2.setTag(null);
        this.descText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-binding bit 0x4. The 0x7 and 0x6 masks both include it, so
                // a full refresh follows.
                mDirtyFlags = 0x4L;
        }
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((RedeemDetaiViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RedeemDetaiViewModel ViewModel) {
        // Unlike the sibling bindings, this one stores into the inherited viewModel field, which
        // executeBindings reads back.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableField registered in executeBindings by
                // updateRegistration(0, ...).
                return onChangeRedeemEntity((ObservableField<RedeemEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRedeemEntity(ObservableField<RedeemEntity> ViewModelRedeemEntity, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what an ObservableField reports when its value is set, so replacing the
            // entity marks bit 0x1. Other field ids are ignored and return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norvinor.btmarket.entity.RedeemEntity viewModelRedeemEntity = null;
        java.lang.String stringValue = null;
        BindingCommand viewModelRedeemCommand = null;
        com.norvinor.btmarket.ui.shop.RedeemDetaiViewModel viewModel = this.viewModel;
        int viewModelRedeemEntityJifenPrice = 0;
        java.lang.String viewModelRedeemEntityContent = null;
        java.lang.String viewModelRedeemEntityIcon = null;
        android.databinding.ObservableField<com.norvinor.btmarket.entity.RedeemEntity> viewModelRedeemEntity1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



            // The command depends only on the view model. An entity change alone (bit 0x1) leaves
            // viewModelRedeemCommand null and the click binding below untouched.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.redeemCommand
                        viewModelRedeemCommand = viewModel.getRedeemCommand();
                    }
            }
            if (viewModel != null) {
                // read viewModel.redeemEntity
                viewModelRedeemEntity1 = viewModel.getRedeemEntity();
            }
            // Registering slot 0 with the current field moves the change listener off any earlier
            // field; a null field just removes it.
            updateRegistration(0, viewModelRedeemEntity1);


            if (viewModelRedeemEntity1 != null) {
                // read viewModel.redeemEntity.get()
                viewModelRedeemEntity = viewModelRedeemEntity1.get();
            }


            // With no entity, the icon and content stay null and the price stays 0, so the status
            // text becomes 0积分. A jifenPrice of 120 gives 120积分.
            if (viewModelRedeemEntity != null) {
                // read viewModel.redeemEntity.get().icon
                viewModelRedeemEntityIcon = viewModelRedeemEntity.getIcon();
                // read viewModel.redeemEntity.get().content
                viewModelRedeemEntityContent = viewModelRedeemEntity.getContent();
                // read viewModel.redeemEntity.get().jifenPrice
                viewModelRedeemEntityJifenPrice = viewModelRedeemEntity.getJifenPrice();
            }


            // read (viewModel.redeemEntity.get().jifenPrice) + ("积分")
            stringValue = String.valueOf(viewModelRedeemEntityJifenPrice + "积分");
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The image and both texts refresh on any flag, so a new entity, a new view model or a
            // full invalidation all redraw them.
            ImageBinder.loadImage(this.imageView, viewModelRedeemEntityIcon, 0, 0, false, (java.lang.String)null, false, 0, 0, false, false, false, (Refreshable)null, false);
            TextViewBindingAdapter.setText(this.descText, viewModelRedeemEntityContent);
            TextViewBindingAdapter.setText(this.statusText, stringValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView02.setViewModel((viewModel));
            // The redeem command goes on the button from slot 4; a null view model binds a null
            // command.
            ViewBindings.setOnClick(this.mboundView2, viewModelRedeemCommand, false);
        }
        // Runs the included title binding after it has received the view model.
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.redeemEntity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
