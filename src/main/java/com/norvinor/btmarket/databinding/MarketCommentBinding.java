/*
 * Binds a CommentWallSectionViewModel to a card with a title, subtitle, an optional button row
 * with text and icon, and a RecyclerView of comments. Four observable fields get listener slots 0
 * to 3 and dirty bits 0x1 to 0x8, while 0x10 marks a new view model and 0x20 a full invalidation.
 * Listeners, setViewModel and invalidateAll only set bits and request a rebind. executeBindings
 * then takes the bits and updates only the views whose inputs changed. The comment list's divider
 * and snap helper are fixed values, applied only on full invalidation.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.CommentWallEntity;
import com.norvinor.btmarket.entity.MarketUIEntity;
import com.norvinor.btmarket.entity.UIButtonEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.CommentWallSectionViewModel;
import com.norvinor.btmarket.util.DimensionUtils;

public class MarketCommentBinding extends MarketFragmentBaseBinding {

    /**
     * Both are null, so there are no included layouts and no views looked up by id; all 8 views
     * come from mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView buttonText;
    private final CardView cardView;
    private final RecyclerView commentRecycler;
    private final LinearLayout buttonLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final ImageView iconImage;
    /**
     * Bit layout as in the overview; invalidateAll in the constructor replaces the all-ones start
     * value with 0x20.
     */
    private long mDirtyFlags = -1;

    public MarketCommentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 8 views, indexes 0 to 7, in the order the private constructor unpacks
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MarketCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 listener slots match local ids 0 to 3 in onFieldChange; view index 1 goes to the
        // superclass as rootLayout, and the rest stay private here.
        super(bindingComponent, root, 4
                , (RelativeLayout) bindings[1]);
        this.cardView = (CardView) bindings[0];
        // Each setTag(null) clears the tag by which mapBindings located the view.
        this.cardView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[4];
        this.buttonLayout.setTag(null);
        this.iconImage = (ImageView) bindings[5];
        this.iconImage.setTag(null);
        this.buttonText = (TextView) bindings[6];
        this.buttonText.setTag(null);
        this.commentRecycler = (RecyclerView) bindings[7];
        this.commentRecycler.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Full invalidation, so the first pass binds everything, including the fixed divider and
        // snap helper.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single bit 0x20; every section mask contains it, and the divider and
            // snap-helper block runs on it alone.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 20 is handled and it is cast to CommentWallSectionViewModel, so passing a
        // MarketUIViewModel under that id throws ClassCastException; other ids return false.
        if (20 == variableId) {
            setViewModel((CommentWallSectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CommentWallSectionViewModel viewModel) {
        // viewModel is a superclass field; it is stored before the bit is set so the next pass
        // reads it.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every section mask except the 0x20-only block, so a new view model
            // refreshes all model values but does not reapply the divider or snap helper.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids are 0 comment adapter, 1 expanded, 2 click command and 3 loading; an unknown
        // slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeComments((ObservableField<BaseBindingAdapter<CommentWallEntity>>) object, fieldId);
            case 1:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeClickCommand((ObservableField<BindingCommand<kotlin.Unit>>) object, fieldId);
            case 3:
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeComments(final ObservableField<BaseBindingAdapter<CommentWallEntity>> COMMENTS, int fieldId) {
        // ObservableField and ObservableBoolean pass field id 0 on set(), and only then is bit 0x1
        // marked and true returned so a rebind follows; the three handlers below do the same with
        // 0x2, 0x4 and 0x8.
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

    private boolean onChangeExpanded(final ObservableBoolean EXPANDED, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
                    mDirtyFlags |= 0x4L;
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
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int buttonLayoutVisibleInt = 0;
        int expandedValue2 = 0;
        int loadingValue2 = 0;
        String commentWallTitle = null;
        String buttonEntityText = null;
        String title = null;
        BaseBindingAdapter<CommentWallEntity> comments2 = null;
        MarketUIEntity commentWallList = null;
        ObservableField<BindingCommand<kotlin.Unit>> clickCommand2 = null;
        ObservableField<BaseBindingAdapter<CommentWallEntity>> comments = null;
        ObservableBoolean expanded = null;
        UIButtonEntity buttonEntity = null;
        int commentWallListSplitters = 0;
        BindingCommand<kotlin.Unit> clickCommand = null;
        ObservableBoolean loading2 = null;
        boolean expandedValue = false;
        boolean loadingValue = false;
        CommentWallSectionViewModel viewModel;

        synchronized (this) {
            // Takes and clears the bits under the lock, so changes during this pass set bits for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all sections see the same view model.
        viewModel = this.viewModel;

        // Each mask pairs one field bit with 0x30. Example: setting a new adapter on the comments
        // observable gives 0x1, so only the 0x31 section reruns and the RecyclerView gets that
        // adapter with a new layout manager. Title, button and visibility stay untouched.
        if ((0x3fL & dirtyFlags) != 0) {

                if ((0x31L & dirtyFlags) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comments
                            comments = viewModel.getCommentAdapter();
                        }
                        // Points slot 0 at the current comments observable so its later set()
                        // calls come back as local id 0; a null drops the earlier listener.
                        updateRegistration(0, comments);

                        if (comments != null) {
                            // read viewModel.comments.get()
                            comments2 = comments.get();
                        }
                }
                if ((0x32L & dirtyFlags) != 0) {

                        if (viewModel != null) {
                            // read viewModel.expanded
                            expanded = viewModel.getShowRefresh();
                        }
                        updateRegistration(1, expanded);

                        if (expanded != null) {
                            // read viewModel.expanded.get()
                            expandedValue = expanded.get();
                        }
                    if ((dirtyFlags & 0x32L) != 0) {
                        if (expandedValue) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read viewModel.expanded.get() ? View.GONE : View.VISIBLE
                        expandedValue2 = ((expandedValue) ? (8) : (0));
                }
                // The ui entity comes from a plain getter and is not registered, so changes inside
                // it appear only after setViewModel or invalidateAll.
                if ((0x30L & dirtyFlags) != 0) {

                        if (viewModel != null) {
                            // read viewModel.uiEntity
                            commentWallList = viewModel.getItem();
                        }


                        // With no entity, splitters stays 0 and the three texts and the button
                        // stay null, so all texts are cleared and the button row is hidden.
                        if (commentWallList != null) {
                            // read viewModel.uiEntity.splitters
                            commentWallListSplitters = commentWallList.getSplitters();
                            // read viewModel.uiEntity.title2
                            commentWallTitle = commentWallList.getTitle2();
                            // read viewModel.uiEntity.button
                            buttonEntity = commentWallList.getButton();
                            // read viewModel.uiEntity.title
                            title = commentWallList.getTitle();
                        }

                    if ((dirtyFlags & 0x30L) != 0) {
                        if (buttonEntity == null) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                        if (buttonEntity != null) {
                            // read viewModel.uiEntity.button.text
                            buttonEntityText = buttonEntity.getText();
                        }


                        // read viewModel.uiEntity.button != null ? View.VISIBLE : View.GONE
                        buttonLayoutVisibleInt = (buttonEntity != null) ? 0 : 8;
                }
                if ((0x34L & dirtyFlags) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clickCommand
                            clickCommand2 = viewModel.getRefreshCommand();
                        }
                        // Re-registers slot 2 so later changes to getRefreshCommand's observable
                        // arrive as local id 2.
                        updateRegistration(2, clickCommand2);

                        if (clickCommand2 != null) {
                            // read viewModel.clickCommand.get()
                            clickCommand = clickCommand2.get();
                        }
                }
                if ((0x38L & dirtyFlags) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            loading2 = viewModel.getEmptyState();
                        }
                        updateRegistration(3, loading2);

                        if (loading2 != null) {
                            // read viewModel.loading.get()
                            loadingValue = loading2.get();
                        }
                    if ((dirtyFlags & 0x38L) != 0) {
                        if (loadingValue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read viewModel.loading.get() ? View.GONE : View.VISIBLE
                        loadingValue2 = ((loadingValue) ? (8) : (0));
                }
        }
        // View updates run only after all reads, and each checks its own mask, so untouched inputs
        // leave their views alone.
        if ((0x30L & dirtyFlags) != 0) {

            this.buttonLayout.setVisibility(buttonLayoutVisibleInt);
            // Splitters becomes the card's first setMargins argument, and the rest are 0.
            ViewBindings.setMargins(this.cardView, commentWallListSplitters, 0, 0, 0);
            TextViewBindingAdapter.setText(this.buttonText, buttonEntityText);
            TextViewBindingAdapter.setText(this.subtitleText, commentWallTitle);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((0x34L & dirtyFlags) != 0) {

            // The command attaches to buttonLayout, the row that is hidden when the entity has no
            // button.
            ViewBindings.setOnClick(this.buttonLayout, clickCommand, false);
        }
        if ((0x32L & dirtyFlags) != 0) {

            this.iconImage.setVisibility(expandedValue2);
        }
        if ((0x20L & dirtyFlags) != 0) {

            // A divider built from dpToPx(0.0F) and 0, plus a new snap helper, applied only when
            // 0x20 is set, so swapping the view model does not reapply them.
            RecyclerViewBindingAdapter.addDivider(this.commentRecycler, LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(0.0F), 0));
            RecyclerViewBindingAdapter.setSnapHelper(this.commentRecycler, LayoutManagerFactory.createSnapHelper());
        }
        if ((0x31L & dirtyFlags) != 0) {

            // The layout manager's orientation argument is fixed at 0 here rather than read from
            // the view model, and a new manager is built each time this section runs.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.commentRecycler, comments2, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext(), 0));
        }
        if ((0x38L & dirtyFlags) != 0) {

            // Uses the loading value computed above, so the section shows or hides as a whole.
            this.rootLayout.setVisibility(loadingValue2);
        }
    }
}
