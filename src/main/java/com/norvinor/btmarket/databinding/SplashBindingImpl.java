/*
 * Binds the splash screen's image to the icon of the ad held in the view model's observable ad
 * field. Setting a view model, a change of that field, or a full invalidation each sets a bit in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, moves the
 * listener onto the current ad field and reloads the image. The dirty flags are the state shared
 * between the setters, the field listener and the binding pass, and each access to them is made
 * under the object's lock.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.AdEntity;
import com.norvinor.btmarket.ui.splash.SplashViewModel;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class SplashBindingImpl extends SplashBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 the splash
     * image; both are found by binding tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.splashBackGround, 2);
        sViewsWithIds.put(R.id.ll_count, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.jumpView, 5);
        sViewsWithIds.put(R.id.jumpHintView, 6);
        sViewsWithIds.put(R.id.goView, 7);
        sViewsWithIds.put(R.id.bottomArea, 8);
    }
    // views
    private final RelativeLayout rootLayout;

    public SplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables watched, the single ad field in slot 0. The casts
        // follow the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            );
        this.splashImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the invalidate bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 41 is the same variable id sent to notifyPropertyChanged. Any other id is refused
            // with false, so the caller knows the variable does not belong to this layout.
            if (41 == variableId) {
                setViewModel((SplashViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(SplashViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdField((ObservableField<AdEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdField(ObservableField<AdEntity> AdField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 is what ObservableField.set reports, so a new ad value marks
                        // the image for reloading.
                        dirtyFlags |= 0x1L;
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
            // The bits are taken and cleared under the lock. A change that lands during this pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String adFieldIconUrl = null;
        com.norvinor.btmarket.entity.AdEntity adFieldGet = null;
        com.norvinor.btmarket.ui.splash.SplashViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<com.norvinor.btmarket.entity.AdEntity> adField = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adField
                    adField = viewModel.getAdField();
                }
                // Moves the listener from the previously bound field to this one; a null field
                // just drops the old registration.
                updateRegistration(0, adField);


                if (adField != null) {
                    // read viewModel.adField.get()
                    adFieldGet = adField.get();
                }


                if (adFieldGet != null) {
                    // read viewModel.adField.get().icon
                    adFieldIconUrl = adFieldGet.getIcon();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, no ad or no icon, the url passed is null. Example: setViewModel
            // sets 0x2, and 0x2 & 0x7 is non-zero, so the icon of the current ad is read and
            // loaded.
            ImageBinder.loadImage(this.splashImage, adFieldIconUrl, 0,0, false, (java.lang.String) null, false, 0, 0, false, false, false, (com.norvinor.btmarket.interfaces.Refreshable) null, false);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
