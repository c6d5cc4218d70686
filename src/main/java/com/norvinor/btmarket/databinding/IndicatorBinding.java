/*
 * Shows an indicator's title and count from an ObservableField<IndicatorTitleEntity>. setIndicator
 * registers a listener on the field in slot 0 and sets bit 0x1. A later value change in that field
 * comes back through onFieldChange and sets the same bit. executeBindings then reads the current
 * entity and writes the title, the count as text and the visibility of the count.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.IndicatorTitleEntity;

public class IndicatorBinding extends IndicatorBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout root;
    private long mDirtyFlags = -1L;

    public IndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // Three tagged views: 0 is the root, 1 the title and 2 the number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, which is used for the indicator field.
        super(bindingComponent, root, 1

                        , (TextView) bindings[1]
                        , (TextView) bindings[2]
                        );
        this.titleText.setTag(null);
        this.numberText.setTag(null);


        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
                // 0x2 is the full-refresh bit; the only mask tested, 0x3, includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // variable id 2 = indicator
            if (2 == variableId) {
                setIndicator((ObservableField<IndicatorTitleEntity>) variable);
            }
            else {
                // Unknown ids report false; for id 2 the cast checks only that the value is an
                // ObservableField, not its element type.
                variableSet = false;
            }
        return variableSet;
    }

    public void setIndicator(ObservableField<IndicatorTitleEntity> Indicator) {
        // Registering before storing means that a later set on this field marks bit 0x1 through
        // onChangeIndicator.
        updateRegistration(0, Indicator);
        this.indicator = Indicator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIndicator((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIndicator(ObservableField<IndicatorTitleEntity> object, int fieldId) {
        // Only fieldId 0, the whole-value change, is acted on. The entity's own properties are not
        // observed, so a change made to the entity in place is not picked up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        final ObservableField<IndicatorTitleEntity> Indicator = this.indicator;
        String indicatorGetNumZERO = null;
        String indicatorGetText = null;
        int indicatorGetNumLess0ViewGONEViewVISIBLE = 0;
        boolean indicatorGetNumLess0 = false;
        long indicatorJavaLangObjectNullIndicatorJavaLangObjectNull = dirtyFlags & 0x3L;
        if (indicatorJavaLangObjectNullIndicatorJavaLangObjectNull != 0) {

            IndicatorTitleEntity indicatorGet = null;
            if(Indicator != null) {
                // With no field or an empty field, the text stays null and the number stays 0.
                indicatorGet = Indicator.get();
            }

            int indicatorGetNum = 0;
            if(indicatorGet != null) {
                indicatorGetText = indicatorGet.getText();
                indicatorGetNum = indicatorGet.getNum();
            }

            indicatorGetNumLess0 = (indicatorGetNum) < (0);
            // The count is shown as its decimal text: 12 gives "12", and a missing entity gives
            // "0".
            indicatorGetNumZERO = ("") + indicatorGetNum;
            if((indicatorJavaLangObjectNullIndicatorJavaLangObjectNull) != (0)) {
                if(indicatorGetNumLess0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // A negative count hides the number view: -1 gives GONE, while 0 or 5 give VISIBLE.
            indicatorGetNumLess0ViewGONEViewVISIBLE = ((indicatorGetNumLess0) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {


                TextViewBindingAdapter.setText(this.titleText, indicatorGetText);

                TextViewBindingAdapter.setText(this.numberText, indicatorGetNumZERO);
            this.numberText.setVisibility(indicatorGetNumLess0ViewGONEViewVISIBLE);
        }
    }

}
