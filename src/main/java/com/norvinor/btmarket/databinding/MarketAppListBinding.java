/*
 * Binds a MarketUIViewModel to a card layout with a title, a clickable button row (text plus
 * icon), a spacer view and a RecyclerView. Each of the view model's eight observable fields gets a
 * listener slot (local ids 0 to 7) and a bit in mDirtyFlags (0x1 to 0x80). Bit 0x100 marks a new
 * view model and 0x200 a full invalidation. Listeners, setViewModel and invalidateAll only set
 * bits and request a rebind. executeBindings later takes the bits under the lock, re-reads and
 * re-registers only the inputs whose bits are set, and then pushes the results to the views.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.MarketUIEntity;
import com.norvinor.btmarket.entity.UIButtonEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.DividerLine;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.MarketUIViewModel;

/**
 * The four public views appList, container, rootLayout and titleView, and the marketFragment
 * field, come from MarketBaseBinding; the other five views are held privately here.
 */
public class MarketAppListBinding extends MarketBaseBinding {

    /**
     * Both are null, so the layout has no included layouts and no views looked up by id;
     * mapBindings alone supplies every view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final CardView cardView;
    private final LinearLayout contentLayout;
    private final ImageView iconImage;
    private final TextView nameText;
    private final View dividerView;
    /**
     * Uses the bit layout from the overview; the all-ones start value is replaced by 0x200 when
     * the constructor calls invalidateAll, before any binding pass.
     */
    private long mDirtyFlags = -1;

    public MarketAppListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 9 views, so it covers index 8, the highest index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MarketAppListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable listener slots, matching local ids 0 to 7 in
        // onFieldChange; array indexes 7, 3, 1 and 2 become appList, container, rootLayout and
        // titleView in the base class.
        super(bindingComponent, root, 8
                , (RecyclerView) bindings[7], (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[1], (TextView) bindings[2]);
        // Each setTag(null) clears the tag by which mapBindings found that view, leaving the tag
        // free for other use.
        this.appList.setTag(null);
        this.container.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.iconImage = (ImageView) bindings[5];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        this.dividerView = (View) bindings[8];
        this.dividerView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the single bit 0x200; every section mask in executeBindings
            // contains 0x200, so this one bit recomputes every value, and it is the only bit that
            // runs the container border block.
            mDirtyFlags = 0x200L;
        }
        // Only schedules executeBindings; the views are not updated during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one a listener adds while a pass is
            // running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is handled; any other id returns false so the caller can tell this
        // layout has no such variable, and a non-MarketUIViewModel value for id 20 throws
        // ClassCastException.
        if (20 == variableId) {
            setViewModel((MarketUIViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MarketUIViewModel viewModel) {
        // Stored before the bit is set so the next pass reads the new model.
        this.marketFragment = viewModel;
        synchronized (this) {
            // 0x100 is in every section mask except the border block's 0x200, so a new view model
            // refreshes every value taken from the model.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners on this binding that variable 20 changed; the rebind itself is
        // requested, not run here.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 snap helper,
        // 1 orientation, 2 divider, 3 adapter, 4 margin, 5 expanded, 6 click command, 7 loading;
        // an unknown slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDecoration((ObservableField<android.support.v7.widget.SnapHelper>) object, fieldId);
            case 1:
                return onChangeOrientation((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeDivider((ObservableField<DividerLine>) object, fieldId);
            case 3:
                return onChangeAppList((ObservableField<BaseBindingAdapter<AppEntity>>) object, fieldId);
            case 4:
                return onChangeMargin((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeClickCommand((ObservableField<BindingCommand<kotlin.Unit>>) object, fieldId);
            case 7:
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDecoration(final ObservableField<android.support.v7.widget.SnapHelper> DECORATION, int fieldId) {
        // ObservableField and ObservableBoolean report set() with field id 0, so only that id
        // marks the bit. Returning true tells the library the binding is dirty and should rebind.
        // The seven handlers below follow the same pattern with bits 0x2 to 0x80.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeOrientation(final ObservableField<Integer> ORIENTATION, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x2 shares a section with the adapter bit 0x8, so an orientation change also
                    // builds a new layout manager and sets the adapter again.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDivider(final ObservableField<DividerLine> DIVIDER, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAppList(final ObservableField<BaseBindingAdapter<AppEntity>> APP_LIST, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMargin(final ObservableField<Integer> MARGIN, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeExpanded(final ObservableBoolean EXPANDED, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeClickCommand(final ObservableField<BindingCommand<kotlin.Unit>> CLICK_COMMAND, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoading(final ObservableBoolean LOADING, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int expandedValue2 = 0;
        String title = null;
        String nameText = null;
        ObservableBoolean loading2 = null;
        int loadingValue2 = 0;
        android.support.v7.widget.SnapHelper decoration = null;
        DividerLine divider = null;
        ObservableField<android.support.v7.widget.SnapHelper> decoration2 = null;
        ObservableField<DividerLine> divider2 = null;
        int buttonLayoutVisibleInt = 0;
        LinearLayoutManager app_listLayoutManager = null;
        int marginValue = 0;
        Integer marginBoxed = null;
        ObservableField<Integer> orientationValue2 = null;
        boolean expandedValue = false;
        ObservableBoolean expanded = null;
        ObservableField<BaseBindingAdapter<AppEntity>> appListValue2 = null;
        boolean loadingValue = false;
        ObservableField<Integer> marginValue2 = null;
        Integer orientationValue = null;
        BindingCommand<kotlin.Unit> clickCommand = null;
        int appListOrientation = 0;
        MarketUIEntity commentWallList = null;
        BaseBindingAdapter<AppEntity> appList2 = null;
        int commentWallListSplitters = 0;
        ObservableField<BindingCommand<kotlin.Unit>> clickCommand2 = null;
        UIButtonEntity buttonEntity = null;
        boolean buttonEntityNull = false;
        MarketUIViewModel marketFragment;

        synchronized (this) {
            // Takes and clears the bits under the lock, so a change arriving while this pass runs
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every section below works from the same view model.
        marketFragment = this.marketFragment;

        // 0x3ff covers all ten input bits, and each inner mask is one field bit plus 0x300. An
        // input is therefore recomputed when its own observable fired, the view model changed, or
        // everything was invalidated. Example: if only the margin fired, dirtyFlags is 0x10, so
        // 0x310 matches while 0x301 does not, and the snap helper is left alone.
        if ((0x3ffL & dirtyFlags) != 0) {
            if ((0x301L & dirtyFlags) != 0) {

                    if (marketFragment != null) {
                        // read marketFragment.decoration
                        decoration2 = marketFragment.getItemDecoration();
                    }
                    // Points listener slot 0 at the observable the current view model returns, so
                    // its later set() calls reach onChangeDecoration; passing null drops the
                    // slot's earlier listener.
                    updateRegistration(0, decoration2);

                    if (decoration2 != null) {
                        // read marketFragment.decoration.get()
                        decoration = decoration2.get();
                    }
            }
            // Orientation and adapter share one section because both feed the single
            // setAdapterAndLayoutManager call below.
            if ((0x30aL & dirtyFlags) != 0) {

                    if (marketFragment != null) {
                        // read marketFragment.orientation
                        orientationValue2 = marketFragment.getLayoutMode();
                        // read marketFragment.appList
                        appListValue2 = marketFragment.getAdapter();
                    }
                    updateRegistration(1, orientationValue2);
                    updateRegistration(3, appListValue2);

                    if (orientationValue2 != null) {
                        // read marketFragment.orientation.get()
                        orientationValue = orientationValue2.get();
                    }
                    if (appListValue2 != null) {
                        // read marketFragment.appList.get()
                        appList2 = appListValue2.get();
                    }


                    // read safeUnbox(marketFragment.orientation.get())
                    appListOrientation = ViewDataBinding.safeUnbox(orientationValue);
                    // read LayoutManagerFactory.createLinearLayoutManager(context, safeUnbox(marketFragment.orientation.get()))
                    app_listLayoutManager = LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext(), appListOrientation);
            }
            if ((0x304L & dirtyFlags) != 0) {

                    if (marketFragment != null) {
                        // read marketFragment.divider
                        divider2 = marketFragment.getDivider();
                    }
                    updateRegistration(2, divider2);

                    if (divider2 != null) {
                        // read marketFragment.divider.get()
                        divider = divider2.get();
                    }
            }
            if ((0x310L & dirtyFlags) != 0) {

                    if (marketFragment != null) {
                        // read marketFragment.margin
                        marginValue2 = marketFragment.getRecyclerHeight();
                    }
                    updateRegistration(4, marginValue2);

                    if (marginValue2 != null) {
                        // read marketFragment.margin.get()
                        marginBoxed = marginValue2.get();
                    }
                    // A null margin unboxes to 0, so the spacer view then gets 0 as its size in
                    // setSize.
                    marginValue = ViewDataBinding.safeUnbox(marginBoxed);
            }
            if ((0x320L & dirtyFlags) != 0) {

                    if (marketFragment != null) {
                        // read marketFragment.expanded
                        expanded = marketFragment.getRefreshVisible();
                    }
                    updateRegistration(5, expanded);

                    if (expanded != null) {
                        // read marketFragment.expanded.get()
                        expandedValue = expanded.get();
                    }
                    if ((dirtyFlags & 0x320L) != 0) {
                        if (expandedValue) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read marketFragment.expanded.get() ? View.GONE : View.VISIBLE
                    expandedValue2 = ((expandedValue) ? (8) : (0));
            }
            // The ui entity is read through a plain getter and never registered, so changes inside
            // it only appear after setViewModel or invalidateAll sets 0x100 or 0x200.
            if ((0x300L & dirtyFlags) != 0) {

                    if (marketFragment != null) {
                        // read marketFragment.uiEntity
                        commentWallList = marketFragment.getItem();
                    }


                    // With no entity, splitters stays 0 and title and button stay null, so the
                    // title text is cleared and the button row is hidden.
                    if (commentWallList != null) {
                        // read marketFragment.uiEntity.splitters
                        commentWallListSplitters = commentWallList.getSplitters();
                        // read marketFragment.uiEntity.button
                        buttonEntity = commentWallList.getButton();
                        // read marketFragment.uiEntity.title
                        title = commentWallList.getTitle();
                    }


                    // read marketFragment.uiEntity.button == null
                    buttonEntityNull = (buttonEntity) == (null);

                    if ((dirtyFlags & 0x300L) != 0) {
                        if (buttonEntityNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                    if (buttonEntity != null) {
                        // read marketFragment.uiEntity.button.text
                        nameText = buttonEntity.getText();
                    }


                    // read marketFragment.uiEntity.button == null ? View.GONE : View.VISIBLE
                    buttonLayoutVisibleInt = ((buttonEntityNull) ? (8) : (0));
            }
            if ((0x340L & dirtyFlags) != 0) {

                    if (marketFragment != null) {
                        // read marketFragment.clickCommand
                        clickCommand2 = marketFragment.getButtonCommand();
                    }
                    updateRegistration(6, clickCommand2);

                    if (clickCommand2 != null) {
                        // read marketFragment.clickCommand.get()
                        clickCommand = clickCommand2.get();
                    }
            }
            if ((0x380L & dirtyFlags) != 0) {

                    if (marketFragment != null) {
                        // read marketFragment.loading
                        loading2 = marketFragment.getEmpty();
                    }
                    updateRegistration(7, loading2);

                    if (loading2 != null) {
                        // read marketFragment.loading.get()
                        loadingValue = loading2.get();
                    }
                    if ((dirtyFlags & 0x380L) != 0) {
                        if (loadingValue) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read marketFragment.loading.get() ? View.GONE : View.VISIBLE
                    loadingValue2 = ((loadingValue) ? (8) : (0));
            }
        }
        // View updates run only after all values are read, and each checks its own mask again, so
        // only views whose inputs changed are touched.
        if ((0x304L & dirtyFlags) != 0) {

            // The divider value is passed as read, null included.
            RecyclerViewBindingAdapter.addDivider(this.appList, divider);
        }
        if ((0x301L & dirtyFlags) != 0) {

            RecyclerViewBindingAdapter.setSnapHelper(this.appList, decoration);
        }
        if ((0x30aL & dirtyFlags) != 0) {

            // Adapter and layout manager are always set together here, so either one changing
            // resets both.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.appList, appList2, app_listLayoutManager);
        }
        if ((0x200L & dirtyFlags) != 0) {

            // Runs only for bit 0x200, that is at construction and on invalidateAll; its arguments
            // are constants, so no view model change can alter them.
            ViewBindings.setSelectedBorder(this.container, true, (String) null, 4);
        }
        if ((0x300L & dirtyFlags) != 0) {

            // Splitters becomes the card's first setMargins argument, and the other three are
            // fixed at 0.
            ViewBindings.setMargins(this.cardView, commentWallListSplitters, 0, 0, 0);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.contentLayout.setVisibility(buttonLayoutVisibleInt);
            TextViewBindingAdapter.setText(this.nameText, nameText);
        }
        if ((0x340L & dirtyFlags) != 0) {

            // The command is attached to contentLayout, the same row whose visibility follows the
            // button entity.
            ViewBindings.setOnClick(this.contentLayout, clickCommand, false);
        }
        if ((0x320L & dirtyFlags) != 0) {

            this.iconImage.setVisibility(expandedValue2);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            ViewBindings.setSize(this.dividerView, 0, marginValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.rootLayout.setVisibility(loadingValue2);
        }
    }
}
