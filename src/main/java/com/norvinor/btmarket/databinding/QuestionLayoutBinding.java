/*
 * Binds a LinearLayout root that includes the common title layout to a QuestionViewModel, and
 * forwards that model to the included ViewModelActivityBinding. Its own flags are bit 1 on
 * setViewModel and bit 2 on invalidateAll. Invalidation, the pending check and binding execution
 * are each passed on to the included binding, so both are kept in step.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.rebate.QuestionViewModel;

public class QuestionLayoutBinding extends QuestionBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds = null;

    static {
        // Sized to the two binding slots. The view_common_title include is placed in slot 1, under
        // the view at index 0.
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0, new String[]{"view_common_title"}, new int[]{1},
                new int[]{R.layout.view_common_title});
    }

    private long dirtyFlags = -1L;

    /**
     * The included title binding. setContainedBinding registers it with this binding, which then
     * drives its invalidation and execution.
     */
    private final ViewModelActivityBinding commonTitle;
    private final LinearLayout rootLayout;

    public QuestionLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private QuestionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.commonTitle = ((ViewModelActivityBinding) bindings[1]);
        setContainedBinding(this.commonTitle);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The include has its own flags, so it must be invalidated separately for its views to be
        // rebound.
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
        // The include is checked as well, so pending work in the title alone still reports true.
        if (this.commonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QuestionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionViewModel viewModel = this.viewModel;

        // Mask 3 matches either bit. The model, which may be null, is forwarded to the title.
        if ((dirtyFlags & 3L) != 0) {
            this.commonTitle.setViewModel(viewModel);
        }
        // Runs the title binding's pending work in the same pass, even when this binding's own
        // flags were 0.
        executeBindingsOn(this.commonTitle);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
