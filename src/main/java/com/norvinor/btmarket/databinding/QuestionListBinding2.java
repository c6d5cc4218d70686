/*
 * Binds a layout containing the common title include, a MagicIndicator and a ViewPager to a
 * QuestionListViewModel. The indicator uses the tab titles and the view pager of the binding
 * returned by the view model's getBinding. That binding is registered as local field 0, so a
 * notified change sets bit 1. setViewModel sets bit 2 and invalidateAll sets bit 4. The title
 * include receives the view model only on bits 2 or 4, and its bindings run at the end of every
 * pass.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.entity.IndicatorTitleEntity;
import com.norvinor.btmarket.ui.home.fragment.question.QuestionListViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;

public class QuestionListBinding2 extends QuestionListBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Four slots: 0 is the root, 1 the indicator and 2 the title include, all found by tag.
        // Slot 3, the view pager, is found by its id.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"view_common_title"}, new int[]{2},
                new int[]{R.layout.view_common_title});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_pager, 3);
    }

    private long dirtyFlags = -1L;

    private final ViewModelActivityBinding commonTitle;
    private final LinearLayout rootLayout;
    private final MagicIndicator magicIndicator;

    public QuestionListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private QuestionListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the QuestionListBindingBase obtained from getBinding, which
        // is observable because ViewDataBinding is.
        super(bindingComponent, root, 1, (ViewPager) bindings[3]);
        this.commonTitle = ((ViewModelActivityBinding) bindings[2]);
        setContainedBinding(this.commonTitle);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.magicIndicator = ((MagicIndicator) bindings[1]);
        this.magicIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        this.commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((QuestionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QuestionListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 only holds the binding registered in executeBindings. Field id 0 is its
                // whole-object change notification, and it sets bit 1.
                return onChangeViewModel((QuestionListBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(QuestionListBindingBase ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionListViewModel viewModel = this.viewModel;
        ViewPager viewModelVpInContainer = null;
        ArrayList<ObservableField<IndicatorTitleEntity>> viewModelTabsGet = null;
        QuestionListBindingBase viewModelB = null;

        if ((dirtyFlags & 7L) != 0) {


            if (viewModel != null) {
                viewModelB = viewModel.getBinding();
                viewModelTabsGet = viewModel.getIndicatorTitles();
            }
            // Re-registers slot 0 on the current binding, or clears it when getBinding gave null,
            // so a replaced binding stops setting bit 1.
            updateRegistration(0, viewModelB);


            if (viewModelB != null) {
                // The pager comes from the binding returned by the view model, not from this
                // binding's own viewPager field. It stays null when that binding or the view model
                // is null.
                viewModelVpInContainer = viewModelB.viewPager;
            }
        }
        // Mask 6 is bits 2 and 4. A change reported only through slot 0 (flags 1) does not reach
        // the title.
        if ((dirtyFlags & 6L) != 0) {
            this.commonTitle.setViewModel(viewModel);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Rebinds the indicator for any of the three bits. Only the pager and the title list
            // vary; the other arguments are fixed.
            IndicatorBindings.bindIndicator(this.magicIndicator,
                    viewModelVpInContainer,
                    true,
                    viewModelTabsGet,
                    0,
                    false,
                    null,
                    null,
                    null,
                    false,
                    false);
        }
        // Runs the included title's pending bindings after this binding's own work.
        executeBindingsOn(this.commonTitle);
    }
}
