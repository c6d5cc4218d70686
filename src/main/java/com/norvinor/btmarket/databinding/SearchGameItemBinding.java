/*
 * Binds one search result row. A click on the row goes to the KeyWordItemViewModel's search
 * command, and the title text comes from the GameEntity. Each setter stores its variable, sets a
 * dirty bit (0x1 for the presenter, 0x2 for the game) and requests a rebind, and invalidateAll
 * sets 0x4. executeBindings takes and clears the flags, then updates only the parts whose input
 * changed.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.db.entity.GameEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.ui.search.KeyWordItemViewModel;

public class SearchGameItemBinding extends SearchGameBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView titleText;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SearchGameItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two tagged views: index 0 the row layout and index 1 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SearchGameItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks (0x5 and 0x6), so the click command and the title are
                // both refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 20 and 4 return false so the caller can tell the variable was not taken.
        if (20 == variableId) {
            setPresenter((KeyWordItemViewModel) variable);
        }
        else if (4 == variableId) {
            setGame((GameEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(KeyWordItemViewModel presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setGame(GameEntity game) {
        this.game = game;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set by a concurrent setter for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String gameTitle = null;
        com.norvinor.btmarket.ui.search.KeyWordItemViewModel presenter = this.presenter;
        com.norvinor.btmarket.mvvm.command.BindingCommand presenterSearchCommand = null;
        com.norvinor.btmarket.db.entity.GameEntity game = this.game;

        // Runs when the presenter changed or on a full rebind. After only setGame (0x2) this is
        // skipped, and the row keeps its current click command.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null presenter leaves the command null, and that null is still passed to
                // setOnClick below.
                if (presenter != null) {
                    // read presenter.searchCommand
                    presenterSearchCommand = presenter.getSearchCommand();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null game leaves the title null, and the text view is set from it.
                if (game != null) {
                    // read game.title
                    gameTitle = game.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindings.setOnClick(this.rootLayout, presenterSearchCommand, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, gameTitle);
        }
    }
}
