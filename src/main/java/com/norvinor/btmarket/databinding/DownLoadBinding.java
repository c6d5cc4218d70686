/*
 * Binds the download screen's views to a DownLoadViewModel through the Android data binding
 * library. Setting the view model, invalidating, or a change reported for one of the six local
 * field ids sets a bit in dirtyFlags and asks for a rebind. executeBindings() then takes and
 * clears those bits and re-reads only the model values whose masks match. It pushes them into
 * click commands, the RecyclerView adapter, visibilities, text colors and the delete-button text.
 * The included title binding gets the same view model and is rebound at the end of every pass.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.downLoad.DownLoadViewModel;

public class DownLoadBinding extends DownLoadBaseBinding {
    /**
     * Sized for the 14 slots that mapBindings fills; slot 0, the root layout, declares the include
     * of the common title layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
    /**
     * Views found by resource id rather than by binding tag, each mapped to its slot in the
     * bindings array.
     */
    private static final SparseIntArray viewsWithIds;
    // Bits 0x01-0x20: observed fields, 0x40: view model, 0x80: full rebind.
    private long dirtyFlags;
    private final RelativeLayout RootLayout;
    private final TextView tvBottomLabel;
    private final RelativeLayout layoutEmpty;
    private final RelativeLayout layoutSuccess;
    private final TextView tvSize;
    private final TextView tvStatus;
    private final LinearLayout layoutList;
    private final TextView tvTitle;
    private final TextView tvAction;
    private final TextView tvName;

    static {
        // The title layout included under the root is bound into slot 12 of the array.
        includes.setIncludes(0, new String[]{"view_common_title"}, new int[]{12}, new int[]{R.layout.view_common_title});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.statusBar, 11);
        viewsWithIds.put(R.id.rl_modify, 13);
    }

    public DownLoadBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array of 14 views or bindings whose
        // indices the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private DownLoadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field ids, 0 to 5, match the cases in onFieldChange and the registration ids
        // used in executeBindings(). Slots 1, 13, 11 and 12 become the base-class views and the
        // title binding.
        super(bindingComponent, root, 6, (RecyclerView) bindings[1], (RelativeLayout) bindings[13], (View) bindings[11], (ViewModelActivityBinding) bindings[12]);
        // All bits set, so the first pass of executeBindings() treats every expression as changed.
        this.dirtyFlags = -1;
        this.RootLayout = (RelativeLayout) bindings[0];
        this.RootLayout.setTag(null);
        this.tvBottomLabel = (TextView) bindings[10];
        this.tvBottomLabel.setTag(null);
        this.layoutEmpty = (RelativeLayout) bindings[2];
        this.layoutEmpty.setTag(null);
        this.layoutSuccess = (RelativeLayout) bindings[3];
        this.layoutSuccess.setTag(null);
        this.tvSize = (TextView) bindings[4];
        this.tvSize.setTag(null);
        this.tvStatus = (TextView) bindings[5];
        this.tvStatus.setTag(null);
        this.layoutList = (LinearLayout) bindings[6];
        this.layoutList.setTag(null);
        this.tvTitle = (TextView) bindings[7];
        this.tvTitle.setTag(null);
        this.tvAction = (TextView) bindings[8];
        this.tvAction.setTag(null);
        this.tvName = (TextView) bindings[9];
        this.tvName.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the -1 with 0x80, which still selects every branch of the first
        // executeBindings() pass.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 forces every binding branch in executeBindings(), because each mask tested there includes it.
            this.dirtyFlags = 128;
        }
        // The child title binding is invalidated too, so its own next pass rebuilds all of its
        // views.
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including the derived ones that executeBindings() adds, counts as pending work;
            // the child title binding is checked next.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 32 is handled, and its value is cast to DownLoadViewModel, so a value
        // of another type throws ClassCastException. Any other id returns false without touching
        // state.
        if (32 != variableId) {
            return false;
        }
        setViewModel((DownLoadViewModel) variable);
        return true;
    }

    public void setViewModel(DownLoadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 marks the view model as changed; every mask in executeBindings() includes it, so a new model
            // re-reads all fields and commands.
            this.dirtyFlags |= 64;
        }
        // Listeners on this binding hear that the view model variable changed before the rebind is
        // scheduled.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered through updateRegistration() changes; localFieldId
        // is the registration slot, and true means a rebind is needed.
        switch (localFieldId) {
            case 0:
                // Slot 0 is handled as the title binding. Its bit 0x01 is in no later mask, so it
                // only leads to the child rebind at the end of executeBindings().
                return onChangeTitleLayout((ViewModelActivityBinding) object, fieldId);
            case 1:
                return onChangeLoadingFlag((ObservableField) object, fieldId);
            case 2:
                return onChangeTitleText((ObservableField) object, fieldId);
            case 3:
                return onChangeModifyFlag((ObservableField) object, fieldId);
            case 4:
                return onChangeTitleColorFlag((ObservableField) object, fieldId);
            case 5:
                return onChangeActionColorFlag((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleLayout(ViewModelActivityBinding TitleLayout, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves dirtyFlags
        // unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLoadingFlag(ObservableField<Boolean> LoadingFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x02 is read by mask 0xc2, which recomputes only the empty-state visibility.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x04 is read by mask 0xc4, which refreshes the delete-button text in tvName.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeModifyFlag(ObservableField<Boolean> ModifyFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x08 feeds mask 0xc8, which switches which of layoutSuccess and layoutList is shown.
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeTitleColorFlag(ObservableField<Boolean> TitleColorFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x10 feeds mask 0xd0, which recolors tvAction from the pause-enabled field.
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeActionColorFlag(ObservableField<Boolean> ActionColorFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x20 feeds mask 0xe0, which recolors tvTitle from the resume-enabled field.
            this.dirtyFlags |= 32;
        }
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are copied and cleared under the lock before any model read. A field that
            // changes during this pass therefore sets a fresh bit and schedules another pass
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DownLoadViewModel viewModel = this.viewModel;
        BindingCommand<Object> startCommand;
        BindingCommand<Object> deleteCommand;
        BindingCommand<Object> clearAllCommand;
        int layoutListVisibility;
        int layoutSuccessVisibility;
        int actionColor;
        int layoutEmptyVisibility;
        String titleTextGet;
        BindingCommand<Object> modifyCommand;
        BaseBindingAdapter adapter;
        int titleColor;
        BindingCommand<Object> pauseCommand;
        // 0xfe covers every bit except 0x01. When only the title binding changed, all values stay
        // placeholders and only executeBindingsOn() at the end does work.
        if ((0xfeL & dirtyFlags) != 0L) {
            // Each value is computed under a mask of its own bit plus 0xc0 (model changed or full
            // rebind) and applied later under the same mask. Placeholder values from skipped
            // branches therefore never reach a view.
            long listNotEmptyDirty = dirtyFlags & 0xc2L;
            if (listNotEmptyDirty != 0L) {
                ObservableField<Boolean> listNotEmpty;
                if (viewModel != null) {
                    listNotEmpty = viewModel.getListNotEmpty();
                } else {
                    listNotEmpty = null;
                }
                // Re-registering slot 1 moves the change listener to the field that the current
                // model returns, or leaves nothing observed in that slot when the model is null.
                updateRegistration(1, listNotEmpty);
                // safeUnbox turns a null field or null value into false.
                boolean listNotEmptyGet = ViewDataBinding.safeUnbox(listNotEmpty != null ? listNotEmpty.get() : null);
                if (listNotEmptyDirty != 0L) {
                    if (listNotEmptyGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // 4 is View.INVISIBLE and 0 is View.VISIBLE. For example, listNotEmpty true gives
                // 4, so the empty view keeps its space but is hidden.
                layoutEmptyVisibility = listNotEmptyGet ? 4 : 0;
            } else {
                layoutEmptyVisibility = 0;
            }
            // Commands and the adapter are fetched only when the model itself changed or a full
            // rebind is due; three of them take the root view's Context.
            if ((dirtyFlags & 0xc0L) != 0L && viewModel != null) {
                deleteCommand = viewModel.createDeleteCommand(getRoot().getContext());
                startCommand = viewModel.startCommand(getRoot().getContext());
                clearAllCommand = viewModel.createClearAllCommand(getRoot().getContext());
                modifyCommand = viewModel.getShowModifyViewCommand();
                adapter = viewModel.getAdapter();
                pauseCommand = viewModel.getPauseCommand();
            } else {
                clearAllCommand = null;
                deleteCommand = null;
                startCommand = null;
                modifyCommand = null;
                adapter = null;
                pauseCommand = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField<String> titleText;
                if (viewModel != null) {
                    // The delete button's text field is observed in slot 2; a null model or a null
                    // value gives null text.
                    titleText = viewModel.getDeleteButtonText();
                } else {
                    titleText = null;
                }
                updateRegistration(2, titleText);
                if (titleText != null) {
                    titleTextGet = titleText.get();
                } else {
                    titleTextGet = null;
                }
            } else {
                titleTextGet = null;
            }
            long modifyFlagDirty = dirtyFlags & 0xc8L;
            if (modifyFlagDirty != 0L) {
                ObservableField<Boolean> modifyFlag;
                if (viewModel != null) {
                    modifyFlag = viewModel.getShowModifyView();
                } else {
                    modifyFlag = null;
                }
                updateRegistration(3, modifyFlag);
                boolean modifyFlagGet = ViewDataBinding.safeUnbox(modifyFlag != null ? modifyFlag.get() : null);
                if (modifyFlagDirty != 0L) {
                    if (modifyFlagGet) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x20000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x10000L;
                    }
                }
                // The two layouts are exclusive. modifyFlag true gives layoutList 0 (VISIBLE) and
                // layoutSuccess 8 (GONE); false gives the reverse.
                layoutListVisibility = 8;
                layoutSuccessVisibility = modifyFlagGet ? 8 : 0;
                if (modifyFlagGet) {
                    layoutListVisibility = 0;
                }
            } else {
                layoutListVisibility = 0;
                layoutSuccessVisibility = 0;
            }
            long pauseEnabledDirty = dirtyFlags & 0xd0L;
            if (pauseEnabledDirty != 0L) {
                ObservableField<Boolean> pauseEnabled;
                if (viewModel != null) {
                    pauseEnabled = viewModel.getPauseEnabled();
                } else {
                    pauseEnabled = null;
                }
                updateRegistration(4, pauseEnabled);
                boolean pauseEnabledGet = ViewDataBinding.safeUnbox(pauseEnabled != null ? pauseEnabled.get() : null);
                if (pauseEnabledDirty != 0L) {
                    if (pauseEnabledGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // An enabled pause uses the text_title color and a disabled one uses gray_c2c2c2,
                // both resolved through getColorFromResource.
                if (pauseEnabledGet) {
                    actionColor = getColorFromResource(this.tvAction, R.color.text_title);
                } else {
                    actionColor = getColorFromResource(this.tvAction, R.color.gray_c2c2c2);
                }
            } else {
                actionColor = 0;
            }
            long resumeEnabledDirty = dirtyFlags & 0xe0L;
            if (resumeEnabledDirty != 0L) {
                ObservableField<Boolean> resumeEnabled;
                if (viewModel != null) {
                    resumeEnabled = viewModel.getResumeEnabled();
                } else {
                    resumeEnabled = null;
                }
                updateRegistration(5, resumeEnabled);
                boolean resumeEnabledGet = ViewDataBinding.safeUnbox(resumeEnabled != null ? resumeEnabled.get() : null);
                if (resumeEnabledDirty != 0L) {
                    if (resumeEnabledGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                TextView titleView;
                int colorRes;
                // Same color choice as for tvAction, but driven by the resume-enabled field in
                // slot 5.
                if (resumeEnabledGet) {
                    titleView = this.tvTitle;
                    colorRes = R.color.text_title;
                } else {
                    titleView = this.tvTitle;
                    colorRes = R.color.gray_c2c2c2;
                }
                titleColor = getColorFromResource(titleView, colorRes);
            } else {
                titleColor = 0;
            }
        } else {
            // Reached when no bit other than 0x01 is set, so every value here is a placeholder
            // that no later mask applies.
            modifyCommand = null;
            pauseCommand = null;
            clearAllCommand = null;
            adapter = null;
            deleteCommand = null;
            layoutEmptyVisibility = 0;
            layoutListVisibility = 0;
            titleColor = 0;
            layoutSuccessVisibility = 0;
            startCommand = null;
            actionColor = 0;
            titleTextGet = null;
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            // tvBottomLabel and tvStatus both trigger the modify command. With a null model, every
            // handler in this block is passed a null command.
            ViewBindings.setOnClick(this.tvBottomLabel, modifyCommand, false);
            ViewBindings.setOnClick(this.tvSize, clearAllCommand, false);
            ViewBindings.setOnClick(this.tvStatus, modifyCommand, false);
            ViewBindings.setOnClick(this.tvTitle, startCommand, false);
            ViewBindings.setOnClick(this.tvAction, pauseCommand, false);
            ViewBindings.setOnClick(this.tvName, deleteCommand, false);
            // A linear layout manager is requested from LayoutManagerFactory each time this block
            // runs, that is on every model change or full rebind.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, adapter,
                    LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext()));
            // The title binding gets the same model; its own views are refreshed by
            // executeBindingsOn() below.
            this.titleLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            this.layoutEmpty.setVisibility(layoutEmptyVisibility);
        }
        if ((0xc8L & dirtyFlags) != 0L) {
            this.layoutSuccess.setVisibility(layoutSuccessVisibility);
            this.layoutList.setVisibility(layoutListVisibility);
        }
        if ((0xe0L & dirtyFlags) != 0L) {
            this.tvTitle.setTextColor(titleColor);
        }
        if ((0xd0L & dirtyFlags) != 0L) {
            this.tvAction.setTextColor(actionColor);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // tvName shows the delete-button text and, from the block above, runs the delete
            // command on click.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, titleTextGet);
        }
        // Runs last, so the child title binding binds after it has received the current model in
        // this pass.
        executeBindingsOn(this.titleLayout);
    }
}
