/*
 * Binds a question search layout to a QuestionSearchViewModel in both directions. Outward, the
 * view model's search text fills the input and shows or hides the clear button. Its commands
 * become click handlers on the clear button and the two side layouts, and the view model is also
 * handed to EditTextBinder. Inward, an inverse listener copies each edit of the input back into
 * the search text field. Slot 0 observes the command field from getRightCommand and slot 1 the
 * search text. Each has its own dirty bit, so executeBindings refreshes only the views that depend
 * on a changed field.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.search.QuestionSearchViewModel;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.edittext.EditTextBinder;

public class QuestionSearchActivityBinding extends QuestionSearchBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // No layouts are included. The back button, search label and pager are found by id and stored
    // at indices 5, 6 and 7.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_back, 5);
    sViewsWithIds.put(R.id.tv_search, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
  }

  private final LinearLayout rootLayout;
  // 0x1: command field changed, 0x2: keyword field changed, 0x4: view model set, 0x8: full rebind
  private long mDirtyFlags = -1L;

  public QuestionSearchActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private QuestionSearchActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots are reserved: 0 for the command field and 1 for the search text. The
    // views are passed in the order the base class constructor declares them.
    super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[6]
            , (ViewPager) bindings[7]
    );
    this.clearButton.setTag(null);
    this.searchInput.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.leftLayout.setTag(null);
    this.rightLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 alone passes every mask in executeBindings (0xf, 0xc, 0xd, 0xe and 0x8), so a full
      // rebind touches all views. It is also the only case in which the text watcher is installed.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // With no included binding, only the local dirty bits count.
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
    // Only id 41 sets the view model; any other id returns false, and a value of another type
    // throws ClassCastException.
    if (41 == variableId) {
      setViewModel((QuestionSearchViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(QuestionSearchViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot ids match the updateRegistration calls in executeBindings: 0 is the command field
    // and 1 is the search text.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelClearCommand((ObservableField<BindingCommand<Void>>) object,
                fieldId);
      case 1:
        return onChangeViewModelKeyword((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelClearCommand(
          ObservableField<BindingCommand<Void>> QuestionSearchViewModelClearCommand, int fieldId) {
    // Only a whole-value change (id 0) marks the field dirty; the keyword handler below follows
    // the same rule with bit 0x2.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelKeyword(ObservableField<String> QuestionSearchViewModelKeyword,
          int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one locked step keeps a change that arrives during the
    // pass from being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindingCommand<Object> viewModelLeftCommand = null;
    int viewModelKeywordIsEmptyViewVISIBLEViewGONE = 0;
    ObservableField<BindingCommand<Void>> viewModelClearCommand = null;
    QuestionSearchViewModel viewModel = this.viewModel;
    BindingCommand<Object> viewModelSearchCommand = null;
    BindingCommand viewModelClearCommandGet = null;
    boolean viewModelKeywordIsEmptyKeyword = false;
    ObservableField<String> viewModelKeyword = null;
    String viewModelKeywordGet = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xc is true when the view model was set or a full rebind was requested.
      if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
          // The command from getClearCommand is later bound to the clear button, and the one from
          // getSearchCommand to the right layout.
          viewModelLeftCommand = viewModel.getClearCommand();
          viewModelSearchCommand = viewModel.getSearchCommand();
        }
      }


      // 0xd adds the command-field bit 0x1 to the view-model and full-rebind bits, so a change to
      // that field rereads only the command.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          viewModelClearCommand = viewModel.getRightCommand();
        }
        // Slot 0 is re-pointed at the current command field, or cleared when the view model is
        // null, so set calls on it reach onFieldChange.
        updateRegistration(0, viewModelClearCommand);


        if (viewModelClearCommand != null) {
          viewModelClearCommandGet = viewModelClearCommand.get();
        }
      }


      // 0xe covers a search-text change (0x2), a new view model or a full rebind. For example,
      // when the field is set, onFieldChange adds 0x2, so only this block and the input and
      // clear-button updates run, and the click handlers are left alone.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          viewModelKeyword = viewModel.getSearchText();
        }
        updateRegistration(1, viewModelKeyword);


        if (viewModelKeyword != null) {
          viewModelKeywordGet = viewModelKeyword.get();
        }


        // With no view model or no field, the keyword is still null when FormatUtils.isEmpty
        // checks it.
        viewModelKeywordIsEmptyKeyword = FormatUtils.isEmpty(viewModelKeywordGet);
        if ((dirtyFlags & 0xeL) != 0) {
          if (viewModelKeywordIsEmptyKeyword) {
            dirtyFlags |= 0x20L;
          } else {
            dirtyFlags |= 0x10L;
          }
        }


        // the clear button is hidden while the keyword is empty
        viewModelKeywordIsEmptyViewVISIBLEViewGONE = viewModelKeywordIsEmptyKeyword ? View.GONE : View.VISIBLE;
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      this.clearButton.setVisibility(viewModelKeywordIsEmptyViewVISIBLEViewGONE);
      // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. So
      // echoing an edit back from the field does not reset the input or its cursor.
      TextViewBindingAdapter.setText(this.searchInput, viewModelKeywordGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      ViewBindings.setOnClick(this.clearButton, viewModelLeftCommand, false);
      // The view model itself is passed to EditTextBinder.addWatcher each time the view model is
      // set or a full rebind runs.
      EditTextBinder.addWatcher(this.searchInput, viewModel);
      ViewBindings.setOnClick(this.rightLayout, viewModelSearchCommand, false);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The watcher calls the inverse listener after every text change, which is how edits reach
      // the view model.
      TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, keywordandroidDatabindingInverseBindingListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // The command read from the slot 0 field is bound to the left layout and is rebound whenever
      // that field changes.
      ViewBindings.setOnClick(this.leftLayout, viewModelClearCommandGet, false);
    }
  }

  // Writes the edited text back into the view model's search text.
  private InverseBindingListener keywordandroidDatabindingInverseBindingListener = new InverseBindingListener() {
    // The view model is read when the listener fires, so an edit made before a view model is set,
    // or while its search text field is null, is not stored anywhere.
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
      boolean viewModelJavaLangObjectNull = false;
      QuestionSearchViewModel viewModel = QuestionSearchActivityBinding.this.viewModel;
      ObservableField<java.lang.String> viewModelKeyword = null;


      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {



        viewModelKeyword = viewModel.getSearchText();

        if (viewModelKeyword != null) {
          // Setting the field can notify slot 1, which marks 0x2 and queues a rebind. That rebind
          // writes the same text back, which setText then skips.
          viewModelKeyword.set(callbackArg_0);
        }
      }
    }
  };

}
