/*
 * Binds a recycle game entity and its item view model to a row showing icon, title, category and
 * account count, with the whole row clickable. Setters store the variable, OR in its dirty bit
 * (0x1 entity, 0x2 view model) under the object lock, notify observers and request a rebind.
 * executeBindings takes and clears the bits, then rebinds the image and texts when 0x5 matches and
 * the click command when 0x6 matches, 0x4 being the full-refresh bit set by invalidateAll.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.RecycleGameEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.recycleAccount.RecycleGameItemViewModel;
import com.norvinor.btmarket.widget.BorderTextView;
import com.norvinor.btmarket.widget.ColorRelativeLayout;

public class RecycleGameItemBinding extends
    RecycleGameBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No views are mapped by ID alone, so all five slots passed to mapBindings are filled from
   * binding tags.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final ColorRelativeLayout rootLayout;

  private final TextView titleText;

  private final BorderTextView categoryText;

  private final TextView accountNumText;

  private long mDirtyFlags = -1L;

  public RecycleGameItemBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RecycleGameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the icon handed to the base; slot 0 is the root layout and slots 2 to 4 are the
    // texts.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    this.iconView.setTag(null);
    this.rootLayout = (ColorRelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.categoryText = (BorderTextView) bindings[3];
    this.categoryText.setTag(null);
    this.accountNumText = (TextView) bindings[4];
    this.accountNumText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets rather than ORs, dropping any pending 0x1 or 0x2 because 0x4 already satisfies both
        // masks.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    switch (variableId) {
      case 44 :
        setGameEntity((RecycleGameEntity) variable);
        return true;
      case 20 :
        setViewModel((RecycleGameItemViewModel) variable);
        return true;
      default :
        return false;
    }
  }

  public void setGameEntity(RecycleGameEntity gameEntity) {
    this.gameEntity = gameEntity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }
  public void setViewModel(RecycleGameItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RecycleGameEntity gameEntity = this.gameEntity;
    String iconUrl = null;
    CharSequence accountNumStr = null;
    String displayText = null;
    String title = null;
    RecycleGameItemViewModel viewModel = this.viewModel;
    BindingCommand clickCommand = null;

    // After setViewModel alone the flags are 0x2; 0x2 & 0x5 is zero, so the texts and image are
    // left alone, while 0x2 & 0x6 is nonzero and the click command is re-read.
    if ((dirtyFlags & 0x5L) != 0) {



      // A null entity leaves all four values null, and those nulls are still passed to the binders
      // below.
      if (gameEntity != null) {
        // read gameEntity.accountNumbStr
        accountNumStr = gameEntity.getAccountNumbStr();
        // read gameEntity.category
        displayText = gameEntity.getCategory();
        // read gameEntity.gameIcon
        iconUrl = gameEntity.getGameIcon();
        // read gameEntity.gameName
        title = gameEntity.getGameName();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {



        if (viewModel != null) {
          // read viewModel.createToggleCommand(
          clickCommand = viewModel.createToggleCommand(getRoot().getContext());
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ImageBinder.loadImage(this.iconView, iconUrl, 10, R.drawable.ic_empty, false, (String) null,false,0,0,false,false,false,(Refreshable) null,false);
      TextViewBindingAdapter.setText(this.titleText, title);
      TextViewBindingAdapter.setText(this.categoryText, displayText);
      TextViewBindingAdapter.setText(this.accountNumText, accountNumStr);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The command is attached to rootLayout, so the whole row is the click target; a null view
      // model passes a null command.
      ViewBindings.setOnClick(this.rootLayout, clickCommand, false);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
