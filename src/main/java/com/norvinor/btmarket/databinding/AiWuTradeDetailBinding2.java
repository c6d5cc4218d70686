/*
 * Binds an AiWuTradeDetailViewModel to the trade detail layout. The constructor maps the views,
 * clears their tags and calls invalidateAll. setViewModel and the three observable callbacks only
 * set bits in dirtyFlags and ask for a rebind. executeBindings then takes and clears those bits
 * under the lock and reads only the view model values whose bits are set. It re-registers the tip
 * text, buy-enabled flag and trade entity observables so that later changes come back through
 * onFieldChange. Finally it writes text, visibility, click commands, adapters and the icon to the
 * views.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.entity.AiWuTradeEntity;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.tradeDetail.AiWuTradeDetailViewModel;
import com.norvinor.btmarket.util.DateUtils2;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

import java.util.List;

public class AiWuTradeDetailBinding2 extends AiWuTradeDetailExtendedBinding {

    /**
     * There are no included layouts, so mapBindings is given null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places normal_view and layout_bottom at slots 16 and 17 of the array built by mapBindings;
     * slots 0 to 15 hold the views that the bindings write to.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_view, 16);
        sViewsWithIds.put(R.id.layout_bottom, 17);
    }

    private final FrameLayout frameLayout;
    private final TextView stateText;
    private final LinearLayout emptyLayout;
    private final TextView titleText;
    private final RecyclerView recyclerView2;
    private final ColorPressChangeButton button;
    private final ImageView iconView;
    private final TextView sizeText;
    private final TextView moneyText;
    private final TextView dateText;
    private final TextView timeText;
    private final TextView accountText;
    private final LinearLayout linearLayout;
    // Bits 0-2: observed fields, bit 3: view model, bit 4: invalidate all
    private long dirtyFlags = -1L;

    public AiWuTradeDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Builds an 18-slot view array from the root. Indices 0 to 15 feed the fields below and
        // the superclass, and 16 and 17 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private AiWuTradeDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding registers, matching local field ids 0 to
        // 2 in onFieldChange and executeBindings.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[17]
                , (RelativeLayout) bindings[16]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has found the view.
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.stateText = (TextView) bindings[10];
        this.stateText.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[12];
        this.emptyLayout.setTag(null);
        this.titleText = (TextView) bindings[13];
        this.titleText.setTag(null);
        this.recyclerView2 = (RecyclerView) bindings[14];
        this.recyclerView2.setTag(null);
        this.button = (ColorPressChangeButton) bindings[15];
        this.button.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.sizeText = (TextView) bindings[4];
        this.sizeText.setTag(null);
        this.moneyText = (TextView) bindings[5];
        this.moneyText.setTag(null);
        this.dateText = (TextView) bindings[6];
        this.dateText.setTag(null);
        this.timeText = (TextView) bindings[7];
        this.timeText.setTag(null);
        this.accountText = (TextView) bindings[8];
        this.accountText.setTag(null);
        this.recyclerView.setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings compute every value, because bit 4 (16) is part of masks
        // 24, 25, 26 and 28.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits can be dropped because bit 4 already
            // matches every mask that reads from the view model.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the invalidate-all bit left by construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 41 is the only variable id this binding accepts; any other id is left unset and reported
        // with false.
        if (41 == variableId) {
            setViewModel((AiWuTradeDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AiWuTradeDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 makes executeBindings re-read every view model getter and re-register all
            // three observables, since masks 24 to 28 all include 8.
            dirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that variable 41 changed, before the rebind is queued.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one given to updateRegistration in executeBindings: 0 for
        // getTipText, 1 for getBuyEnabled and 2 for getTradeEntity.
        switch (localFieldId) {
            case 0:
                return onStringFieldChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onBooleanFieldChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onEntityFieldChanged((ObservableField<AiWuTradeEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onStringFieldChanged(ObservableField<String> stringObservableField, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning false for any other id means no rebind
        // is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBooleanFieldChanged(ObservableField<Boolean> booleanObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onEntityFieldChanged(ObservableField<AiWuTradeEntity> entityObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a local copy, so any bits set by another thread during binding stay in the
        // field for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String entityFinishTime = null;
        String entityPostDate = null;
        boolean payStatus1 = false;
        ObservableField<Boolean> viewModelError = null;
        AiWuTradeDetailViewModel viewModel = this.viewModel;
        String entityMoneyStr = null;
        int dateTextRString = 0;
        List<AiWuTradeEntity> list = null;
        String iconUrl = null;
        int viewModelIsLoadingVisibility = 0;
        String stateStr = null;
        BaseBindingAdapter viewModelAdapter = null;
        BindingCommand<Object> bindingCommand4 = null;
        BindingCommand<Object> bindingCommand5 = null;
        BindingCommand<Object> bindingCommand6 = null;
        BaseBindingAdapter viewModelAdapter2 = null;
        AiWuTradeEntity entity = null;
        String entityCategory = null;
        String sizeString = null;
        int entityPayStatus = 0;
        String entityAccountName = null;
        boolean viewModelErrorBoolean = false;
        ObservableField<AiWuTradeEntity> viewModelEntity = null;
        String viewModelErrorStrString = null;
        ObservableField<String> viewModelErrorStr2 = null;
        Boolean viewModelErrorR = null;
        String entityTitle = null;
        boolean empty = false;
        String arbiterStr = null;
        String timeStr = null;
        String arbiterTimeStr = null;
        String entityTotalPayStr = null;
        long entityFileSize = 0;

        // Mask 24 is bits 3 and 4: commands and adapters change only with the view model itself,
        // so field changes alone skip this block.
        if ((dirtyFlags & 24L) != 0) {
            if (viewModel != null) {
                viewModelAdapter = viewModel.getRoleInfoItems();
            }
            if (viewModel != null) {
                bindingCommand4 = viewModel.getShareCommand();
            }

            if (viewModel != null) {
                bindingCommand5 = viewModel.getGameDetailCommand();
            }

            if (viewModel != null) {
                viewModelAdapter2 = viewModel.getTradeDetailItems();
            }

            if (viewModel != null) {
                bindingCommand6 = viewModel.getExplainCommand();
            }
        }

        if ((dirtyFlags & 25L) != 0) {
            if (viewModel != null) {
                viewModelErrorStr2 = viewModel.getTipText();
            }
            // Registering on every pass moves the listener to the current view model's observable,
            // or removes it when the view model or getter gives null.
            updateRegistration(0, viewModelErrorStr2);

            if (viewModelErrorStr2 != null) {
                viewModelErrorStrString = viewModelErrorStr2.get();
            }
        }

        if ((dirtyFlags & 26L) != 0) {
            if (viewModel != null) {
                viewModelError = viewModel.getBuyEnabled();
            }
            updateRegistration(1, viewModelError);

            if (viewModelError != null) {
                viewModelErrorR = viewModelError.get();
            }
            // safeUnbox turns a null Boolean into false, so the button stays disabled until the
            // flag holds true.
            viewModelErrorBoolean = ViewDataBinding.safeUnbox(viewModelErrorR);
        }

        if ((dirtyFlags & 28L) != 0) {
            if (viewModel != null) {
                viewModelEntity = viewModel.getTradeEntity();
            }
            updateRegistration(2, viewModelEntity);

            if (viewModelEntity != null) {
                entity = viewModelEntity.get();
            }
            // With no entity, every value keeps its default: null strings, a file size of 0 and a
            // pay status of 0.
            if (entity != null) {
                entityTitle = entity.getGameName();
                iconUrl = entity.getIcon();
                stateStr = entity.getStateStr();
                entityCategory = entity.getCategory();
                list = entity.getList();
                entityTotalPayStr = entity.getTotalPayStr();
                entityMoneyStr = entity.getMoneyStr();
                entityAccountName = entity.getAccountName();
                entityFileSize = entity.getFileSize();
                entityPayStatus = entity.getPayStatus();
            }
            // Still called when entity is null, in which case it gets a null category and a size
            // of 0.
            sizeString = FormatUtils.formatTagLine(entityCategory, "", entityFileSize);
            payStatus1 = (entityPayStatus == 1);
            if ((dirtyFlags & 28L) != 0) {
                // Bits above 4 are set only in the local copy and choose which date is read below:
                // pay status 1 sets 0x40 for the finish time, and any other value sets 0x20 for
                // the post date.
                if (payStatus1) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
            }
            if (list != null) {
                empty = list.isEmpty();
            }
            if ((dirtyFlags & 28L) != 0) {
                if (empty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // For example, a pay status of 1 labels the date with finish_time, while 0, 2 or a
            // missing entity uses arbiter_date.
            if (payStatus1) {
                dateTextRString = R.string.finish_time;
            } else {
                dateTextRString = R.string.arbiter_date;
            }
            arbiterStr = dateText.getResources().getString(dateTextRString);

            // A null list counts as not empty, so emptyLayout stays visible; only an empty list
            // hides it.
            viewModelIsLoadingVisibility = empty ? View.GONE : View.VISIBLE;
        }
        // Reached only when the pay status is not 1, so the post date is read only when it will be
        // shown.
        if ((dirtyFlags & 32L) != 0) {
            if (entity != null) {
                entityPostDate = entity.getPostDate();
            }
        }

        // The counterpart for pay status 1, which reads the finish time instead.
        if ((dirtyFlags & 64L) != 0) {
            if (entity != null) {
                entityFinishTime = entity.getFinishTime();
            }
        }
        // Picks the date that matches the label chosen above for dateText.
        if ((dirtyFlags & 28L) != 0) {
            if (payStatus1) {
                timeStr = entityFinishTime;
            } else {
                timeStr = entityPostDate;
            }
            // timeStr can be null when there is no entity or no date, and it is passed to
            // normalizeDateMinute as it is.
            arbiterTimeStr = DateUtils2.normalizeDateMinute(timeStr);
        }

        if ((dirtyFlags & 24L) != 0) {
            // The explain command goes to the bottom button, the share command to titleText, and
            // the game detail command to linearLayout.
            ViewBindings.setOnClick(this.button, bindingCommand6, false);
            ViewBindings.setOnClick(this.titleText, bindingCommand4, false);
            // Each pass with bit 3 or 4 gives both lists a new LinearLayoutManager built from the
            // root's context.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView2, viewModelAdapter2, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));

            ViewBindings.setOnClick(this.linearLayout, bindingCommand5, false);

            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapter, LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));

        }
        if ((dirtyFlags & 28L) != 0) {
            TextViewBindingAdapter.setText(this.stateText, stateStr);
            this.emptyLayout.setVisibility(viewModelIsLoadingVisibility);

            ImageBinder.loadImage(this.iconView, iconUrl, 5, 0, false, null, false, 0, 0, false, false, false, null, false);

            TextViewBindingAdapter.setText(this.sizeText, sizeString);
            TextViewBindingAdapter.setText(this.moneyText, entityMoneyStr);

            TextViewBindingAdapter.setText(this.dateText, arbiterStr);
            TextViewBindingAdapter.setText(this.timeText, arbiterTimeStr);

            TextViewBindingAdapter.setText(this.accountText, entityAccountName);
            // textTitle and textSubtitle come from the superclass: the title shows the total pay
            // string and the subtitle shows the game name.
            TextViewBindingAdapter.setText(this.textTitle, entityTotalPayStr);
            TextViewBindingAdapter.setText(this.textSubtitle, entityTitle);
        }
        if ((dirtyFlags & 26L) != 0) {
            // Runs on bit 1 or a new view model, so the button follows the buy-enabled flag
            // without re-reading the entity.
            this.button.setEnabled(viewModelErrorBoolean);
        }
        if ((dirtyFlags & 25L) != 0) {
            // The button's label is the view model's tip text, refreshed whenever bit 0 is set.
            TextViewBindingAdapter.setText(this.button, viewModelErrorStrString);
        }
    }
}
