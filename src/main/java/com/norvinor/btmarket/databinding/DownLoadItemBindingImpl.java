/*
 * Binds one download-list row. A DownLoadItemViewModel supplies sixteen observable fields and five
 * click commands, and a DownLoadEntity supplies the title and icon URL. The setters and
 * onFieldChange only OR bits into mDirtyFlags and request a rebind; executeBindings takes and
 * clears them, re-reads and re-registers each changed observable, and writes only the views whose
 * mask meets the taken bits. Bits 0x1 to 0x8000 match local slots 0 to 15, 0x10000 is the view
 * model, 0x20000 the entity and 0x40000 a full rebind.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.progress.ProgressBinder;
import com.norvinor.btmarket.htmlattr.progressbutton.ProgressButtonBindings;

import android.content.res.Resources;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.DownLoadEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.downLoad.DownLoadItemViewModel;

public class DownLoadItemBindingImpl extends DownLoadItemBinding  {

    /**
     * With no included layouts and no views looked up by id, mapBindings collects all nineteen
     * views through their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.LinearLayout mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.support.constraint.ConstraintLayout mboundView4;
    private final android.widget.ImageView mboundView6;
    private final android.widget.LinearLayout mboundView9;

    public DownLoadItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 19 slots, indices 0 to 18. The private constructor casts every
        // slot, so the layout must supply a view of the expected type at each index or a cast
        // fails.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DownLoadItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the local-field count: one registration slot for each observable that
        // executeBindings reads, ids 0 to 15, matching the cases in onFieldChange.
        super(bindingComponent, root, 16
            , (com.norvinor.btmarket.widget.CustomProgressBar) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.norvinor.btmarket.widget.ProgressButtonColor) bindings[18]
            , (android.widget.TextView) bindings[8]
            );
        // Each mapped view has its tag cleared once it is held in a field, and the root is then
        // tagged with this binding.
        this.progressBar.setTag(null);
        this.ivIcon.setTag(null);
        this.llActions.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.constraint.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rlStart.setTag(null);
        this.rlPause.setTag(null);
        this.btnAction.setTag(null);
        this.tvName.setTag(null);
        this.setRootTag(root);
        // Starts with the full-rebind bit, so the first pass runs every block even before either
        // variable is set. With both still null, this writes null text, visibilities and labels
        // computed from false, zero progress, the un_check drawable and null commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x40000 replaces any pending bits. Every mask tested in
                // executeBindings contains this bit, so every read block and every write block
                // runs.
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 20 and 43 go to the two setters; any other id returns false so the caller knows
            // this layout does not declare that variable.
            if (20 == variableId) {
                setViewModel((com.norvinor.btmarket.ui.downLoad.DownLoadItemViewModel) variable);
            }
            else if (43 == variableId) {
                setEntity((com.norvinor.btmarket.entity.DownLoadEntity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.norvinor.btmarket.ui.downLoad.DownLoadItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10000 is in every view-model mask. A new view model therefore re-reads all sixteen
            // observables, moves their registrations and rebuilds the five commands, but leaves
            // the title and icon alone, since 0x60000 lacks this bit.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setEntity(com.norvinor.btmarket.entity.DownLoadEntity Entity) {
        this.mDownload = Entity;
        synchronized(this) {
            // 0x20000 only meets the 0x60000 mask. Example: flags 0x20000 fail the 0x5ffff test,
            // skip the whole view-model section, and only the title text and the icon are written.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration, and slot n
        // maps to dirty bit 1 shifted left by n. Example: slot 9, the total-size observable, sets
        // 0x200. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusCode((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPrimaryVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectAll((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelExpanded((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSize((android.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 7 :
                return onChangeViewModelVersion((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDeveloper((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelDownloadedSize((android.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 10 :
                return onChangeViewModelSummary((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelCategory((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelAuthor((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports. Returning true
        // tells the base class the binding is now dirty, so it schedules a rebind; any other field
        // id is ignored. The fifteen handlers below follow the same pattern, each with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusCode(android.databinding.ObservableField<java.lang.Integer> ViewModelStatusCode, int fieldId) {
        // Bit 0x2 shares the 0x50102 mask with slot 8, so a new text colour also re-reads the
        // button text and calls bindProgressButton again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelPrimaryVisible, int fieldId) {
        // Bit 0x4 re-reads the progress-visible flag, which sets the visibility of both
        // mboundView3 and rlStart.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectAll(android.databinding.ObservableField<java.lang.Boolean> ViewModelSelectAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(android.databinding.ObservableField<java.lang.Boolean> ViewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(android.databinding.ObservableField<java.lang.Long> ViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersion(android.databinding.ObservableField<java.lang.String> ViewModelVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeveloper(android.databinding.ObservableField<java.lang.String> ViewModelDeveloper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadedSize(android.databinding.ObservableField<java.lang.Long> ViewModelDownloadedSize, int fieldId) {
        // Bit 0x200 shares the 0x50240 mask with slot 6, so either size changing re-reads both
        // sizes before the progress bar is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummary(android.databinding.ObservableField<java.lang.String> ViewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCategory(android.databinding.ObservableField<java.lang.String> ViewModelCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(android.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthor(android.databinding.ObservableField<java.lang.String> ViewModelAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(android.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one synchronized step means a setter or observable change that
        // lands during this pass sets its bit in the fresh zero and requests another pass, instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals once, so the whole pass uses a single view model and
        // a single entity even if a setter runs meanwhile.
        DownLoadItemViewModel viewModel = mViewModel;
        DownLoadEntity download = mDownload;
        String viewModelNameGet;
        int viewModelExpandedViewGONEViewVISIBLE;
        int viewModelExpandedViewVISIBLEViewGONE;
        Drawable viewModelCheckedDrawable;
        String viewModelIconUrlGet;
        Integer viewModelStatusCodeGet;
        String viewModelDeveloperGet;
        BindingCommand<Object> viewModelClickCommand;
        String viewModelSelectAllText;
        BindingCommand<Object> viewModelAllCheckCommand;
        BindingCommand<Object> viewModelCheckCommand;
        BindingCommand<Object> viewModelGameDetailCommand;
        int viewModelEnabledViewVISIBLEViewGONE;
        BindingCommand<Object> viewModelSelectClickCommand;
        long viewModelDownloadedSizeUnboxed;
        String viewModelCategoryGet;
        String viewModelDescriptionGet;
        String viewModelAuthorGet;
        String viewModelSummaryGet;
        long viewModelSizeUnboxed;
        String viewModelVersionGet;
        int viewModelPrimaryVisibleViewVISIBLEViewGONE;

        // 0x5ffff is the full-rebind bit, the view-model bit and all sixteen observable bits. The
        // entity bit 0x20000 is excluded, so an entity-only change goes to the else branch.
        if ((dirtyFlags & 0x5ffffL) != 0) {

            // Each block below tests its own observable bit plus 0x50000 (view model or full
            // rebind). Example: the speed text changes, slot 0 sets 0x1, and 0x1 & 0x50001 is
            // non-zero, so only this block reads again and only mboundView10 is rewritten.
            if ((dirtyFlags & 0x50001L) != 0) {
                    ObservableField<String> viewModelName;
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getSpeedText();
                    } else {
                        viewModelName = null;
                    }
                    // Moves the slot-0 listener to the current observable. Passing null when the
                    // view model is null drops the previous listener, so a field of an old view
                    // model no longer triggers rebinds.
                    updateRegistration(0, viewModelName);
                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    } else {
                        viewModelNameGet = null;
                    }
            } else {
                    viewModelNameGet = null;
            }
            // Commands depend only on the view model, so they are rebuilt only for bits 0x10000 or
            // 0x40000 and never on an observable change. The delete and action commands are built
            // with the root view's context. A null view model yields null commands, which the
            // 0x50000 write block still hands to the click adapters.
            if ((dirtyFlags & 0x50000L) != 0 && viewModel != null) {
                    viewModelAllCheckCommand = viewModel.getAllCheckCommand();
                    viewModelCheckCommand = viewModel.getCheckCommand();
                    viewModelGameDetailCommand = viewModel.getCommandForCache();
                    viewModelClickCommand = viewModel.getDeleteCommand(getRoot().getContext());
                    viewModelSelectClickCommand = viewModel.getActionCommand(getRoot().getContext());
            } else {
                    viewModelSelectClickCommand = null;
                    viewModelClickCommand = null;
                    viewModelAllCheckCommand = null;
                    viewModelCheckCommand = null;
                    viewModelGameDetailCommand = null;
            }
            // The text colour (slot 1) and the button text (slot 8) are read together because both
            // feed one bindProgressButton call; a change to either bit re-reads both, so the call
            // always gets a current pair.
            if ((dirtyFlags & 0x50102L) != 0) {
                    ObservableField<Integer> viewModelStatusCode;
                    ObservableField<String> viewModelDeveloper;
                    if (viewModel != null) {
                        // read viewModel.statusCode
                        viewModelStatusCode = viewModel.getButtonTextColor();
                        // read viewModel.developer
                        viewModelDeveloper = viewModel.getButtonText();
                    } else {
                        viewModelStatusCode = null;
                        viewModelDeveloper = null;
                    }
                    updateRegistration(1, viewModelStatusCode);
                    updateRegistration(8, viewModelDeveloper);
                    if (viewModelStatusCode != null) {
                        viewModelStatusCodeGet = viewModelStatusCode.get();
                    } else {
                        viewModelStatusCodeGet = null;
                    }
                    if (viewModelDeveloper != null) {
                        viewModelDeveloperGet = viewModelDeveloper.get();
                    } else {
                        viewModelDeveloperGet = null;
                    }
            } else {
                    viewModelStatusCodeGet = null;
                    viewModelDeveloperGet = null;
            }
            // safeUnbox turns a null observable or a null value into false, so with no view model
            // mboundView3 and rlStart become GONE.
            long primaryVisibleFlags = dirtyFlags & 0x50004L;
            if (primaryVisibleFlags != 0) {
                    ObservableField<Boolean> viewModelPrimaryVisible;
                    if (viewModel != null) {
                        // read viewModel.primaryVisible
                        viewModelPrimaryVisible = viewModel.getProgressVisible();
                    } else {
                        viewModelPrimaryVisible = null;
                    }
                    updateRegistration(2, viewModelPrimaryVisible);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.primaryVisible.get())
                    boolean primaryVisible = ViewDataBinding.safeUnbox(viewModelPrimaryVisible != null ? viewModelPrimaryVisible.get() : null);
                    if (primaryVisibleFlags != 0) {
                            if (primaryVisible) {
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000L;
                            }
                    }
                    viewModelPrimaryVisibleViewVISIBLEViewGONE = primaryVisible ? View.VISIBLE : View.GONE;
            } else {
                    viewModelPrimaryVisibleViewVISIBLEViewGONE = 0;
            }
            long selectAllFlags = dirtyFlags & 0x50008L;
            if (selectAllFlags != 0) {
                    ObservableField<Boolean> viewModelSelectAll;
                    if (viewModel != null) {
                        // read viewModel.selectAll
                        viewModelSelectAll = viewModel.getAllChecked();
                    } else {
                        viewModelSelectAll = null;
                    }
                    updateRegistration(3, viewModelSelectAll);
                    boolean selectAll = ViewDataBinding.safeUnbox(viewModelSelectAll != null ? viewModelSelectAll.get() : null);
                    if (selectAllFlags != 0) {
                            if (selectAll) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                    }
                    // The label comes from mboundView3's resources: all_no_select while the
                    // select-all flag is true, all_select otherwise. A null view model unboxes to
                    // false, so all_select shows.
                    Resources resources = mboundView3.getResources();
                    viewModelSelectAllText = resources.getString(selectAll ? R.string.all_no_select : R.string.all_select);
            } else {
                    viewModelSelectAllText = null;
            }
            long expandedFlags = dirtyFlags & 0x50010L;
            if (expandedFlags != 0) {
                    ObservableField<Boolean> viewModelExpanded;
                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.getProgressShown();
                    } else {
                        viewModelExpanded = null;
                    }
                    updateRegistration(4, viewModelExpanded);
                    boolean expanded = ViewDataBinding.safeUnbox(viewModelExpanded != null ? viewModelExpanded.get() : null);
                    if (expandedFlags != 0) {
                            if (expanded) {
                                    dirtyFlags = dirtyFlags | 0x100000L | 0x40000000L;
                            }
                            else {
                                    dirtyFlags = dirtyFlags | 0x80000L | 0x20000000L;
                            }
                    }
                    // One flag gives opposite visibilities. Progress shown true makes mboundView9
                    // VISIBLE and mboundView14 GONE; false swaps them, so after this block runs
                    // exactly one of the two is shown.
                    viewModelExpandedViewGONEViewVISIBLE = expanded ? View.GONE : View.VISIBLE;
                    viewModelExpandedViewVISIBLEViewGONE = expanded ? View.VISIBLE : View.GONE;
            } else {
                    viewModelExpandedViewVISIBLEViewGONE = 0;
                    viewModelExpandedViewGONEViewVISIBLE = 0;
            }
            long enabledFlags = dirtyFlags & 0x50020L;
            if (enabledFlags != 0) {
                    ObservableField<Boolean> viewModelEnabled;
                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getModifyVisible();
                    } else {
                        viewModelEnabled = null;
                    }
                    updateRegistration(5, viewModelEnabled);
                    boolean enabled = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.get() : null);
                    if (enabledFlags != 0) {
                            if (enabled) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                    }
                    // The modify-visible flag alone sets rlPause; a null field unboxes to false
                    // and hides it.
                    viewModelEnabledViewVISIBLEViewGONE = enabled ? View.VISIBLE : View.GONE;
            } else {
                    viewModelEnabledViewVISIBLEViewGONE = 0;
            }
            // Slot 6 holds the downloaded-size observable and slot 9 the total-size observable.
            // Nulls unbox to 0L. Example: downloaded 5000 with total null passes 5000 and 0 to the
            // progress binder.
            if ((dirtyFlags & 0x50240L) != 0) {
                    ObservableField<Long> viewModelSize;
                    ObservableField<Long> viewModelDownloadedSize;
                    if (viewModel != null) {
                        // read viewModel.size
                        viewModelSize = viewModel.getDownloadedSize();
                        // read viewModel.downloadedSize
                        viewModelDownloadedSize = viewModel.getTotalSize();
                    } else {
                        viewModelSize = null;
                        viewModelDownloadedSize = null;
                    }
                    updateRegistration(6, viewModelSize);
                    updateRegistration(9, viewModelDownloadedSize);
                    Long viewModelSizeGet = viewModelSize != null ? viewModelSize.get() : null;
                    Long viewModelDownloadedSizeGet = viewModelDownloadedSize != null ? viewModelDownloadedSize.get() : null;
                    viewModelSizeUnboxed = ViewDataBinding.safeUnbox(viewModelSizeGet);
                    viewModelDownloadedSizeUnboxed = ViewDataBinding.safeUnbox(viewModelDownloadedSizeGet);
            } else {
                    viewModelDownloadedSizeUnboxed = 0L;
                    viewModelSizeUnboxed = 0L;
            }
            // The string blocks from here on share one pattern: fetch the getter's observable,
            // register it in its slot, and keep its current value or null. Version text feeds
            // mboundView16, downloaded text mboundView11, size text mboundView12, total-size text
            // mboundView15, the button colour the llActions border and the status text
            // mboundView2.
            if ((dirtyFlags & 0x50080L) != 0) {
                    ObservableField<String> viewModelVersion;
                    if (viewModel != null) {
                        // read viewModel.version
                        viewModelVersion = viewModel.getVersionText();
                    } else {
                        viewModelVersion = null;
                    }
                    updateRegistration(7, viewModelVersion);
                    if (viewModelVersion != null) {
                        viewModelVersionGet = viewModelVersion.get();
                    } else {
                        viewModelVersionGet = null;
                    }
            } else {
                    viewModelVersionGet = null;
            }
            if ((dirtyFlags & 0x50400L) != 0) {
                    ObservableField<String> viewModelSummary;
                    if (viewModel != null) {
                        // read viewModel.summary
                        viewModelSummary = viewModel.getDownloadedText();
                    } else {
                        viewModelSummary = null;
                    }
                    updateRegistration(10, viewModelSummary);
                    if (viewModelSummary != null) {
                        viewModelSummaryGet = viewModelSummary.get();
                    } else {
                        viewModelSummaryGet = null;
                    }
            } else {
                    viewModelSummaryGet = null;
            }
            if ((dirtyFlags & 0x50800L) != 0) {
                    ObservableField<String> viewModelCategory;
                    if (viewModel != null) {
                        // read viewModel.category
                        viewModelCategory = viewModel.getSizeText();
                    } else {
                        viewModelCategory = null;
                    }
                    updateRegistration(11, viewModelCategory);
                    if (viewModelCategory != null) {
                        viewModelCategoryGet = viewModelCategory.get();
                    } else {
                        viewModelCategoryGet = null;
                    }
            } else {
                    viewModelCategoryGet = null;
            }
            if ((dirtyFlags & 0x51000L) != 0) {
                    ObservableField<String> viewModelDescription;
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getTotalSizeText();
                    } else {
                        viewModelDescription = null;
                    }
                    updateRegistration(12, viewModelDescription);
                    if (viewModelDescription != null) {
                        viewModelDescriptionGet = viewModelDescription.get();
                    } else {
                        viewModelDescriptionGet = null;
                    }
            } else {
                    viewModelDescriptionGet = null;
            }
            if ((dirtyFlags & 0x52000L) != 0) {
                    ObservableField<String> viewModelAuthor;
                    if (viewModel != null) {
                        // read viewModel.author
                        viewModelAuthor = viewModel.getButtonColor();
                    } else {
                        viewModelAuthor = null;
                    }
                    updateRegistration(13, viewModelAuthor);
                    if (viewModelAuthor != null) {
                        viewModelAuthorGet = viewModelAuthor.get();
                    } else {
                        viewModelAuthorGet = null;
                    }
            } else {
                    viewModelAuthorGet = null;
            }
            if ((dirtyFlags & 0x54000L) != 0) {
                    ObservableField<String> viewModelIconUrl;
                    if (viewModel != null) {
                        // read viewModel.iconUrl
                        viewModelIconUrl = viewModel.getStatusText();
                    } else {
                        viewModelIconUrl = null;
                    }
                    updateRegistration(14, viewModelIconUrl);
                    if (viewModelIconUrl != null) {
                        viewModelIconUrlGet = viewModelIconUrl.get();
                    } else {
                        viewModelIconUrlGet = null;
                    }
            } else {
                    viewModelIconUrlGet = null;
            }
            long checkedFlags = dirtyFlags & 0x58000L;
            if (checkedFlags != 0) {
                    ObservableField<Boolean> viewModelChecked;
                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.getChecked();
                    } else {
                        viewModelChecked = null;
                    }
                    updateRegistration(15, viewModelChecked);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checked.get())
                    boolean checked = ViewDataBinding.safeUnbox(viewModelChecked != null ? viewModelChecked.get() : null);
                    if (checkedFlags != 0) {
                            if (checked) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checked.get()) ? @android:drawable/checked : @android:drawable/un_check
                    viewModelCheckedDrawable = getDrawableFromResource(mboundView6, checked ? R.drawable.checked : R.drawable.un_check);
            } else {
                    viewModelCheckedDrawable = null;
            }
        } else {
            // Reached when no bit of 0x5ffff is set. These defaults only satisfy Java's
            // definite-assignment rule and are never written, because every view-model write block
            // below tests a subset of 0x5ffff.
            viewModelAuthorGet = null;
            viewModelNameGet = null;
            viewModelSummaryGet = null;
            viewModelCategoryGet = null;
            viewModelDescriptionGet = null;
            viewModelVersionGet = null;
            viewModelStatusCodeGet = null;
            viewModelDeveloperGet = null;
            viewModelIconUrlGet = null;
            viewModelSelectAllText = null;
            viewModelAllCheckCommand = null;
            viewModelClickCommand = null;
            viewModelGameDetailCommand = null;
            viewModelCheckCommand = null;
            viewModelSelectClickCommand = null;
            viewModelCheckedDrawable = null;
            viewModelSizeUnboxed = 0L;
            viewModelDownloadedSizeUnboxed = 0L;
            viewModelExpandedViewVISIBLEViewGONE = 0;
            viewModelExpandedViewGONEViewVISIBLE = 0;
            viewModelPrimaryVisibleViewVISIBLEViewGONE = 0;
            viewModelEnabledViewVISIBLEViewGONE = 0;
        }
        // The entity is read for the entity bit or a full rebind; a null entity gives a null title
        // and a null icon URL, which are still written below.
        long downloadFlags = dirtyFlags & 0x60000L;
        String downloadIcon;
        String downloadTitle;
        if (downloadFlags != 0 && download != null) {
                // read download.title
                downloadTitle = download.getTitle();
                // read download.icon
                downloadIcon = download.getIcon();
        } else {
                downloadTitle = null;
                downloadIcon = null;
        }
            // batch finished
            if ((dirtyFlags & 0x50240L) != 0) {
            // Arguments are the downloaded size, then the total size. The write block uses the
            // same 0x50240 mask as the read block, so both values are always freshly read when
            // they are written.
            ProgressBinder.setProgress(this.progressBar, viewModelSizeUnboxed, viewModelDownloadedSizeUnboxed);
            }
            if (downloadFlags != 0) {
            // The icon URL from the entity is loaded with fixed options and no Refreshable
            // callback; a null URL is passed through unchanged.
            ImageBinder.loadImage(this.ivIcon, downloadIcon, 5, 0, false, (String) null, false, 0, 0, false, false, false,
                    (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.tvName, downloadTitle);
            }
            if ((dirtyFlags & 0x52000L) != 0) {
            // The button colour string is passed to the border adapter with fixed arguments true and 10.
            ViewBindings.setSelectedBorder(this.llActions, true, viewModelAuthorGet, 10);
            }
            if ((dirtyFlags & 0x50001L) != 0) {
            // Shows the speed text read from slot 0.
            TextViewBindingAdapter.setText(this.mboundView10, viewModelNameGet);
            }
            if ((dirtyFlags & 0x50400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelSummaryGet);
            }
            if ((dirtyFlags & 0x50800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, viewModelCategoryGet);
            }
            if ((dirtyFlags & 0x50010L) != 0) {
            // Both visibilities come from the progress-shown block and are always written
            // together, so the two views never drift out of step.
            this.mboundView14.setVisibility(viewModelExpandedViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(viewModelExpandedViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x51000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, viewModelDescriptionGet);
            }
            if ((dirtyFlags & 0x50080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, viewModelVersionGet);
            }
            if ((dirtyFlags & 0x54000L) != 0) {
            // mboundView2 displays the group status text.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelIconUrlGet);
            }
            if ((dirtyFlags & 0x50008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelSelectAllText);
            }
            // mboundView3 is written by three blocks (label text, visibility and the all-check
            // click), each with its own mask, so a change to one leaves the others as they were.
            if ((dirtyFlags & 0x50004L) != 0) {
            this.mboundView3.setVisibility(viewModelPrimaryVisibleViewVISIBLEViewGONE);
            this.rlStart.setVisibility(viewModelPrimaryVisibleViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x50000L) != 0) {
            // All five handlers are rebound together on a view-model change or full rebind: the
            // label gets the all-check command, mboundView4 both a long-click delete command and a
            // click command from getCommandForCache, rlStart the check command and btnAction the
            // action command.
            ViewBindings.setOnClick(this.mboundView3, viewModelAllCheckCommand, false);
            ViewBindings.setOnLongClick(this.mboundView4, viewModelClickCommand);
            ViewBindings.setOnClick(this.mboundView4, viewModelGameDetailCommand, false);
            ViewBindings.setOnClick(this.rlStart, viewModelCheckCommand, false);
            ViewBindings.setOnClick(this.btnAction, viewModelSelectClickCommand, false);
            }
            if ((dirtyFlags & 0x58000L) != 0) {
            // Writes the checked or un_check drawable, or null when the block above was skipped
            // only under the else defaults, which cannot reach here.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelCheckedDrawable);
            }
            if ((dirtyFlags & 0x50020L) != 0) {
            // rlPause follows the modify-visible flag, GONE when it is false or null.
            this.rlPause.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x50102L) != 0) {
            // Passes the text colour and button text read in the 0x50102 block; the last three
            // arguments are always null here.
            ProgressButtonBindings.bindProgressButton(this.btnAction, viewModelStatusCodeGet, viewModelDeveloperGet, (String) null, (Float) null, (Integer) null);
            }
    }
}
