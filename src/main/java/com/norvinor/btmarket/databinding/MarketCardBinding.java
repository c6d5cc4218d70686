/*
 * Binds a MarketUIViewModel to a card. Some views are inherited (recyclerView, headerLayout,
 * bottomLayout, titleView) and five are its own. Eight observable fields of the view model each
 * own a local slot and the dirty bit of the same number; bit 8 marks a new view model and bit 9
 * the initial bind. Change callbacks and setters only set bits and request a rebind.
 * executeBindings then snapshots the bits, re-reads and re-registers just the fields whose masks
 * are hit, and updates only the views tied to those masks. Every field mask includes bits 8 and 9,
 * so a new view model or invalidateAll refreshes all of them.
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
 * Extends MarketAltBaseBinding, whose recyclerView, headerLayout, bottomLayout, titleView and
 * viewModel fields are used below.
 */
public class MarketCardBinding extends MarketAltBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root card; its margins follow the item's splitters.
     */
    private final CardView mboundView0;
    /**
     * GONE while the view model's getRefreshVisible flag is true, VISIBLE otherwise.
     */
    private final ImageView mboundView5;
    /**
     * Button row: visible only when the item has a button, and carries the button command as its
     * click handler.
     */
    private final LinearLayout mboundView4;
    /**
     * Receives the item button's text, or null when there is none.
     */
    private final TextView mboundView6;
    /**
     * Sized from the recycler height field.
     */
    private final View mboundView8;
    // give _all to force binding initialization on creation
    private long mDirtyFlags = -1L;

    public MarketCardBinding(DataBindingComponent bindingComponent, View root) {
        // Nine bound views are mapped; indices 7, 3, 1 and 2 go to the base constructor, the rest
        // to this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MarketCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots, ids 0 to 7, are reserved for updateRegistration.
        super(bindingComponent, root, 8, (RecyclerView)bindings[7], (LinearLayout)bindings[3], (RelativeLayout)bindings[1], (TextView)bindings[2]);
        this.recyclerView.setTag((Object)null);
        this.headerLayout.setTag((Object)null);
        this.mboundView0 = (CardView)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView4 = (LinearLayout)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.mboundView5 = (ImageView)bindings[5];
        this.mboundView5.setTag((Object)null);
        this.mboundView6 = (TextView)bindings[6];
        this.mboundView6.setTag((Object)null);
        this.mboundView8 = (View)bindings[8];
        this.mboundView8.setTag((Object)null);
        this.bottomLayout.setTag((Object)null);
        this.titleView.setTag((Object)null);
        // Stores this binding as the root view's tag so it can be found from the view.
        setRootTag(root);
        // Replaces the initial -1 flags with bit 9 and schedules the first binding pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 9 alone suffices because every mask in executeBindings includes it.
            this.mDirtyFlags = 512L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 20 is handled; others return false.
        if (20 == variableId) {
            this.setViewModel((MarketUIViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(MarketUIViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every mask except the 0x200 border step, so a new view model re-reads
            // and re-registers all eight fields.
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot id; a true result makes the library schedule a rebind, while false
        // leaves the change ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeBackground((ObservableField) object, fieldId);
            case 1:
                return this.onChangeSpanCount((ObservableField) object, fieldId);
            case 2:
                return this.onChangeDivider((ObservableField) object, fieldId);
            case 3:
                return this.onChangeAppList((ObservableField) object, fieldId);
            case 4:
                return this.onChangeTint((ObservableField) object, fieldId);
            case 5:
                return this.onChangeExpanded((ObservableBoolean) object, fieldId);
            case 6:
                return this.onChangeClickCommand((ObservableField) object, fieldId);
            case 7:
                return this.onChangeHidden((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0 holds the item decoration field; bit 0 (value 1) makes setSnapHelper run again with
     * its value.
     */
    private boolean onChangeBackground(ObservableField<android.support.v7.widget.SnapHelper> field, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField sends on set; other ids mark
        // nothing and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 1 holds the layout mode; bit 1 (value 2) rebuilds the layout manager together with the
     * adapter.
     */
    private boolean onChangeSpanCount(ObservableField<Integer> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 2 holds the divider; bit 2 (value 4) makes addDivider run again.
     */
    private boolean onChangeDivider(ObservableField<DividerLine> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 3 holds the adapter; bit 3 (value 8) shares mask 0x30a with the layout mode.
     */
    private boolean onChangeAppList(ObservableField<BaseBindingAdapter<AppEntity>> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 4 holds the recycler height; bit 4 (value 16) resizes mboundView8.
     */
    private boolean onChangeTint(ObservableField<Integer> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 5 holds the refresh flag; bit 5 (value 32) updates mboundView5's visibility.
     */
    private boolean onChangeExpanded(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 6 holds the button command; bit 6 (value 64) rebinds the button row's click.
     */
    private boolean onChangeClickCommand(ObservableField<BindingCommand<kotlin.Unit>> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 7 holds the empty flag; bit 7 (value 128) updates bottomLayout's visibility.
     */
    private boolean onChangeHidden(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so changes during this pass set new bits and schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bits 0-7 track the observable fields, bit 8 the view model, bit 9 the initial bind.
        MarketUIViewModel viewModel = this.viewModel;
        android.support.v7.widget.SnapHelper itemDecoration;
        BaseBindingAdapter adapter;
        LinearLayoutManager layoutManager;
        DividerLine divider;
        int refreshVisibility;
        String title;
        int recyclerHeight;
        BindingCommand buttonCommand;
        String buttonText;
        int buttonVisibility;
        int splitters;
        int bottomVisibility;
        // A zero snapshot takes the defaults branch, and then every view update below is skipped
        // as well.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // 0x301 is bit 0 plus bits 8 and 9: the item decoration field is re-read on its own
            // change, a new view model or the initial bind.
            if ((dirtyFlags & 0x301L) != 0L) {
                ObservableField<android.support.v7.widget.SnapHelper> itemDecorationField;
                if (viewModel != null) {
                    itemDecorationField = viewModel.getItemDecoration();
                } else {
                    itemDecorationField = null;
                }

                // Registers a listener on the current field in slot 0, replacing any earlier one;
                // a null field removes it.
                this.updateRegistration(0, itemDecorationField);
                if (itemDecorationField != null) {
                    itemDecoration = itemDecorationField.get();
                } else {
                    itemDecoration = null;
                }
            } else {
                itemDecoration = null;
            }

            // 0x30a covers bits 1 and 3, so a change to either the layout mode or the adapter
            // re-reads both and rebuilds the layout manager.
            if ((dirtyFlags & 0x30aL) != 0L) {
                ObservableField<Integer> layoutModeField;
                ObservableField<BaseBindingAdapter<AppEntity>> adapterField;
                if (viewModel != null) {
                    layoutModeField = viewModel.getLayoutMode();
                    adapterField = viewModel.getAdapter();
                } else {
                    layoutModeField = null;
                    adapterField = null;
                }

                this.updateRegistration(1, layoutModeField);
                this.updateRegistration(3, adapterField);
                Integer layoutMode = layoutModeField != null ? layoutModeField.get() : null;
                adapter = adapterField != null ? adapterField.get() : null;
                // safeUnbox turns a null layout mode into 0, so a missing field or value builds a
                // layout manager with mode 0.
                int layoutModeValue = ViewDataBinding.safeUnbox(layoutMode);
                // A new layout manager is created each time this block runs.
                layoutManager = LayoutManagerFactory.createLinearLayoutManager(this.getRoot().getContext(), layoutModeValue);
            } else {
                layoutManager = null;
                adapter = null;
            }

            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableField<DividerLine> dividerField;
                if (viewModel != null) {
                    dividerField = viewModel.getDivider();
                } else {
                    dividerField = null;
                }

                this.updateRegistration(2, dividerField);
                if (dividerField != null) {
                    divider = dividerField.get();
                } else {
                    divider = null;
                }
            } else {
                divider = null;
            }

            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableField<Integer> recyclerHeightField;
                if (viewModel != null) {
                    recyclerHeightField = viewModel.getRecyclerHeight();
                } else {
                    recyclerHeightField = null;
                }

                this.updateRegistration(4, recyclerHeightField);
                // A null field or value yields height 0.
                recyclerHeight = ViewDataBinding.safeUnbox(recyclerHeightField != null ? recyclerHeightField.get() : null);
            } else {
                recyclerHeight = 0;
            }

            long refreshFlags = dirtyFlags & 0x320L;
            int goneVisibility = 8;
            if (refreshFlags != 0L) {
                ObservableBoolean refreshVisible;
                if (viewModel != null) {
                    refreshVisible = viewModel.getRefreshVisible();
                } else {
                    refreshVisible = null;
                }

                this.updateRegistration(5, refreshVisible);
                boolean refreshValue;
                if (refreshVisible != null) {
                    refreshValue = refreshVisible.get();
                } else {
                    refreshValue = false;
                }

                if (refreshFlags != 0L) {
                    if (refreshValue) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // GONE (8) when the refresh flag is true; VISIBLE (0) when it is false or missing.
                if (refreshValue) {
                    refreshVisibility = 8;
                } else {
                    refreshVisibility = 0;
                }
            } else {
                refreshVisibility = 0;
            }

            // The item is a plain getter with no slot, so title, button and splitters are re-read
            // only for a new view model or the initial bind.
            long entityFlags = dirtyFlags & 0x300L;
            if (entityFlags != 0L) {
                MarketUIEntity entity;
                if (viewModel != null) {
                    entity = viewModel.getItem();
                } else {
                    entity = null;
                }

                UIButtonEntity button;
                if (entity != null) {
                    splitters = entity.getSplitters();
                    button = entity.getButton();
                    title = entity.getTitle();
                } else {
                    // With no item, title and button text are null and splitters is 0, and the
                    // button row is hidden as with a missing button.
                    title = null;
                    button = null;
                    splitters = 0;
                }

                int noButton;
                if (button == null) {
                    noButton = 1;
                } else {
                    noButton = 0;
                }

                if (entityFlags != 0L) {
                    if (noButton != 0) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                if (button != null) {
                    buttonText = button.getText();
                } else {
                    buttonText = null;
                }

                // No button means GONE (8) for the button row; otherwise VISIBLE (0).
                if (noButton != 0) {
                    buttonVisibility = 8;
                } else {
                    buttonVisibility = 0;
                }
            } else {
                title = null;
                buttonText = null;
                buttonVisibility = 0;
                splitters = 0;
            }

            // 0x340 is bit 6 plus bits 8 and 9; the command is re-read when the field is set
            // again.
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableField<BindingCommand<kotlin.Unit>> buttonCommandField;
                if (viewModel != null) {
                    buttonCommandField = viewModel.getButtonCommand();
                } else {
                    buttonCommandField = null;
                }

                this.updateRegistration(6, buttonCommandField);
                if (buttonCommandField != null) {
                    buttonCommand = buttonCommandField.get();
                } else {
                    buttonCommand = null;
                }
            } else {
                buttonCommand = null;
            }

            long emptyFlags = dirtyFlags & 0x380L;
            if (emptyFlags != 0L) {
                ObservableBoolean empty;
                if (viewModel != null) {
                    empty = viewModel.getEmpty();
                } else {
                    empty = null;
                }

                this.updateRegistration(7, empty);
                boolean emptyValue;
                if (empty != null) {
                    emptyValue = empty.get();
                } else {
                    emptyValue = false;
                }

                if (emptyFlags != 0L) {
                    if (emptyValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // Empty true hides bottomLayout (GONE); false or a missing flag keeps it VISIBLE.
                bottomVisibility = !emptyValue ? 0 : goneVisibility;
            } else {
                bottomVisibility = 0;
            }
        } else {
            divider = null;
            layoutManager = null;
            itemDecoration = null;
            adapter = null;
            buttonText = null;
            buttonCommand = null;
            title = null;
            splitters = 0;
            buttonVisibility = 0;
            refreshVisibility = 0;
            recyclerHeight = 0;
            bottomVisibility = 0;
        }

        // View updates run after all values are read, each guarded by the same mask as the block
        // that computed its value.
        if ((dirtyFlags & 0x304L) != 0L) {
            RecyclerViewBindingAdapter.addDivider(this.recyclerView, divider);
        }

        if ((dirtyFlags & 0x301L) != 0L) {
            RecyclerViewBindingAdapter.setSnapHelper(this.recyclerView, itemDecoration);
        }

        // Adapter and layout manager are set together, so a divider or item decoration change
        // alone leaves them as they are.
        if ((dirtyFlags & 0x30aL) != 0L) {
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, adapter, layoutManager);
        }

        // 0x200 alone: the border is applied only on the initial bind or after invalidateAll, not
        // for a new view model.
        if ((dirtyFlags & 0x200L) != 0L) {
            ViewBindings.setSelectedBorder(this.headerLayout, true, (String)null, 4);
        }

        // 0x300: item-derived values are pushed for a new view model or the initial bind; e.g. an
        // item with splitters 12 and no button gives setMargins (12, 0, 0, 0) on mboundView0 and a
        // GONE button row.
        if ((dirtyFlags & 0x300L) != 0L) {
            ViewBindings.setMargins(this.mboundView0, splitters, 0, 0, 0);
            this.mboundView4.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, buttonText);
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if ((dirtyFlags & 0x340L) != 0L) {
            // Rebinds the click with the latest command, possibly null, whenever bit 6, 8 or 9 is
            // set.
            ViewBindings.setOnClick(this.mboundView4, buttonCommand, false);
        }

        if ((dirtyFlags & 0x320L) != 0L) {
            this.mboundView5.setVisibility(refreshVisibility);
        }

        if ((dirtyFlags & 0x310L) != 0L) {
            // Passes 0 and the recycler height to setSize; a null height field yields 0.
            ViewBindings.setSize(this.mboundView8, 0, recyclerHeight);
        }

        if ((dirtyFlags & 0x380L) != 0L) {
            this.bottomLayout.setVisibility(bottomVisibility);
        }

    }
}
