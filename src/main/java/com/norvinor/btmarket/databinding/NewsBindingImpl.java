/*
 * Binds the news screen by mapping four slots from the inflated tree. The indicator in slot 1 is
 * driven by the view model's titles and the pager in slot 3, and the model is forwarded to the
 * included title bar. setViewModel and invalidateAll mark bits in mDirtyFlags and request a
 * rebind; executeBindings applies them and then runs the title's own bindings.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.ui.news.NewsViewModel;
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator;

import java.util.ArrayList;
import com.norvinor.btmarket.htmlattr.indicator.IndicatorBindings;

public class NewsBindingImpl extends AbstractNewsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ViewModelActivityBinding mboundView1;
    private final LinearLayout mboundView0;
    private final MagicIndicator mboundView2;
    // bit 0 (0x1L): viewModel changed, bit 1 (0x2L): everything invalidated
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include at root index 0 stores the title binding in slot 2 of the four.
        sIncludes.setIncludes(0, new String[]{"view_common_title"}, new int[]{2}, new int[]{R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        // The pager is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public NewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewPager) bindings[3]
        );
        this.mboundView1 = (ViewModelActivityBinding) bindings[2];
        setContainedBinding(this.mboundView1);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MagicIndicator) bindings[1];
        // Clears the tag that mapBindings used to find the indicator.
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 mask with 0x2, so the first pass is a full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 41 is rejected with false.
        if (41 == variableId) {
            setViewModel((NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NewsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0 is ORed in, which keeps a pending full rebind intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means bits set during this pass trigger a later pass instead
            // of being lost.
            mDirtyFlags = 0;
        }
        NewsViewModel viewModel = mViewModel;
        ArrayList titles = null;
        // A mask of 0x1 or 0x2 passes the 0x3 test; a null model leaves titles null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.titles
                titles = viewModel.getTitles();
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setViewModel(viewModel);
            IndicatorBindings.bindIndicator(this.mboundView2, this.viewPager, true, titles, 0, false, null, null, null, false, false);
        }
        // Runs after the title received the model, so it binds the same one.
        executeBindingsOn(this.mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }
}
