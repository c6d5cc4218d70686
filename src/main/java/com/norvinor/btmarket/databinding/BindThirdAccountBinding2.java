/*
 * Binds a screen with an account field, a password field, a submit button, a tip text and an
 * included title bar to a BindThirdAccountViewModel, with two-way text binding. Setters and
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind, and
 * executeBindings later takes and clears those bits and refreshes only the views that depend on
 * them. Text edits travel back through the two InverseBindingListeners into the view model's
 * observable fields. Those fields then notify this binding through registration slots 0 and 1. The
 * included title binding is invalidated, checked and executed together with this one.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.binding.ViewBindings;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.bindThirdAccount.BindThirdAccountViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public class BindThirdAccountBinding2 extends BindThirdAccountBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(6);
		// Six bound views in all: slot 0 (the root) includes view_common_title, whose binding is
		// placed in slot 5 of the bindings array.
		sIncludes.setIncludes(0
			, new String[] {"view_common_title"}
			, new int[] {5}
			, new int[] {R.layout.view_common_title});
		// No views are mapped by id alone, so every slot in the bindings array is one that this
		// class binds.
		sViewsWithIds = null;
	}

	private final LinearLayout rootLayout;
	private final EditText accountEdit;
	private final EditText passwordEdit;
	private final ColorPressChangeButton submitButton;
	private final TextView tipView;
	/**
	 * Child binding for the included title; invalidateAll, hasPendingBindings and executeBindings
	 * each forward to it so the title stays in step with this screen.
	 */
	private final ViewModelActivityBinding titleBinding;

	// writes the edited account text back into viewModel.account
	private final InverseBindingListener accountWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			String bindthirdaccount2AccountboundViewAndroidTextAttrChanged;
			bindthirdaccount2AccountboundViewAndroidTextAttrChanged = TextViewBindingAdapter.getTextString(accountEdit);
			// viewModel
			BindThirdAccountViewModel viewModel37 = viewModel;


			// viewModel != null
			if (viewModel37 != null) {
				// viewModel.account
				ObservableField<String> viewModelAccount4 = viewModel37.getPhoneNumb();


				// viewModel.account != null
				if (viewModelAccount4 != null) {
					// Setting the field notifies this binding through registration slot 0, which
					// sets dirty bit 1 and schedules the account text to be pushed back into the
					// same EditText. Before a view model is set, an edit is not stored anywhere.
					viewModelAccount4.set(bindthirdaccount2AccountboundViewAndroidTextAttrChanged);
				}
			}
		}
	};
	// writes the edited password text back into viewModel.password
	private final InverseBindingListener passwordWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			String bindthirdaccount2PasswordboundViewAndroidTextAttrChanged;
			bindthirdaccount2PasswordboundViewAndroidTextAttrChanged = TextViewBindingAdapter.getTextString(passwordEdit);
			// viewModel
			BindThirdAccountViewModel viewModel37 = viewModel;


			// viewModel != null
			if (viewModel37 != null) {
				// viewModel.password
				ObservableField<String> viewModelPassword6 = viewModel37.getPassword();


				// viewModel.password != null
				if (viewModelPassword6 != null) {
					// Same path as the account watcher, through registration slot 1 and dirty bit
					// 2.
					viewModelPassword6.set(bindthirdaccount2PasswordboundViewAndroidTextAttrChanged);
				}
			}
		}
	};
	/**
	 * Bits: 1 means the account field changed, 2 the password field changed, 4 the view model was
	 * replaced, 8 a full invalidation. Starting at -1 marks everything pending until the
	 * constructor's invalidateAll narrows it to 8.
	 */
	private long mDirtyFlags = -1L;

	private BindThirdAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observable registration slots: 0 for the account field and 1 for the password field,
		// matching the cases in onFieldChange.
		super(bindingComponent, root, 2
		);
		this.titleBinding = (ViewModelActivityBinding) bindings[5];
		setContainedBinding(this.titleBinding);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the layout tag that mapBindings used to locate each view.
		this.rootLayout.setTag(null);
		this.accountEdit = (EditText) bindings[1];
		this.accountEdit.setTag(null);
		this.passwordEdit = (EditText) bindings[2];
		this.passwordEdit.setTag(null);
		this.submitButton = (ColorPressChangeButton) bindings[3];
		this.submitButton.setTag(null);
		this.tipView = (TextView) bindings[4];
		this.tipView.setTag(null);
		setRootTag(root);
		// Forces a first executeBindings that reads every value and attaches the text watchers.
		invalidateAll();
	}

	public BindThirdAccountBinding2(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 8 matches every mask in executeBindings (15, 13, 12, 14 and 8), so the next pass
			// refreshes all views and reinstalls the watchers.
			mDirtyFlags = 8L;
		}
		titleBinding.invalidateAll();

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		// Pending work in the included title also counts, because executeBindings runs it as part
		// of this binding.
		if (titleBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch (variableId) {
			// 41 is the only variable id this layout accepts; any other id returns false so the
			// caller can tell it was not applied.
			case 41 :
				setViewModel((BindThirdAccountViewModel) variable);
				break;
			default:
				variableSet = false;
		}
		return variableSet;
	}
	public void setViewModel(BindThirdAccountViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// The field registrations are not changed here; executeBindings re-reads and
			// re-registers both fields under bit 4.
			mDirtyFlags |= 4L;
		}

		notifyPropertyChanged(41);
		super.requestRebind();

	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeAccount((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangePassword((ObservableField<String>) object, fieldId);
			default:
				return false;
		}
	}
	private boolean onChangeAccount(ObservableField<String> viewModelAccount, int fieldId) {
		// ObservableField.set notifies with property id 0, so only a whole-value change marks the
		// field dirty; any other property id is ignored.
		if (fieldId == 0) {

			synchronized (this) {
				mDirtyFlags |= 1;
			}
			return true;
		}
		return false;

	}
	private boolean onChangePassword(ObservableField<String> viewModelPassword, int fieldId) {
		if (fieldId == 0) {

			synchronized (this) {
				mDirtyFlags |= 2;
			}
			return true;
		}
		return false;

	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Takes and clears the bits under the lock, so a change that arrives while bindings
			// run sets fresh bits and triggers another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// variableId = viewModel
		BindThirdAccountViewModel viewModel = this.viewModel;

		// field viewModel.account
		ObservableField<String> viewModelAccount = null;
		// field viewModel.password
		ObservableField<String> viewModelPassword = null;
		// variableId = viewModel
		BindingCommand<Void> viewModelRegisterCommand = null;
		// variableId = viewModel
		BindingCommand<Void> viewModelBindCommand = null;
		// field viewModel.account.get()
		String viewModelAccountGet = null;
		// field viewModel.password.get()
		String viewModelPasswordGet = null;

		if ((dirtyFlags & 15L) != 0) {

			// 13 is 1|4|8. Example: setViewModel sets 4, and 4&13, 4&12 and 4&14 are all non-zero,
			// so the account, the commands and the password are re-read. 4&8 is 0, so the watchers
			// are not reattached.
			if ((dirtyFlags & 13L) != 0) {
					if (viewModel != null) {
						// read viewModel.account
						viewModelAccount = viewModel.getPhoneNumb();
					}
					// With a null view model this passes null, which drops slot 0's listener on
					// any previously registered field.
					updateRegistration(0, viewModelAccount);

						if (viewModelAccount != null) {
							// read viewModel.account.get()
							viewModelAccountGet = viewModelAccount.get();
						}
			}
			// 12 is 4|8: the commands depend only on which view model is set, not on edits to its
			// fields.
			if ((dirtyFlags & 12L) != 0 && viewModel != null) {

					// read viewModel.registerCommand
					viewModelRegisterCommand = viewModel.getRegisterCommand();
					// read viewModel.bindCommand
					viewModelBindCommand = viewModel.getBindCommand();
			}
			// 14 is 2|4|8, the password counterpart of the account block above.
			if ((dirtyFlags & 14L) != 0) {
					if (viewModel != null) {
						// read viewModel.password
						viewModelPassword = viewModel.getPassword();
					}
					updateRegistration(1, viewModelPassword);

						if (viewModelPassword != null) {
							// read viewModel.password.get()
							viewModelPasswordGet = viewModelPassword.get();
						}
			}
		}
		if ((dirtyFlags & 12L) != 0) {

			this.titleBinding.setViewModel(viewModel);
			// The submit button runs the bind command and the tip text runs the register command;
			// with no view model both receive null commands.
			ViewBindings.setOnClick(this.submitButton, viewModelBindCommand, false);
			ViewBindings.setOnClick(this.tipView, viewModelRegisterCommand, false);
		}
		if ((dirtyFlags & 13L) != 0) {

			TextViewBindingAdapter.setText(this.accountEdit, viewModelAccountGet);
		}
		// The watchers read this.viewModel each time they fire, so they need attaching only on a
		// full invalidation, not on every view model change.
		if ((dirtyFlags & 8L) != 0) {

			TextViewBindingAdapter.setTextWatcher(this.accountEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountWatcher);
			TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
		}
		if ((dirtyFlags & 14L) != 0) {

			TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
		}
		// Runs the included title's own pending bindings after this binding's views are updated.
		executeBindingsOn(titleBinding);
	}
}
