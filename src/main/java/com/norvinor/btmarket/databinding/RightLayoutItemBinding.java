/*
 * Binds a row layout to a BaseActivityViewModel: nine ObservableFields of the view model (title,
 * subtitle, four visibility flags, two icon resources and the right command) drive two text views,
 * three image views and one click handler, and three plain commands become click handlers of other
 * sections. setViewModel and invalidateAll raise their bits, onFieldChange raises one bit per
 * registered field, and requestRebind leads to executeBindings. That method re-reads and
 * re-registers only the fields whose bits are set and writes only the matching views, so
 * registration slots, onFieldChange cases and masks must stay aligned.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;

public class RightLayoutItemBinding extends ViewModelActivityBinding {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	// Bits 0-8 track the observable fields, 0x200 the view model, 0x400 a full rebind.
	private long dirtyFlags;
	/**
	 * View references taken from the mapBindings array; each is assigned once in the constructor
	 * and changed only by executeBindings.
	 */
	private final LinearLayout rootLayout;
	private final TextView titleText;
	private final RelativeLayout topLayout;
	private final RelativeLayout actionLayout;
	private final ImageView iconImage;
	private final RelativeLayout secondActionLayout;
	private final ImageView arrowImage;
	private final TextView descriptionText;

	static {
		// Maps R.id.layout_right to slot 9, so mapBindings puts it after the nine views it finds
		// by tag in slots 0-8.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.layout_right, 9);
	}

	public RightLayoutItemBinding(DataBindingComponent component, View root) {
		this(component, root,
				mapBindings(component, root, 10, includes, viewsWithIds));
	}

	private RightLayoutItemBinding(DataBindingComponent component, View root,
			Object[] bindings) {
		// Slot 2 becomes the inherited imageView and slot 9 the inherited layoutRight; the count 9
		// gives the registration slots 0-8 that executeBindings passes to updateRegistration.
		super(component, root, 9, (ImageView) bindings[2],
				(LinearLayout) bindings[9]);
		// Whatever is set here is replaced by invalidateAll at the end of the constructor.
		this.dirtyFlags = -1L;
		this.imageView.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.topLayout = (RelativeLayout) bindings[1];
		this.topLayout.setTag(null);
		this.titleText = (TextView) bindings[3];
		this.titleText.setTag(null);
		this.actionLayout = (RelativeLayout) bindings[4];
		this.actionLayout.setTag(null);
		this.iconImage = (ImageView) bindings[5];
		this.iconImage.setTag(null);
		this.secondActionLayout = (RelativeLayout) bindings[6];
		this.secondActionLayout.setTag(null);
		this.arrowImage = (ImageView) bindings[7];
		this.arrowImage.setTag(null);
		this.descriptionText = (TextView) bindings[8];
		this.descriptionText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {

		synchronized (this) {
			// Bit 0x400 alone is enough: every mask in executeBindings includes it, so one pass
			// re-reads every field and rewrites every view.
			this.dirtyFlags = 1024L;

		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
			return false;

		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Id 41 is the view model; setViewModel is the only path that raises bit 0x200.
		if (41 == variableId) {
			setViewModel((BaseActivityViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(BaseActivityViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x200 makes the next pass fetch every ObservableField from the new view model
			// and move each registration onto it.
			this.dirtyFlags |= 512L;
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		// localFieldId is the slot the changed ObservableField was registered in, and each case
		// raises bit 1 << slot: 0 subtitle, 1 right command, 2 show error, 3 change icon, 4 show
		// empty, 5 title, 6 show content, 7 show progress, 8 icon.
		switch (localFieldId) {
		case 0:
			return onChangeDescription((ObservableField) object, fieldId);
		case 1:
			return onChangeLayoutEvent((ObservableField) object, fieldId);
		case 2:
			return onChangeIconVisible((ObservableField) object, fieldId);
		case 3:
			return onChangeIconResource((ObservableField) object, fieldId);
		case 4:
			return onChangeArrowVisible((ObservableField) object, fieldId);
		case 5:
			return onChangeTitle((ObservableField) object, fieldId);
		case 6:
			return onChangeImageVisible((ObservableField) object, fieldId);
		case 7:
			return onChangeDescriptionVisible((ObservableField) object, fieldId);
		case 8:
			return onChangeArrowResource((ObservableField) object, fieldId);
		}
		// Returning false tells the base class nothing relevant changed, so no rebind is requested
		// for an unknown slot.
		return false;
	}

	private boolean onChangeDescription(ObservableField<String> observableField, int fieldId) {
		// An ObservableField reports a new value with field id 0; any other id leaves the flags
		// untouched and returns false.
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLayoutEvent(
			ObservableField<BindingCommand<Void>> observableField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeIconVisible(ObservableField<Boolean> observableField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeIconResource(ObservableField<Integer> observableField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeArrowVisible(ObservableField<Boolean> observableField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 16L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 32L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeImageVisible(ObservableField<Boolean> observableField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 64L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeDescriptionVisible(ObservableField<Boolean> observableField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 128L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeArrowResource(ObservableField<Integer> observableField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 256L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Locals start as VISIBLE (0), resource 0 and null text and commands, which is what the
		// views receive when the view model or a field is null.
		int iconImageViewVISIBILITY = 0;
		int arrowImageViewVISIBILITY = 0;
		BindingCommand<Void> viewModelCenterCommand = null;
		String viewModelSubtitleGet = null;
		int arrowImageViewSrc = 0;
		BindingCommand<Void> viewModelRightCommandFieldGet = null;
		BindingCommand<Void> viewModelLeftCommand = null;
		String viewModelTitleGet = null;
		int imageViewVISIBILITY = 0;
		BindingCommand<Void> viewModelEndCommand = null;
		int descriptionTextViewVISIBILITY = 0;
		int iconImageViewSrc = 0;
		synchronized (this) {
			// Snapshot and reset under the lock, so a field change arriving during this pass
			// raises a bit for another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		BaseActivityViewModel viewModel = this.viewModel;
		// 2047 covers bits 0-10, every bit the setters and field callbacks can raise.
		if ((2047 & dirtyFlags) != 0L) {
			ObservableField<String> viewModelSubtitle;
			ObservableField<BindingCommand<Void>> viewModelRightCommandField;
			ObservableField<Boolean> viewModelShowError;
			ObservableField<Integer> viewModelChangeIcon;
			ObservableField<Boolean> viewModelShowEmpty;
			ObservableField<String> viewModelTitle;
			ObservableField<Boolean> viewModelShowContent;
			ObservableField<Boolean> viewModelShowProgress;
			ObservableField<Integer> viewModelIcon;
			boolean viewModelShowErrorGet;
			boolean viewModelShowEmptyGet;
			boolean viewModelShowContentGet;
			boolean viewModelShowProgressGet;
			// The center, end and left commands are plain values, not ObservableFields, so they
			// are re-read only for a new view model or a full rebind (mask 1536 = 0x600).
			if ((dirtyFlags & 1536L) != 0L && viewModel != null) {
				viewModelCenterCommand = viewModel.getCenterCommand();
				viewModelEndCommand = viewModel.getEndCommand();
				viewModelLeftCommand = viewModel.getLeftCommand();
			}
			// Each mask below is 0x600 plus one field bit; for example 1537 = 1024 + 512 + 1 fires
			// for a full rebind, a new view model or a subtitle change.
			if ((dirtyFlags & 1537L) != 0L) {
				if (viewModel != null) {
					viewModelSubtitle = viewModel.getSubtitle();
				} else {
					viewModelSubtitle = null;
				}
				// Registering slot 0 moves the listener to the current subtitle field, or drops it
				// when the field is null, so later set calls on it reach onFieldChange.
				updateRegistration(0, viewModelSubtitle);
				if (viewModelSubtitle != null) {
					viewModelSubtitleGet = (String) viewModelSubtitle.get();
				}
			}
			if ((dirtyFlags & 1538L) != 0L) {
				if (viewModel != null) {
					viewModelRightCommandField = viewModel.getRightCommand();
				} else {
					viewModelRightCommandField = null;
				}
				updateRegistration(1, viewModelRightCommandField);
				if (viewModelRightCommandField != null) {
					viewModelRightCommandFieldGet = (BindingCommand<Void>) viewModelRightCommandField
							.get();
				}
			}
			if ((dirtyFlags & 1540L) != 0L) {
				if (viewModel != null) {
					viewModelShowError = viewModel.getShowError();
				} else {
					viewModelShowError = null;
				}
				updateRegistration(2, viewModelShowError);
				if (viewModelShowError != null) {
					viewModelShowErrorGet = ViewDataBinding.safeUnbox(viewModelShowError
							.get());
				} else {
					viewModelShowErrorGet = false;
				}
				if ((dirtyFlags & 1540L) != 0L) {
					if (viewModelShowErrorGet) {
						dirtyFlags |= 4096L;
					} else {
						dirtyFlags |= 2048L;
					}
				}
				// A shown error makes the icon VISIBLE (0), otherwise GONE (8); a field holding
				// null unboxes to false and hides it.
				if (viewModelShowErrorGet) {
					iconImageViewVISIBILITY = 0;
				} else {
					iconImageViewVISIBILITY = 8;
				}
			}
			if ((dirtyFlags & 1544L) != 0L) {
				if (viewModel != null) {
					viewModelChangeIcon = viewModel.getChangeIcon();
				} else {
					viewModelChangeIcon = null;
				}
				updateRegistration(3, viewModelChangeIcon);
				if (viewModelChangeIcon != null) {
					// safeUnbox turns a null Integer into 0.
					iconImageViewSrc = ViewDataBinding.safeUnbox(viewModelChangeIcon
							.get());
				}
			}
			if ((dirtyFlags & 1552L) != 0L) {
				if (viewModel != null) {
					viewModelShowEmpty = viewModel.getShowEmpty();
				} else {
					viewModelShowEmpty = null;
				}
				updateRegistration(4, viewModelShowEmpty);
				if (viewModelShowEmpty != null) {
					viewModelShowEmptyGet = ViewDataBinding.safeUnbox(viewModelShowEmpty
							.get());
				} else {
					viewModelShowEmptyGet = false;
				}
				if ((dirtyFlags & 1552L) != 0L) {
					if (viewModelShowEmptyGet) {
						dirtyFlags |= 65536L;
					} else {
						dirtyFlags |= 32768L;
					}
				}
				// The arrow image follows the show-empty flag: VISIBLE when true, GONE otherwise.
				if (viewModelShowEmptyGet) {
					arrowImageViewVISIBILITY = 0;
				} else {
					arrowImageViewVISIBILITY = 8;
				}
			}
			if ((dirtyFlags & 1568L) != 0L) {
				if (viewModel != null) {
					viewModelTitle = viewModel.getTitle();
				} else {
					viewModelTitle = null;
				}
				updateRegistration(5, viewModelTitle);
				if (viewModelTitle != null) {
					viewModelTitleGet = (String) viewModelTitle.get();
				}
			}
			if ((dirtyFlags & 1600L) != 0L) {
				if (viewModel != null) {
					viewModelShowContent = viewModel.getShowContent();
				} else {
					viewModelShowContent = null;
				}
				updateRegistration(6, viewModelShowContent);
				if (viewModelShowContent != null) {
					viewModelShowContentGet = ViewDataBinding.safeUnbox(viewModelShowContent
							.get());
				} else {
					viewModelShowContentGet = false;
				}
				if ((dirtyFlags & 1600L) != 0L) {
					if (viewModelShowContentGet) {
						dirtyFlags |= 262144L;
					} else {
						dirtyFlags |= 131072L;
					}
				}
				// Unlike the other flags, hidden content makes the inherited imageView INVISIBLE
				// (4), keeping its space, rather than GONE.
				if (!viewModelShowContentGet) {
					imageViewVISIBILITY = 4;
				}
			}
			if ((dirtyFlags & 1664L) != 0L) {
				if (viewModel != null) {
					viewModelShowProgress = viewModel
							.getShowProgress();
				} else {
					viewModelShowProgress = null;
				}
				updateRegistration(7, viewModelShowProgress);
				if (viewModelShowProgress != null) {
					viewModelShowProgressGet = ViewDataBinding.safeUnbox(viewModelShowProgress
							.get());
				} else {
					viewModelShowProgressGet = false;
				}
				if ((dirtyFlags & 1664L) != 0L) {
					if (viewModelShowProgressGet) {
						dirtyFlags |= 16384L;
					} else {
						dirtyFlags |= 8192L;
					}
				}
				// The description text is shown only while the show-progress flag is true.
				if (viewModelShowProgressGet) {
					descriptionTextViewVISIBILITY = 0;
				} else {
					descriptionTextViewVISIBILITY = 8;
				}
			}
			if ((dirtyFlags & 1792L) != 0L) {
				if (viewModel != null) {
					viewModelIcon = viewModel.getIcon();
				} else {
					viewModelIcon = null;
				}
				updateRegistration(8, viewModelIcon);
				if (viewModelIcon != null) {
					// The view model's icon field sets the arrow image's resource, while
					// getChangeIcon sets iconImage's.
					arrowImageViewSrc = ViewDataBinding.safeUnbox(viewModelIcon.get());
				}
			}
		}
		// Views are written only for dirty bits, so a title-only change (bit 32, mask 1568)
		// updates just titleText and leaves every click handler and image alone.
		if ((dirtyFlags & 1540L) != 0L) {
			this.iconImage.setVisibility(iconImageViewVISIBILITY);
		}
		if ((dirtyFlags & 1544L) != 0L) {
			ImageBinder.setImageResourceId(this.iconImage, iconImageViewSrc);
		}
		if ((dirtyFlags & 1600L) != 0L) {
			this.imageView.setVisibility(imageViewVISIBILITY);
		}
		if ((dirtyFlags & 1538L) != 0L) {
			// The right command, an ObservableField, is the top layout's click handler; null is
			// passed through when the view model or field is null.
			ViewBindings.setOnClick(this.topLayout, viewModelRightCommandFieldGet, false);
		}
		if ((dirtyFlags & 1792L) != 0L) {
			ImageBinder.setImageResourceId(this.arrowImage, arrowImageViewSrc);
		}
		if ((dirtyFlags & 1536L) != 0L) {
			// The center, left and end commands go to the action layout, the second action layout
			// and the description text, in that order.
			ViewBindings.setOnClick(this.actionLayout, viewModelCenterCommand,false);
			ViewBindings.setOnClick(this.secondActionLayout, viewModelLeftCommand,false);
			ViewBindings.setOnClick(this.descriptionText, viewModelEndCommand, false);
		}
		if ((dirtyFlags & 1552L) != 0L) {
			this.arrowImage.setVisibility(arrowImageViewVISIBILITY);
		}
		if ((dirtyFlags & 1664L) != 0L) {
			this.descriptionText.setVisibility(descriptionTextViewVISIBILITY);
		}
		if ((dirtyFlags & 1537L) != 0L) {
			// descriptionText shows the subtitle, while its visibility comes from the
			// show-progress flag above.
			TextViewBindingAdapter.setText(this.descriptionText, viewModelSubtitleGet);
		}
		if ((dirtyFlags & 1568L) != 0L) {
			TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
		}
	}
}
