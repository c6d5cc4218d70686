/*
 * Binds one game row. A GameEntity supplies the icon, title and pinyin initials, and a
 * GameItemViewModel supplies the click command for the filter layout. The setters and setVariable
 * record which input changed as a bit in dirtyFlags and ask for a rebind; executeBindings later
 * takes a snapshot of those bits under the lock, clears them and updates only the views whose bits
 * are set. Bit 0x1 stands for the view model, 0x2 for the entity and 0x4 for a full refresh, and
 * the constructor's call to invalidateAll makes the first pass refresh everything.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.db.entity.GameEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.tradeFilter.GameItemViewModel;

public class GameItemBinding extends GameItemBindingBase {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all five views by
     * their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * The dirty flag.
     */
    private long dirtyFlags = -1;

    /**
     * The root view.
     */
    private final LinearLayout rootLayout;

    /**
     * The child view.
     */
    private final LinearLayout filterLayout;

    /**
     * The child view.
     */
    private final ImageView iconView;

    /**
     * The child view.
     */
    private final TextView titleView;


    /**
     * Constructor GameItemBinding.
     */
    public GameItemBinding(DataBindingComponent e, View view) {
        // mapBindings fills a five-slot array: slot 0 is the root, 1 the pinyin view handed to the
        // base class, 2 the filter layout, 3 the icon and 4 the title.
        this(e, view, mapBindings(e, view, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Constructor GameItemBinding.
     */
    private GameItemBinding(DataBindingComponent e, View view, Object[] objects) {
        super(e, view, 0
                , (TextView) objects[1]
        );

        // Layout views
        this.rootLayout = (LinearLayout) objects[0];
        // Each binding tag is cleared once its view is captured, because the tag was only needed
        // by mapBindings to locate that view.
        this.rootLayout.setTag(null);
        this.filterLayout = (LinearLayout) objects[2];
        this.filterLayout.setTag(null);
        this.iconView = (ImageView) objects[3];
        this.iconView.setTag(null);
        this.titleView = (TextView) objects[4];
        this.titleView.setTag(null);
        this.pinyinView.setTag(null);

        // setRootTag links this binding to the root view so the binding can be looked up from that
        // view later.
        setRootTag(view);
        invalidateAll();
    }


    /**
     * Invalidates all binding objects.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here because 0x4 falls inside both masks, 0x5
            // and 0x6, that executeBindings tests, so every view is rebound on the next pass.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings GameItemBinding.
     *
     * @return hasPendingBindings
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            // Any set bit, including the initial -1 or the 0x4 from invalidateAll, means a bind
            // pass is still owed.
            return this.dirtyFlags != 0;
        }

    }

    /**
     * Called by databinding.
     *
     * @param variableId Variable id.
     * @param value      Variable value.
     * @return true if successful.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {


        // Id 20 selects filterViewModel and id 4 selects gameEntity; any other id returns false so
        // the caller can tell this layout has no such variable.
        if (20 == variableId) {
            setFilterViewModel((GameItemViewModel) value);
        } else if (4 == variableId) {
            setGameEntity((GameEntity) value);
        } else {
            return false;
        }
        return true;
    }

    public void setFilterViewModel(GameItemViewModel filterViewModel_) {
        this.filterViewModel = filterViewModel_;
        synchronized (this) {
            // OR-ing keeps bits already pending from the other setter, so if both setters run
            // before one pass, both groups of views are rebound.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Set the variable gameEntity.
     *
     * @param gameEntity_ Variable value.
     */
    public void setGameEntity(GameEntity gameEntity_) {
        this.gameEntity = gameEntity_;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    /**
     * onFieldChange.
     *
     * @param localFieldId localFieldId
     * @param observable   observable
     * @return onFieldChange
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int i) {

        // The local field count is 0, so no observable is ever registered and there is nothing to
        // react to here.
        return false;
    }




    /**
     * Executes the block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {

            // Copying and clearing the flags under the lock means a setter that runs during the
            // view updates below sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        GameItemViewModel filterViewModel = this.filterViewModel;
        String gameEntityIcon = null;
        String gameEntityPingyinInitials = null;
        String gameEntityTitle = null;
        GameEntity gameEntity = this.gameEntity;
        BindingCommand filterViewModelGetClickCommand = null;

        // 0x5 is the view-model bit plus the full-refresh bit; for example, after only
        // setGameEntity the flags are 0x2, and 0x2 & 0x5 is 0, so the click command is neither
        // read nor rebound.
        if ((dirtyFlags & 0x5L) != 0) {



            if (filterViewModel != null) {
                // read filterViewModel.getClickCommand()
                filterViewModelGetClickCommand = filterViewModel.getClickCommand();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {



            // A null entity leaves all three strings null, so the icon load and both text views
            // are bound with null.
            if (gameEntity != null) {
                gameEntityTitle = gameEntity.getTitle();
                gameEntityPingyinInitials = gameEntity.getPingyinInitials();
                gameEntityIcon = gameEntity.getIcon();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // When the view model is null, the command passed here is null.
            ViewBindings.setOnClick(this.filterLayout, filterViewModelGetClickCommand, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBinder.loadImage(this.iconView, gameEntityIcon, 5, 0, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);

            TextViewBindingAdapter.setText(this.titleView, gameEntityTitle);
            TextViewBindingAdapter.setText(this.pinyinView, gameEntityPingyinInitials);
        }
    }

}
