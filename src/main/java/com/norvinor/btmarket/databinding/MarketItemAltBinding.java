/*
 * Binds a MarketUIViewModel to one market card: a RecyclerView with divider, snap helper, adapter
 * and layout manager, a title, an optional button with a click command, an icon, a sized divider
 * view and a bottom layout. Eight view-model observables are registered in slots 0 to 7, and a
 * change in any slot, a new view model or a full invalidation sets a bit in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, re-reads only the groups
 * whose mask matches, and pushes the results into the views. Every read and write of dirtyFlags is
 * synchronized on the binding.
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

public class MarketItemAltBinding extends MarketItemBaseBinding {

	/**
	 * With both tables null, mapBindings has no included layouts or id-only views to resolve, so
	 * all nine slots come from views tagged for binding.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final LinearLayout buttonLayout;
	private final TextView buttonText;
	private final CardView cardView;
	private final ImageView iconView;
	private final View dividerView;
	/**
	 * Bits 0x1 to 0x80 stand for observable slots 0 to 7, 0x100 for a new view model and 0x200 for
	 * a full invalidation; the starting -1 is overwritten by invalidateAll at the end of the
	 * constructor.
	 */
	private long dirtyFlags = -1L;

	public MarketItemAltBinding(DataBindingComponent bindingComponent, View root) {
		// Collects the nine tagged views under root into an array whose indices the private
		// constructor relies on.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private MarketItemAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 8 sizes the superclass's table of observable registrations to match slots 0 to 7; the
		// views at indices 7, 3, 1 and 2 become recyclerView, headerLayout, bottomLayout and
		// titleView.
		super(bindingComponent, root, 8
				, (RecyclerView) bindings[7]
				, (LinearLayout) bindings[3]
				, (RelativeLayout) bindings[1]
				, (TextView) bindings[2]
				);
		// Each view has already been located, so its binding tag is cleared.
		this.recyclerView.setTag(null);
		this.headerLayout.setTag(null);
		this.cardView = (CardView) bindings[0];
		this.cardView.setTag(null);
		this.buttonLayout = (LinearLayout) bindings[4];
		this.buttonLayout.setTag(null);
		this.iconView = (ImageView) bindings[5];
		this.iconView.setTag(null);
		this.buttonText = (TextView) bindings[6];
		this.buttonText.setTag(null);
		this.dividerView = (View) bindings[8];
		this.dividerView.setTag(null);
		this.bottomLayout.setTag(null);
		this.titleView.setTag(null);
		// Links root to this binding so the binding can be looked up from the view.
		setRootTag(root);
		// Marks everything dirty so the first executeBindings pass fills every view.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets only 0x200; every group mask in executeBindings includes that bit, so all
			// groups recompute, and headerLayout's border, which checks 0x200 alone, is applied
			// too.
			dirtyFlags = 512L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True while any change bit is still waiting for executeBindings to consume it.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only variable id 20 is accepted and routed to setViewModel; any other id returns false
		// so the caller knows nothing was bound. A value of another type makes the cast throw.
		if (20 == variableId) {
			setViewModel((MarketUIViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Stores the view model and sets 0x100 so every group re-reads from it and moves its
	 * registrations to the new observables. It then notifies listeners of property 20 and
	 * schedules a rebind. Title, button and card margin come from getItem(), which is not
	 * observed, so they refresh only through this call or invalidateAll.
	 */
	public void setViewModel(MarketUIViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			dirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelDecoration((ObservableField<android.support.v7.widget.SnapHelper>) object, fieldId);
			case 1 :
				return onChangeViewModelSplitters((ObservableField<java.lang.Integer>) object, fieldId);
			case 2 :
				return onChangeViewModelDivider((ObservableField<DividerLine>) object, fieldId);
			case 3 :
				return onChangeViewModelAdapter((ObservableField<BaseBindingAdapter<AppEntity>>) object, fieldId);
			case 4 :
				return onChangeViewModelMargin((ObservableField<java.lang.Integer>) object, fieldId);
			case 5 :
				return onChangeViewModelArrowVisible((ObservableBoolean) object, fieldId);
			case 6 :
				return onChangeViewModelClick((ObservableField<BindingCommand<kotlin.Unit>>) object, fieldId);
			case 7 :
				return onChangeViewModelFooterVisible((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelDecoration(ObservableField<android.support.v7.widget.SnapHelper> viewModelDecoration, int fieldId) {
		// ObservableField and ObservableBoolean report changes to their own value with field id 0,
		// so only that id marks the slot; every handler below uses the same test.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSplitters(ObservableField<java.lang.Integer> viewModelSplitters, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelDivider(ObservableField<DividerLine> viewModelDivider, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelAdapter(ObservableField<BaseBindingAdapter<AppEntity>> viewModelAdapter, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelMargin(ObservableField<java.lang.Integer> viewModelMargin, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelArrowVisible(ObservableBoolean viewModelArrowVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelClick(ObservableField<BindingCommand<kotlin.Unit>> viewModelClick, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelFooterVisible(ObservableBoolean viewModelFooterVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Snapshot and clear under the lock: a change that arrives during this pass sets fresh
		// bits and schedules another pass rather than being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		MarketUIViewModel viewModel = this.viewModel;
		android.support.v7.widget.SnapHelper viewModelDecorationValue;
		BaseBindingAdapter<AppEntity> viewModelAdapterValue;
		LinearLayoutManager layoutManager;
		DividerLine viewModelDividerValue;
		int arrowVisibility;
		String title;
		int viewModelMarginValue;
		BindingCommand<kotlin.Unit> viewModelClickValue;
		String buttonLabel;
		int buttonVisibility;
		int splitters;
		int footerVisibility;

		// 0x3ff covers every source bit. Each group below runs when its slot bit, 0x100 or 0x200
		// is set, e.g. 0x301 is slot 0 plus new view model plus invalidation. A group that does
		// not run leaves null or 0, which is never applied because the apply step uses the same
		// masks.
		if ((dirtyFlags & 0x3ffL) != 0L) {
			if ((dirtyFlags & 0x301L) != 0L) {
				ObservableField<android.support.v7.widget.SnapHelper> viewModelDecoration;
				if (viewModel != null) {
					viewModelDecoration = viewModel.getItemDecoration();
				} else {
					viewModelDecoration = null;
				}
				// Registers slot 0 on the current observable, or drops the slot when it is null,
				// so fields of a replaced view model stop triggering rebinds.
				updateRegistration(0, viewModelDecoration);
				if (viewModelDecoration != null) {
					viewModelDecorationValue = viewModelDecoration.get();
				} else {
					viewModelDecorationValue = null;
				}
			} else {
				viewModelDecorationValue = null;
			}
			// Layout mode (slot 1, 0x2) and adapter (slot 3, 0x8) form one group, so a change in
			// either recomputes both.
			if ((dirtyFlags & 0x30aL) != 0L) {
				ObservableField<Integer> viewModelSplitters;
				ObservableField<BaseBindingAdapter<AppEntity>> viewModelAdapter;
				if (viewModel != null) {
					viewModelSplitters = viewModel.getLayoutMode();
					viewModelAdapter = viewModel.getAdapter();
				} else {
					viewModelSplitters = null;
					viewModelAdapter = null;
				}
				updateRegistration(1, viewModelSplitters);
				updateRegistration(3, viewModelAdapter);
				Integer viewModelSplittersValue = viewModelSplitters != null ? viewModelSplitters.get() : null;
				viewModelAdapterValue = viewModelAdapter != null ? viewModelAdapter.get() : null;
				// safeUnbox turns a missing value into 0, so a null view model still yields a
				// layout manager; each run of this group creates a new one from the root's
				// context.
				int splittersValue = ViewDataBinding.safeUnbox(viewModelSplittersValue);
				layoutManager = LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext(), splittersValue);
			} else {
				layoutManager = null;
				viewModelAdapterValue = null;
			}
			if ((dirtyFlags & 0x304L) != 0L) {
				ObservableField<DividerLine> viewModelDivider;
				if (viewModel != null) {
					viewModelDivider = viewModel.getDivider();
				} else {
					viewModelDivider = null;
				}
				updateRegistration(2, viewModelDivider);
				if (viewModelDivider != null) {
					viewModelDividerValue = viewModelDivider.get();
				} else {
					viewModelDividerValue = null;
				}
			} else {
				viewModelDividerValue = null;
			}
			if ((dirtyFlags & 0x310L) != 0L) {
				ObservableField<Integer> viewModelMargin;
				if (viewModel != null) {
					viewModelMargin = viewModel.getRecyclerHeight();
				} else {
					viewModelMargin = null;
				}
				updateRegistration(4, viewModelMargin);
				viewModelMarginValue = ViewDataBinding.safeUnbox(viewModelMargin != null ? viewModelMargin.get() : null);
			} else {
				viewModelMarginValue = 0;
			}
			// Slot 5: when getRefreshVisible reads true the icon is set GONE, otherwise VISIBLE;
			// with no view model or field the value reads false, so the icon shows.
			long arrowFlags = dirtyFlags & 0x320L;
			if (arrowFlags != 0L) {
				ObservableBoolean viewModelArrowVisible;
				if (viewModel != null) {
					viewModelArrowVisible = viewModel.getRefreshVisible();
				} else {
					viewModelArrowVisible = null;
				}
				updateRegistration(5, viewModelArrowVisible);
				boolean viewModelArrowVisibleBoolean;
				if (viewModelArrowVisible != null) {
					viewModelArrowVisibleBoolean = viewModelArrowVisible.get();
				} else {
					viewModelArrowVisibleBoolean = false;
				}
				if (arrowFlags != 0L) {
					if (viewModelArrowVisibleBoolean) {
						dirtyFlags |= 0x2000L;
					} else {
						dirtyFlags |= 0x1000L;
					}
				}
				if (viewModelArrowVisibleBoolean) {
					arrowVisibility = View.GONE;
				} else {
					arrowVisibility = View.VISIBLE;
				}
			} else {
				arrowVisibility = 0;
			}
			// No observable of its own, so this group runs only on a new view model or a full
			// invalidation. A null item gives a null title, margin 0 and no button.
			long entityFlags = dirtyFlags & 0x300L;
			if (entityFlags != 0L) {
				MarketUIEntity viewModelEntity;
				if (viewModel != null) {
					viewModelEntity = viewModel.getItem();
				} else {
					viewModelEntity = null;
				}
				UIButtonEntity viewModelEntityButton;
				if (viewModelEntity != null) {
					splitters = viewModelEntity.getSplitters();
					viewModelEntityButton = viewModelEntity.getButton();
					title = viewModelEntity.getTitle();
				} else {
					title = null;
					viewModelEntityButton = null;
					splitters = 0;
				}
				boolean buttonMissing = viewModelEntityButton == null;
				if (entityFlags != 0L) {
					if (buttonMissing) {
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x400L;
					}
				}
				if (viewModelEntityButton != null) {
					buttonLabel = viewModelEntityButton.getText();
				} else {
					buttonLabel = null;
				}
				// The button layout is GONE when getButton() returns null and VISIBLE otherwise,
				// whatever its text.
				if (buttonMissing) {
					buttonVisibility = View.GONE;
				} else {
					buttonVisibility = View.VISIBLE;
				}
			} else {
				title = null;
				buttonLabel = null;
				buttonVisibility = 0;
				splitters = 0;
			}
			// Slot 6: the click command; without a view model or field, null is passed to
			// setOnClick.
			if ((dirtyFlags & 0x340L) != 0L) {
				ObservableField<BindingCommand<kotlin.Unit>> viewModelClick;
				if (viewModel != null) {
					viewModelClick = viewModel.getButtonCommand();
				} else {
					viewModelClick = null;
				}
				updateRegistration(6, viewModelClick);
				if (viewModelClick != null) {
					viewModelClickValue = viewModelClick.get();
				} else {
					viewModelClickValue = null;
				}
			} else {
				viewModelClickValue = null;
			}
			// Slot 7: getEmpty reading true sets bottomLayout GONE; false, or no view model, sets
			// it VISIBLE.
			long footerFlags = dirtyFlags & 0x380L;
			if (footerFlags != 0L) {
				ObservableBoolean viewModelFooterVisible;
				if (viewModel != null) {
					viewModelFooterVisible = viewModel.getEmpty();
				} else {
					viewModelFooterVisible = null;
				}
				updateRegistration(7, viewModelFooterVisible);
				boolean viewModelFooterVisibleBoolean;
				if (viewModelFooterVisible != null) {
					viewModelFooterVisibleBoolean = viewModelFooterVisible.get();
				} else {
					viewModelFooterVisibleBoolean = false;
				}
				if (footerFlags != 0L) {
					if (viewModelFooterVisibleBoolean) {
						dirtyFlags |= 0x8000L;
					} else {
						dirtyFlags |= 0x4000L;
					}
				}
				footerVisibility = viewModelFooterVisibleBoolean ? View.GONE : View.VISIBLE;
			} else {
				footerVisibility = 0;
			}
		} else {
			// Nothing dirty: these defaults only satisfy definite assignment, since no apply step
			// below matches.
			viewModelDividerValue = null;
			layoutManager = null;
			viewModelDecorationValue = null;
			viewModelAdapterValue = null;
			buttonLabel = null;
			viewModelClickValue = null;
			title = null;
			splitters = 0;
			buttonVisibility = 0;
			arrowVisibility = 0;
			viewModelMarginValue = 0;
			footerVisibility = 0;
		}

		// Apply phase, with the same masks as the compute phase so each view is set only when its
		// inputs were recomputed; divider, snap helper, then adapter with layout manager, all on
		// recyclerView.
		if ((dirtyFlags & 0x304L) != 0) {
			RecyclerViewBindingAdapter.addDivider(this.recyclerView, viewModelDividerValue);
		}
		if ((dirtyFlags & 0x301L) != 0) {
			RecyclerViewBindingAdapter.setSnapHelper(this.recyclerView, viewModelDecorationValue);
		}
		if ((dirtyFlags & 0x30aL) != 0) {
			RecyclerViewBindingAdapter.setAdapterAndLayoutManager(this.recyclerView, viewModelAdapterValue, layoutManager);
		}
		if ((dirtyFlags & 0x200L) != 0) {
			// Constant border arguments, applied only on full invalidation, not when the view
			// model changes.
			ViewBindings.setSelectedBorder(this.headerLayout, true, (String) null, 4);
		}
		if ((dirtyFlags & 0x300L) != 0) {
			// The item's splitters value goes in as the first margin argument, the other three as
			// 0.
			ViewBindings.setMargins(this.cardView, splitters, 0, 0, 0);
			this.buttonLayout.setVisibility(buttonVisibility);
			TextViewBindingAdapter.setText(this.buttonText, buttonLabel);
			TextViewBindingAdapter.setText(this.titleView, title);
		}
		if ((dirtyFlags & 0x340L) != 0) {
			ViewBindings.setOnClick(this.buttonLayout, viewModelClickValue, false);
		}
		if ((dirtyFlags & 0x320L) != 0) {
			this.iconView.setVisibility(arrowVisibility);
		}
		if ((dirtyFlags & 0x310L) != 0) {
			// The recycler height value is the second size argument, after 0.
			ViewBindings.setSize(this.dividerView, 0, viewModelMarginValue);
		}
		if ((dirtyFlags & 0x380L) != 0) {
			this.bottomLayout.setVisibility(footerVisibility);
		}
	}
}
