/*
 * Binds a MarketItemViewModel to a list-style item: a header whose margin follows the item's
 * splitters, a title, a footer showing the item button, an icon, a trailing area and a
 * RecyclerView fed by an app adapter. Four observable fields own slots 0 to 3 and dirty bits 0 to
 * 3; bit 4 marks a new view model and bit 5 the initial bind. Setters and change callbacks only
 * set bits and request a rebind. executeBindings snapshots them, re-reads and re-registers only
 * the affected fields, then updates only the matching views. The container border and the list
 * divider are applied only on the initial bind.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.market.MarketItemViewModel;

public class MarketItemListBinding extends MarketItemBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bound view 0; its margins take the item's splitters.
     */
    private final LinearLayout headerLayout;
    /**
     * Bound view 4: visible only when the item has a button, and clickable with the button
     * command.
     */
    private final LinearLayout footerLayout;
    /**
     * GONE while the view model's getShowRefresh flag is true.
     */
    private final ImageView iconView;
    /**
     * Receives the item button's text, or null without a button.
     */
    private final TextView subtitleView;
    /**
     * Gets the app adapter, a mode-0 layout manager, and on the initial bind a divider.
     */
    private final RecyclerView listView;
    // give _all to force binding initialization on creation
    private long mDirtyFlags = -1L;

    public MarketItemListBinding(DataBindingComponent bindingComponent, View root) {
        // Eight bound views are mapped; indices 3, 1 and 2 go to the base container, trailing and
        // title fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MarketItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, ids 0 to 3, are reserved for updateRegistration.
        super(bindingComponent, root, 4, (LinearLayout)bindings[3], (RelativeLayout)bindings[1], (TextView)bindings[2]);
        this.container.setTag((Object)null);
        this.headerLayout = (LinearLayout)bindings[0];
        this.headerLayout.setTag((Object)null);
        this.footerLayout = (LinearLayout)bindings[4];
        this.footerLayout.setTag((Object)null);
        this.iconView = (ImageView)bindings[5];
        this.iconView.setTag((Object)null);
        this.subtitleView = (TextView)bindings[6];
        this.subtitleView.setTag((Object)null);
        this.listView = (RecyclerView)bindings[7];
        this.listView.setTag((Object)null);
        this.trailingLayout.setTag((Object)null);
        this.titleView.setTag((Object)null);
        // Stores this binding as the root view's tag.
        setRootTag(root);
        // Replaces the initial -1 flags with bit 5 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning bit 5 alone loses nothing, since every mask in executeBindings includes
            // it.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit awaits executeBindings.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 20 is handled; other ids return false.
        if (20 == variableId) {
            this.setViewModel((MarketItemViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(MarketItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 reaches every field block but not the 0x20-only border and divider step.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot: 0 app adapter, 1 refresh flag, 2 button command, 3 empty flag. A
        // true result makes the library schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeAppList((ObservableField) object, fieldId);
            case 1:
                return this.onChangeExpanded((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeClickCommand((ObservableField) object, fieldId);
            case 3:
                return this.onChangeHidden((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0 holds the app adapter; bit 0 (value 1) resets the list's adapter and layout manager.
     */
    private boolean onChangeAppList(ObservableField<BaseBindingAdapter<AppEntity>> field, int fieldId) {
        // Field id 0 is the whole-value change ObservableField.set sends; other ids return false
        // and mark nothing.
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
     * Slot 1 holds the refresh flag; bit 1 (value 2) updates iconView's visibility.
     */
    private boolean onChangeExpanded(ObservableBoolean field, int fieldId) {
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
     * Slot 2 holds the button command; bit 2 (value 4) rebinds the footer's click.
     */
    private boolean onChangeClickCommand(ObservableField<BindingCommand<kotlin.Unit>> field, int fieldId) {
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
     * Slot 3 holds the empty flag; bit 3 (value 8) updates trailingLayout's visibility.
     */
    private boolean onChangeHidden(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so changes during the pass set new bits for another
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bits 0-3 track the observable fields, bit 4 the view model, bit 5 the initial bind.
        MarketItemViewModel viewModel = this.viewModel;
        BaseBindingAdapter adapter;
        int iconVisibility;
        String title;
        int buttonVisibility;
        int splitters;
        int trailingVisibility;
        BindingCommand buttonCommand;
        String buttonText;
        // A zero snapshot skips to the defaults, and no view below is touched.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x31 is bit 0 plus bits 4 and 5: the adapter is re-read on its own change, a new
            // view model or the initial bind.
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<BaseBindingAdapter<AppEntity>> itemsField;
                if (viewModel != null) {
                    itemsField = viewModel.getAppAdapter();
                } else {
                    itemsField = null;
                }

                // Listens to the current adapter field in slot 0, replacing any earlier listener;
                // null removes it.
                this.updateRegistration(0, itemsField);
                if (itemsField != null) {
                    adapter = itemsField.get();
                } else {
                    adapter = null;
                }
            } else {
                adapter = null;
            }

            long refreshFlags = dirtyFlags & 0x32L;
            int goneVisibility = 8;
            if (refreshFlags != 0L) {
                ObservableBoolean refreshVisible;
                if (viewModel != null) {
                    refreshVisible = viewModel.getShowRefresh();
                } else {
                    refreshVisible = null;
                }

                this.updateRegistration(1, refreshVisible);
                boolean refreshValue;
                if (refreshVisible != null) {
                    refreshValue = refreshVisible.get();
                } else {
                    refreshValue = false;
                }

                if (refreshFlags != 0L) {
                    if (refreshValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // Refresh true gives GONE (8); false or a missing flag gives VISIBLE (0).
                if (refreshValue) {
                    iconVisibility = 8;
                } else {
                    iconVisibility = 0;
                }
            } else {
                iconVisibility = 0;
            }

            // The item has no slot, so its title, button and splitters are re-read only for a new
            // view model or the initial bind.
            long entityFlags = dirtyFlags & 0x30L;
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
                    // No item behaves like an item without a button: null texts, splitters 0,
                    // footer GONE.
                    title = null;
                    splitters = 0;
                    button = null;
                }

                int noButton;
                if (button == null) {
                    noButton = 1;
                } else {
                    noButton = 0;
                }

                if (entityFlags != 0L) {
                    if (noButton != 0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                buttonText = button != null ? button.getText() : null;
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

            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<BindingCommand<kotlin.Unit>> buttonCommandField;
                if (viewModel != null) {
                    buttonCommandField = viewModel.getButtonCommand();
                } else {
                    buttonCommandField = null;
                }

                this.updateRegistration(2, buttonCommandField);
                if (buttonCommandField != null) {
                    buttonCommand = buttonCommandField.get();
                } else {
                    buttonCommand = null;
                }
            } else {
                buttonCommand = null;
            }

            long emptyFlags = dirtyFlags & 0x38L;
            if (emptyFlags != 0L) {
                ObservableBoolean empty;
                if (viewModel != null) {
                    empty = viewModel.getEmpty();
                } else {
                    empty = null;
                }

                this.updateRegistration(3, empty);
                boolean emptyValue;
                if (empty != null) {
                    emptyValue = empty.get();
                } else {
                    emptyValue = false;
                }

                if (emptyFlags != 0L) {
                    if (emptyValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // Empty true hides trailingLayout; false or a missing flag shows it.
                trailingVisibility = !emptyValue ? 0 : goneVisibility;
            } else {
                trailingVisibility = 0;
            }
        } else {
            splitters = 0;
            buttonVisibility = 0;
            buttonText = null;
            title = null;
            buttonCommand = null;
            iconVisibility = 0;
            adapter = null;
            trailingVisibility = 0;
        }

        // 0x20 alone: border and divider are applied on the initial bind or after invalidateAll,
        // not when only the view model changes.
        if ((dirtyFlags & 0x20L) != 0L) {
            ViewBindings.setSelectedBorder(this.container, true, (String)null, 4);
            RecyclerViewBindingAdapter.addDivider(this.listView, LayoutManagerFactory.createHorizontalDivider(0, 0));
        }

        // Example: an item with splitters 8 and a button labelled Open gives setMargins (8, 0, 0,
        // 0) on the header, a VISIBLE footer and subtitle text Open.
        if ((dirtyFlags & 0x30L) != 0L) {
            ViewBindings.setMargins(this.headerLayout, splitters, 0, 0, 0);
            this.footerLayout.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, buttonText);
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if ((dirtyFlags & 0x34L) != 0L) {
            // The click is rebound with the latest command, possibly null, when bit 2, 4 or 5 is
            // set.
            ViewBindings.setOnClick(this.footerLayout, buttonCommand, false);
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            this.iconView.setVisibility(iconVisibility);
        }

        if ((dirtyFlags & 0x31L) != 0L) {
            // A new layout manager with mode 0 is built each time this runs, even when only the
            // adapter changed.
            RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.listView, adapter,
                    LayoutManagerFactory.createLinearLayoutManager(this.getRoot().getContext(), 0));
        }

        if ((dirtyFlags & 0x38L) != 0L) {
            this.trailingLayout.setVisibility(trailingVisibility);
        }

    }
}
