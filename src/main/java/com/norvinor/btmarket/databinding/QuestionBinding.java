/*
 * Drives a question screen of eight expandable sections from a QuestionViewModel. Section state i
 * (0 to 7) is read as a Boolean from the model's observable checkedStates map, and a missing entry
 * or map counts as false. For states 1 to 7, true hides the section title, shows its value and an
 * extra row, and shows the up arrow; false does the reverse. State 0 drives rowTwoLabel,
 * rowNineTitle, rowFourteen and rowThirteenIcon. Clicking a section row runs the model's
 * toggleCommand(i). The map is watched, so a change to it sets bit 0x1 and redraws only visibility
 * and icons.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.rebate.QuestionViewModel;

public class QuestionBinding extends QuestionBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // 42 slots: the root at 0, views at 1 to 40, and the view_common_title include in slot 41, the
    // last one.
    sIncludes = new ViewDataBinding.IncludedLayouts(42);
    sIncludes.setIncludes(0, new String[] {"view_common_title"},
        new int[] {41},
        new int[] {R.layout.view_common_title});
    // No id-only lookups; the constructor reads every slot from 0 to 41 through the mapped
    // bindings.
    sViewsWithIds = null;
  }

  /**
   * Title include in slot 41. Its bindings run at the end of each pass of this binding, after it
   * receives the same model.
   */
  private final ViewModelActivityBinding includedTitle;
  /**
   * Root layout from slot 0; only its tag is cleared and no binding expression touches it.
   */
  private final LinearLayout rowOne;
  /**
   * Clicking it runs toggleCommand(0), the command tied to state 0.
   */
  private final LinearLayout rowTwo;
  /**
   * Shown only while state 1 is true.
   */
  private final LinearLayout rowThree;
  /**
   * Clicking it runs toggleCommand(2).
   */
  private final LinearLayout rowFour;
  /**
   * Hidden while state 2 is true and shown otherwise, opposite to rowOneValue.
   */
  private final TextView rowOneTitle;
  /**
   * Shown while state 2 is true.
   */
  private final TextView rowOneValue;
  /**
   * Up arrow while state 2 is true, down arrow otherwise.
   */
  private final ImageView rowOneIcon;
  /**
   * Shown while state 2 is true, together with rowOneValue.
   */
  private final LinearLayout rowOneExtra;
  /**
   * Clicking it runs toggleCommand(3), which pairs with the rowTwo title, value and icon below.
   */
  private final LinearLayout rowTwoExtra;
  /**
   * Hidden while state 3 is true.
   */
  private final TextView rowTwoTitle;
  /**
   * Shown while state 3 is true.
   */
  private final TextView rowTwoValue;
  /**
   * Up arrow while state 3 is true.
   */
  private final ImageView rowTwoIcon;
  /**
   * Hidden while state 0 is true, the opposite of rowNineTitle and rowFourteen.
   */
  private final TextView rowTwoLabel;
  /**
   * Shown while state 3 is true.
   */
  private final LinearLayout rowFive;
  /**
   * Clicking it runs toggleCommand(4).
   */
  private final LinearLayout rowSix;
  /**
   * Hidden while state 4 is true.
   */
  private final TextView rowSixTitle;
  /**
   * Shown while state 4 is true.
   */
  private final TextView rowSixValue;
  /**
   * Up arrow while state 4 is true.
   */
  private final ImageView rowSixIcon;
  /**
   * Shown while state 4 is true.
   */
  private final LinearLayout rowSeven;
  /**
   * Clicking it runs toggleCommand(5).
   */
  private final LinearLayout rowEight;
  /**
   * Hidden while state 5 is true.
   */
  private final TextView rowEightTitle;
  /**
   * Shown while state 5 is true.
   */
  private final TextView rowEightValue;
  /**
   * Up arrow while state 5 is true.
   */
  private final ImageView rowEightIcon;
  /**
   * Shown while state 0 is true.
   */
  private final TextView rowNineTitle;
  /**
   * Shown while state 5 is true.
   */
  private final LinearLayout rowNine;
  /**
   * Clicking it runs toggleCommand(6).
   */
  private final LinearLayout rowTen;
  /**
   * Hidden while state 6 is true.
   */
  private final TextView rowTenTitle;
  /**
   * Shown while state 6 is true.
   */
  private final TextView rowTenValue;
  /**
   * Up arrow while state 6 is true.
   */
  private final ImageView rowTenIcon;
  /**
   * Shown while state 6 is true.
   */
  private final LinearLayout rowEleven;
  /**
   * Clicking it runs toggleCommand(7).
   */
  private final LinearLayout rowTwelve;
  /**
   * Hidden while state 7 is true.
   */
  private final TextView rowTwelveTitle;
  /**
   * Shown while state 7 is true.
   */
  private final TextView rowTwelveValue;
  /**
   * Up arrow while state 7 is true.
   */
  private final ImageView rowTwelveIcon;
  /**
   * Its arrow follows state 0, not state 7 like rowThirteen.
   */
  private final ImageView rowThirteenIcon;
  /**
   * Shown while state 7 is true.
   */
  private final LinearLayout rowThirteen;
  /**
   * Shown while state 0 is true.
   */
  private final LinearLayout rowFourteen;
  /**
   * Clicking it runs toggleCommand(1), the command for the rowFifteen title, value and icon.
   */
  private final LinearLayout rowFifteen;
  /**
   * Hidden while state 1 is true.
   */
  private final TextView rowFifteenTitle;
  /**
   * Shown while state 1 is true.
   */
  private final TextView rowFifteenValue;
  /**
   * Up arrow while state 1 is true.
   */
  private final ImageView rowFifteenIcon;
  /**
   * 0x1 marks a change in the watched states map, 0x2 a new view model, and 0x4 a full
   * invalidation. Starting at -1 keeps every bit set until the constructor's invalidateAll resets
   * it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public QuestionBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 42, sIncludes, sViewsWithIds));
  }
  private QuestionBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Declares one local field because executeBindings registers the states map as observable
    // field 0.
    super(bindingComponent, view, 1
      );
    this.includedTitle = (ViewModelActivityBinding) bindings[41];
    // Makes the title include a child binding of this one, so it is managed together with it.
    this.setContainedBinding(this.includedTitle);
    // Slots are not in row order; for example, rowTwoLabel comes from slot 2 and rowThree from
    // slot 10. A layout change must keep each cast matched to the view type in its slot, or the
    // cast fails at runtime.
    this.rowOne = (LinearLayout) bindings[0];
    this.rowOne.setTag(null);
    this.rowTwo = (LinearLayout) bindings[1];
    this.rowTwo.setTag(null);
    this.rowThree = (LinearLayout) bindings[10];
    this.rowThree.setTag(null);
    this.rowFour = (LinearLayout) bindings[11];
    this.rowFour.setTag(null);
    this.rowOneTitle = (TextView) bindings[12];
    this.rowOneTitle.setTag(null);
    this.rowOneValue = (TextView) bindings[13];
    this.rowOneValue.setTag(null);
    this.rowOneIcon = (ImageView) bindings[14];
    this.rowOneIcon.setTag(null);
    this.rowOneExtra = (LinearLayout) bindings[15];
    this.rowOneExtra.setTag(null);
    this.rowTwoExtra = (LinearLayout) bindings[16];
    this.rowTwoExtra.setTag(null);
    this.rowTwoTitle = (TextView) bindings[17];
    this.rowTwoTitle.setTag(null);
    this.rowTwoValue = (TextView) bindings[18];
    this.rowTwoValue.setTag(null);
    this.rowTwoIcon = (ImageView) bindings[19];
    this.rowTwoIcon.setTag(null);
    this.rowTwoLabel = (TextView) bindings[2];
    this.rowTwoLabel.setTag(null);
    this.rowFive = (LinearLayout) bindings[20];
    this.rowFive.setTag(null);
    this.rowSix = (LinearLayout) bindings[21];
    this.rowSix.setTag(null);
    this.rowSixTitle = (TextView) bindings[22];
    this.rowSixTitle.setTag(null);
    this.rowSixValue = (TextView) bindings[23];
    this.rowSixValue.setTag(null);
    this.rowSixIcon = (ImageView) bindings[24];
    this.rowSixIcon.setTag(null);
    this.rowSeven = (LinearLayout) bindings[25];
    this.rowSeven.setTag(null);
    this.rowEight = (LinearLayout) bindings[26];
    this.rowEight.setTag(null);
    this.rowEightTitle = (TextView) bindings[27];
    this.rowEightTitle.setTag(null);
    this.rowEightValue = (TextView) bindings[28];
    this.rowEightValue.setTag(null);
    this.rowEightIcon = (ImageView) bindings[29];
    this.rowEightIcon.setTag(null);
    this.rowNineTitle = (TextView) bindings[3];
    this.rowNineTitle.setTag(null);
    this.rowNine = (LinearLayout) bindings[30];
    this.rowNine.setTag(null);
    this.rowTen = (LinearLayout) bindings[31];
    this.rowTen.setTag(null);
    this.rowTenTitle = (TextView) bindings[32];
    this.rowTenTitle.setTag(null);
    this.rowTenValue = (TextView) bindings[33];
    this.rowTenValue.setTag(null);
    this.rowTenIcon = (ImageView) bindings[34];
    this.rowTenIcon.setTag(null);
    this.rowEleven = (LinearLayout) bindings[35];
    this.rowEleven.setTag(null);
    this.rowTwelve = (LinearLayout) bindings[36];
    this.rowTwelve.setTag(null);
    this.rowTwelveTitle = (TextView) bindings[37];
    this.rowTwelveTitle.setTag(null);
    this.rowTwelveValue = (TextView) bindings[38];
    this.rowTwelveValue.setTag(null);
    this.rowTwelveIcon = (ImageView) bindings[39];
    this.rowTwelveIcon.setTag(null);
    this.rowThirteenIcon = (ImageView) bindings[4];
    this.rowThirteenIcon.setTag(null);
    this.rowThirteen = (LinearLayout) bindings[40];
    this.rowThirteen.setTag(null);
    this.rowFourteen = (LinearLayout) bindings[5];
    this.rowFourteen.setTag(null);
    this.rowFifteen = (LinearLayout) bindings[6];
    this.rowFifteen.setTag(null);
    this.rowFifteenTitle = (TextView) bindings[7];
    this.rowFifteenTitle.setTag(null);
    this.rowFifteenValue = (TextView) bindings[8];
    this.rowFifteenValue.setTag(null);
    this.rowFifteenIcon = (ImageView) bindings[9];
    this.rowFifteenIcon.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(view);
    // Queues the first bind, which reads every state and wires every click.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone passes both the 0x7 and 0x6 masks in executeBindings, so everything is
      // recomputed.
      mDirtyFlags = 0x4L;
    }
    // Also invalidates the title include so it rebinds in the same pass.
    this.includedTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending changes in the include count as pending for this binding too, so callers that wait
    // for idle see both.
    if (this.includedTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId
      , Object variable) {
    boolean variableSet = true;
        // Only id 41 is accepted; any other id returns false and leaves the model as it was.
        if (41 == variableId) {
            setViewModel((com.norvinor.btmarket.ui.rebate.QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setViewModel(com.norvinor.btmarket.ui.rebate.QuestionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 passes the 0x6 mask, so the next pass re-reads the toggle commands and rewires the
      // clicks as well as redrawing the states.
      mDirtyFlags |= 0x2L;
    }
    // Announces the change under the same id 41 that setVariable accepts.
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the states map registered through updateRegistration(0, ...). Any other
    // field id falls through to false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelStates((android.databinding.ObservableMap<java.lang.Integer, java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Accepts only a change reported with fieldId 0 and marks bit 0x1. The next pass then redraws
   * visibility and arrows but skips the click wiring under the 0x6 mask, and returning true lets
   * the base class schedule that pass.
   */
  private boolean onChangeViewModelStates(android.databinding.ObservableMap<java.lang.Integer, java.lang.Boolean> ViewModelStates, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock, so a map change that arrives while binding runs sets the
    // field again and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.databinding.ObservableMap<java.lang.Integer, java.lang.Boolean> viewModelCheckedStates = null;
    java.lang.Boolean viewModelCheckedStates0 = null;
    java.lang.Boolean viewModelCheckedStates1 = null;
    java.lang.Boolean viewModelCheckedStates2 = null;
    java.lang.Boolean viewModelCheckedStates3 = null;
    java.lang.Boolean viewModelCheckedStates4 = null;
    java.lang.Boolean viewModelCheckedStates5 = null;
    java.lang.Boolean viewModelCheckedStates6 = null;
    java.lang.Boolean viewModelCheckedStates7 = null;
    int viewModelCheckedStates0ViewVISIBLEViewGONE = 0;
    int viewModelCheckedStates0ViewGONEViewVISIBLE = 0;
    int viewModelCheckedStates1ViewVISIBLEViewGONE = 0;
    int viewModelCheckedStates1ViewGONEViewVISIBLE = 0;
    int viewModelCheckedStates2ViewVISIBLEViewGONE = 0;
    int viewModelCheckedStates2ViewGONEViewVISIBLE = 0;
    int viewModelCheckedStates3ViewVISIBLEViewGONE = 0;
    int viewModelCheckedStates3ViewGONEViewVISIBLE = 0;
    int viewModelCheckedStates4ViewVISIBLEViewGONE = 0;
    int viewModelCheckedStates4ViewGONEViewVISIBLE = 0;
    int viewModelCheckedStates5ViewVISIBLEViewGONE = 0;
    int viewModelCheckedStates5ViewGONEViewVISIBLE = 0;
    int viewModelCheckedStates6ViewVISIBLEViewGONE = 0;
    int viewModelCheckedStates6ViewGONEViewVISIBLE = 0;
    int viewModelCheckedStates7ViewVISIBLEViewGONE = 0;
    int viewModelCheckedStates7ViewGONEViewVISIBLE = 0;
    android.graphics.drawable.Drawable viewModelCheckedStates0RowThirteenIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowThirteenIconAndroidDrawableIconQuestionArrowDown = null;
    android.graphics.drawable.Drawable viewModelCheckedStates1RowFifteenIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowFifteenIconAndroidDrawableIconQuestionArrowDown = null;
    android.graphics.drawable.Drawable viewModelCheckedStates2RowOneIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowOneIconAndroidDrawableIconQuestionArrowDown = null;
    android.graphics.drawable.Drawable viewModelCheckedStates3RowTwoIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowTwoIconAndroidDrawableIconQuestionArrowDown = null;
    android.graphics.drawable.Drawable viewModelCheckedStates4SixIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetSixIconAndroidDrawableIconQuestionArrowDown = null;
    android.graphics.drawable.Drawable viewModelCheckedStates5RowEightIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowEightIconAndroidDrawableIconQuestionArrowDown = null;
    android.graphics.drawable.Drawable viewModelCheckedStates6RowTenIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowTenIconAndroidDrawableIconQuestionArrowDown = null;
    android.graphics.drawable.Drawable viewModelCheckedStates7RowTwelveIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowTwelveIconAndroidDrawableIconQuestionArrowDown = null;
    BindingCommand<Object> viewModelToggleCommand0 = null;
    BindingCommand<Object> viewModelToggleCommand1 = null;
    BindingCommand<Object> viewModelToggleCommand2 = null;
    BindingCommand<Object> viewModelToggleCommand3 = null;
    BindingCommand<Object> viewModelToggleCommand4 = null;
    BindingCommand<Object> viewModelToggleCommand5 = null;
    BindingCommand<Object> viewModelToggleCommand6 = null;
    BindingCommand<Object> viewModelToggleCommand7 = null;
    // Read once into a local, so every read below sees the same model even if setViewModel runs
    // meanwhile.
    com.norvinor.btmarket.ui.rebate.QuestionViewModel ViewModel = mViewModel;

    // Entered for any of the three flags, because every kind of change needs the states read
    // again.
    if ((dirtyFlags & 0x7L) != 0) {

        // Commands are read only for a new model or a full invalidation, so a map change alone
        // leaves the click wiring from the earlier pass in place.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model, all eight commands stay null and null is passed to setOnClick
                // below.
                if (ViewModel != null) {
                    // read viewModel.toggleCommand(0)
                    viewModelToggleCommand0 = ViewModel.toggleCommand(0);
                    // read viewModel.toggleCommand(7)
                    viewModelToggleCommand7 = ViewModel.toggleCommand(7);
                    // read viewModel.toggleCommand(5)
                    viewModelToggleCommand5 = ViewModel.toggleCommand(5);
                    // read viewModel.toggleCommand(3)
                    viewModelToggleCommand3 = ViewModel.toggleCommand(3);
                    // read viewModel.toggleCommand(1)
                    viewModelToggleCommand1 = ViewModel.toggleCommand(1);
                    // read viewModel.toggleCommand(6)
                    viewModelToggleCommand6 = ViewModel.toggleCommand(6);
                    // read viewModel.toggleCommand(4)
                    viewModelToggleCommand4 = ViewModel.toggleCommand(4);
                    // read viewModel.toggleCommand(2)
                    viewModelToggleCommand2 = ViewModel.toggleCommand(2);
                }
        }

                // Read on every pass through this block, even when only bit 0x1 is set.
                if (ViewModel != null) {
                    // read viewModel.checkedStates
                    viewModelCheckedStates = ViewModel.getCheckedStates();
                }
                // Registers the map as observable local field 0 so its changes reach
                // onFieldChange. Passing a different or null map replaces the earlier
                // registration.
                updateRegistration(0, viewModelCheckedStates);


                // A null map leaves all eight Boolean states null, and they unbox to false below.
                if (viewModelCheckedStates != null) {
                    // read viewModel.checkedStates[2]
                    viewModelCheckedStates2 = viewModelCheckedStates.get(2);
                    // read viewModel.checkedStates[5]
                    viewModelCheckedStates5 = viewModelCheckedStates.get(5);
                    // read viewModel.checkedStates[0]
                    viewModelCheckedStates0 = viewModelCheckedStates.get(0);
                    // read viewModel.checkedStates[3]
                    viewModelCheckedStates3 = viewModelCheckedStates.get(3);
                    // read viewModel.checkedStates[6]
                    viewModelCheckedStates6 = viewModelCheckedStates.get(6);
                    // read viewModel.checkedStates[1]
                    viewModelCheckedStates1 = viewModelCheckedStates.get(1);
                    // read viewModel.checkedStates[4]
                    viewModelCheckedStates4 = viewModelCheckedStates.get(4);
                    // read viewModel.checkedStates[7]
                    viewModelCheckedStates7 = viewModelCheckedStates.get(7);
                }


                // read viewModel.checkedStates[2].booleanValue()
                boolean viewModelCheckedStates2booleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckedStates2);
                // read viewModel.checkedStates[5].booleanValue()
                boolean viewModelCheckedStates5booleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckedStates5);
                // read viewModel.checkedStates[0].booleanValue()
                boolean viewModelCheckedStates0booleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckedStates0);
                // read viewModel.checkedStates[3].booleanValue()
                boolean viewModelCheckedStates3booleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckedStates3);
                // read viewModel.checkedStates[6].booleanValue()
                boolean viewModelCheckedStates6booleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckedStates6);
                // read viewModel.checkedStates[1].booleanValue()
                boolean viewModelCheckedStates1booleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckedStates1);
                // read viewModel.checkedStates[4].booleanValue()
                boolean viewModelCheckedStates4booleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckedStates4);
                // read viewModel.checkedStates[7].booleanValue()
                boolean viewModelCheckedStates7booleanValue = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckedStates7);
        // For state 2, true ORs 0x40, 0x4000 and 0x400000000 into the local copy, and false ORs
        // the bit one position lower for each. The checks further down mask only 0x6 and 0x7, so
        // these higher bits do not change which blocks run.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelCheckedStates2booleanValue) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x400000000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x200000000L;
            }
        }
        // For state 5, true sets 0x10000000, 0x40000000000 and 0x400000000000, and false sets the
        // bit just below each.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelCheckedStates5booleanValue) {
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x40000000000L;
                    dirtyFlags |= 0x400000000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000000L;
                    dirtyFlags |= 0x200000000000L;
            }
        }
        // For state 0, true sets 0x100000, 0x100000000 and 0x10000000000, and false sets the bit
        // just below each.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelCheckedStates0booleanValue) {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x10000000000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x8000000000L;
            }
        }
        // For state 3, true sets 0x100, 0x1000000000 and 0x4000000000, and false sets the bit just
        // below each.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelCheckedStates3booleanValue) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x2000000000L;
            }
        }
        // For state 6, true sets 0x400, 0x1000000 and 0x4000000000000, and false sets the bit just
        // below each.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelCheckedStates6booleanValue) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000000000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000000000L;
            }
        }
        // For state 1, true sets 0x1000, 0x40000000 and 0x100000000000, and false sets the bit
        // just below each.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelCheckedStates1booleanValue) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x100000000000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x80000000000L;
            }
        }
        // For state 4, true sets 0x10, 0x10000 and 0x40000, and false sets 0x8, 0x8000 and
        // 0x20000.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelCheckedStates4booleanValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
            }
        }
        // For state 7, true sets 0x400000, 0x4000000 and 0x1000000000000, and false sets the bit
        // just below each. Across all eight states, the branches cover bits 3 to 50 of the long,
        // each bit used by exactly one branch and none overlapping the three flag bits.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelCheckedStates7booleanValue) {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x1000000000000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x800000000000L;
            }
        }


                // read viewModel.checkedStates[2].booleanValue() ? View.VISIBLE : View.GONE
                viewModelCheckedStates2ViewVISIBLEViewGONE = ((viewModelCheckedStates2booleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.checkedStates[2].booleanValue() ? View.GONE : View.VISIBLE
                viewModelCheckedStates2ViewGONEViewVISIBLE = ((viewModelCheckedStates2booleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.checkedStates[5].booleanValue() ? View.GONE : View.VISIBLE
                viewModelCheckedStates5ViewGONEViewVISIBLE = ((viewModelCheckedStates5booleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.checkedStates[5].booleanValue() ? View.VISIBLE : View.GONE
                viewModelCheckedStates5ViewVISIBLEViewGONE = ((viewModelCheckedStates5booleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.checkedStates[0].booleanValue() ? View.VISIBLE : View.GONE
                viewModelCheckedStates0ViewVISIBLEViewGONE = ((viewModelCheckedStates0booleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.checkedStates[0].booleanValue() ? View.GONE : View.VISIBLE
                viewModelCheckedStates0ViewGONEViewVISIBLE = ((viewModelCheckedStates0booleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.checkedStates[3].booleanValue() ? View.VISIBLE : View.GONE
                viewModelCheckedStates3ViewVISIBLEViewGONE = ((viewModelCheckedStates3booleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.checkedStates[3].booleanValue() ? View.GONE : View.VISIBLE
                viewModelCheckedStates3ViewGONEViewVISIBLE = ((viewModelCheckedStates3booleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.checkedStates[6].booleanValue() ? View.VISIBLE : View.GONE
                viewModelCheckedStates6ViewVISIBLEViewGONE = ((viewModelCheckedStates6booleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.checkedStates[6].booleanValue() ? View.GONE : View.VISIBLE
                viewModelCheckedStates6ViewGONEViewVISIBLE = ((viewModelCheckedStates6booleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.checkedStates[1].booleanValue() ? View.GONE : View.VISIBLE
                viewModelCheckedStates1ViewGONEViewVISIBLE = ((viewModelCheckedStates1booleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.checkedStates[1].booleanValue() ? View.VISIBLE : View.GONE
                viewModelCheckedStates1ViewVISIBLEViewGONE = ((viewModelCheckedStates1booleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.checkedStates[4].booleanValue() ? View.VISIBLE : View.GONE
                viewModelCheckedStates4ViewVISIBLEViewGONE = ((viewModelCheckedStates4booleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.checkedStates[4].booleanValue() ? View.GONE : View.VISIBLE
                viewModelCheckedStates4ViewGONEViewVISIBLE = ((viewModelCheckedStates4booleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.checkedStates[7].booleanValue() ? View.VISIBLE : View.GONE
                viewModelCheckedStates7ViewVISIBLEViewGONE = ((viewModelCheckedStates7booleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.checkedStates[7].booleanValue() ? View.GONE : View.VISIBLE
                viewModelCheckedStates7ViewGONEViewVISIBLE = ((viewModelCheckedStates7booleanValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.checkedStates[2].booleanValue() ? @drawable/icon_question_arrow_up : @drawable/icon_question_arrow_down
                viewModelCheckedStates2RowOneIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowOneIconAndroidDrawableIconQuestionArrowDown = ((viewModelCheckedStates2booleanValue) ? (getDrawableFromResource(this.rowOneIcon, R.drawable.icon_question_arrow_up)) : (getDrawableFromResource(this.rowOneIcon, R.drawable.icon_question_arrow_down)));
                // read viewModel.checkedStates[5].booleanValue() ? @drawable/icon_question_arrow_up : @drawable/icon_question_arrow_down
                viewModelCheckedStates5RowEightIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowEightIconAndroidDrawableIconQuestionArrowDown = ((viewModelCheckedStates5booleanValue) ? (getDrawableFromResource(this.rowEightIcon, R.drawable.icon_question_arrow_up)) : (getDrawableFromResource(this.rowEightIcon, R.drawable.icon_question_arrow_down)));
                // read viewModel.checkedStates[0].booleanValue() ? @drawable/icon_question_arrow_up : @drawable/icon_question_arrow_down
                viewModelCheckedStates0RowThirteenIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowThirteenIconAndroidDrawableIconQuestionArrowDown = ((viewModelCheckedStates0booleanValue) ? (getDrawableFromResource(this.rowThirteenIcon, R.drawable.icon_question_arrow_up)) : (getDrawableFromResource(this.rowThirteenIcon, R.drawable.icon_question_arrow_down)));
                // read viewModel.checkedStates[3].booleanValue() ? @drawable/icon_question_arrow_up : @drawable/icon_question_arrow_down
                viewModelCheckedStates3RowTwoIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowTwoIconAndroidDrawableIconQuestionArrowDown = ((viewModelCheckedStates3booleanValue) ? (getDrawableFromResource(this.rowTwoIcon, R.drawable.icon_question_arrow_up)) : (getDrawableFromResource(this.rowTwoIcon, R.drawable.icon_question_arrow_down)));
                // read viewModel.checkedStates[6].booleanValue() ? @drawable/icon_question_arrow_up : @drawable/icon_question_arrow_down
                viewModelCheckedStates6RowTenIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowTenIconAndroidDrawableIconQuestionArrowDown = ((viewModelCheckedStates6booleanValue) ? (getDrawableFromResource(this.rowTenIcon, R.drawable.icon_question_arrow_up)) : (getDrawableFromResource(this.rowTenIcon, R.drawable.icon_question_arrow_down)));
                // read viewModel.checkedStates[1].booleanValue() ? @drawable/icon_question_arrow_up : @drawable/icon_question_arrow_down
                viewModelCheckedStates1RowFifteenIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowFifteenIconAndroidDrawableIconQuestionArrowDown = ((viewModelCheckedStates1booleanValue) ? (getDrawableFromResource(this.rowFifteenIcon, R.drawable.icon_question_arrow_up)) : (getDrawableFromResource(this.rowFifteenIcon, R.drawable.icon_question_arrow_down)));
                // read viewModel.checkedStates[4].booleanValue() ? @drawable/icon_question_arrow_up : @drawable/icon_question_arrow_down
                viewModelCheckedStates4SixIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetSixIconAndroidDrawableIconQuestionArrowDown = ((viewModelCheckedStates4booleanValue) ? (getDrawableFromResource(this.rowSixIcon, R.drawable.icon_question_arrow_up)) : (getDrawableFromResource(this.rowSixIcon, R.drawable.icon_question_arrow_down)));
                // read viewModel.checkedStates[7].booleanValue() ? @drawable/icon_question_arrow_up : @drawable/icon_question_arrow_down
                viewModelCheckedStates7RowTwelveIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowTwelveIconAndroidDrawableIconQuestionArrowDown = ((viewModelCheckedStates7booleanValue) ? (getDrawableFromResource(this.rowTwelveIcon, R.drawable.icon_question_arrow_up)) : (getDrawableFromResource(this.rowTwelveIcon, R.drawable.icon_question_arrow_down)));
    }
        // Click wiring and the title's model are refreshed only for a new model or a full
        // invalidation. The mapping is not in row order: rowTwo runs command 0, rowFifteen command
        // 1, rowFour 2 and rowTwoExtra 3, while rowSix, rowEight, rowTen and rowTwelve run 4 to 7.
        if ((dirtyFlags & 0x6L) != 0) {

            // The title include gets the same model, which may be null.
            this.includedTitle.setViewModel(ViewModel);
            // Every setOnClick call here passes the same trailing false.
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rowTwo, viewModelToggleCommand0, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rowFour, viewModelToggleCommand2, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rowTwoExtra, viewModelToggleCommand3, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rowSix, viewModelToggleCommand4, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rowEight, viewModelToggleCommand5, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rowTen, viewModelToggleCommand6, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rowTwelve, viewModelToggleCommand7, false);
            com.norvinor.btmarket.htmlattr.binding.ViewBindings.setOnClick(this.rowFifteen, viewModelToggleCommand1, false);
        }
        // Runs for any flag, so a map change alone updates these views. Example: if the map holds
        // only 3 -> true, rowTwoTitle is GONE, rowTwoValue and rowFive are VISIBLE, and rowTwoIcon
        // shows the up arrow. Every other section shows its title, hides its value and shows the
        // down arrow. State 0, being false, keeps rowTwoLabel VISIBLE and rowNineTitle and
        // rowFourteen GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.rowThree.setVisibility(viewModelCheckedStates1ViewVISIBLEViewGONE);
            this.rowOneTitle.setVisibility(viewModelCheckedStates2ViewGONEViewVISIBLE);
            this.rowOneValue.setVisibility(viewModelCheckedStates2ViewVISIBLEViewGONE);
            // The arrow drawable picked above is fetched through the icon's own context on each
            // pass rather than kept between passes.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rowOneIcon, viewModelCheckedStates2RowOneIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowOneIconAndroidDrawableIconQuestionArrowDown);
            this.rowOneExtra.setVisibility(viewModelCheckedStates2ViewVISIBLEViewGONE);
            this.rowTwoTitle.setVisibility(viewModelCheckedStates3ViewGONEViewVISIBLE);
            this.rowTwoValue.setVisibility(viewModelCheckedStates3ViewVISIBLEViewGONE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rowTwoIcon, viewModelCheckedStates3RowTwoIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowTwoIconAndroidDrawableIconQuestionArrowDown);
            // State 0 drives views spread across sections: rowTwoLabel here, then rowNineTitle,
            // rowThirteenIcon and rowFourteen further down.
            this.rowTwoLabel.setVisibility(viewModelCheckedStates0ViewGONEViewVISIBLE);
            this.rowFive.setVisibility(viewModelCheckedStates3ViewVISIBLEViewGONE);
            this.rowSixTitle.setVisibility(viewModelCheckedStates4ViewGONEViewVISIBLE);
            this.rowSixValue.setVisibility(viewModelCheckedStates4ViewVISIBLEViewGONE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rowSixIcon, viewModelCheckedStates4SixIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetSixIconAndroidDrawableIconQuestionArrowDown);
            this.rowSeven.setVisibility(viewModelCheckedStates4ViewVISIBLEViewGONE);
            this.rowEightTitle.setVisibility(viewModelCheckedStates5ViewGONEViewVISIBLE);
            this.rowEightValue.setVisibility(viewModelCheckedStates5ViewVISIBLEViewGONE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rowEightIcon, viewModelCheckedStates5RowEightIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowEightIconAndroidDrawableIconQuestionArrowDown);
            // Shown while state 0 is true, the opposite of rowTwoLabel above.
            this.rowNineTitle.setVisibility(viewModelCheckedStates0ViewVISIBLEViewGONE);
            this.rowNine.setVisibility(viewModelCheckedStates5ViewVISIBLEViewGONE);
            this.rowTenTitle.setVisibility(viewModelCheckedStates6ViewGONEViewVISIBLE);
            this.rowTenValue.setVisibility(viewModelCheckedStates6ViewVISIBLEViewGONE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rowTenIcon, viewModelCheckedStates6RowTenIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowTenIconAndroidDrawableIconQuestionArrowDown);
            this.rowEleven.setVisibility(viewModelCheckedStates6ViewVISIBLEViewGONE);
            this.rowTwelveTitle.setVisibility(viewModelCheckedStates7ViewGONEViewVISIBLE);
            this.rowTwelveValue.setVisibility(viewModelCheckedStates7ViewVISIBLEViewGONE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rowTwelveIcon, viewModelCheckedStates7RowTwelveIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowTwelveIconAndroidDrawableIconQuestionArrowDown);
            // rowThirteenIcon follows state 0, while rowThirteen on the next line follows state 7,
            // so the two are driven by different entries.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rowThirteenIcon, viewModelCheckedStates0RowThirteenIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowThirteenIconAndroidDrawableIconQuestionArrowDown);
            this.rowThirteen.setVisibility(viewModelCheckedStates7ViewVISIBLEViewGONE);
            this.rowFourteen.setVisibility(viewModelCheckedStates0ViewVISIBLEViewGONE);
            this.rowFifteenTitle.setVisibility(viewModelCheckedStates1ViewGONEViewVISIBLE);
            this.rowFifteenValue.setVisibility(viewModelCheckedStates1ViewVISIBLEViewGONE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rowFifteenIcon, viewModelCheckedStates1RowFifteenIconAndroidDrawableIconQuestionArrowUpViewDataBindingGetRowFifteenIconAndroidDrawableIconQuestionArrowDown);
        }
        // Runs last, after the title's model was set in the 0x6 block, so the title catches up in
        // this same pass.
        executeBindingsOn(this.includedTitle);
    }

}
