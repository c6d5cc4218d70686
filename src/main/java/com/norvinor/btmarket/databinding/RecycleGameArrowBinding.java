/*
 * Binds a game entity and an item view model to a row with an icon, two text views and a clickable
 * arrow area. Each setter stores its variable in the base class, ORs in its dirty bit (0x1 for the
 * entity, 0x2 for the view model), notifies observers and requests a rebind. executeBindings then
 * snapshots and clears the bits and refreshes only the views whose inputs changed, with 0x4 as the
 * full-refresh bit that both masks include.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.RecycleGameEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.recycleAccount.RecycleGameItemViewModel;

public class RecycleGameArrowBinding extends
    RecycleGameArrowBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 5, 6 and 7 are views found by ID; slots 0 to 4 are found by their binding tags, giving
   * the 8 entries passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_num, 5);
    sViewsWithIds.put(R.id.iv_arrow, 6);
    sViewsWithIds.put(R.id.content, 7);
  }

  private final LinearLayout numLayout;

  private final RelativeLayout arrowLayout;

  private final TextView gameNameText;

  private final TextView accountNumText;

  /**
   * -1 marks every bit dirty until invalidateAll in the constructor sets it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public RecycleGameArrowBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private RecycleGameArrowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slot 7 as rootLayout, 6 as leftIcon, 2 as rightIcon and 5 as contentLayout, in the
    // base constructor's parameter order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[5]
        );
    this.rightIcon.setTag(null);
    this.numLayout = (LinearLayout) bindings[0];
    this.numLayout.setTag(null);
    this.arrowLayout = (RelativeLayout) bindings[1];
    this.arrowLayout.setTag(null);
    this.gameNameText = (TextView) bindings[3];
    this.gameNameText.setTag(null);
    this.accountNumText = (TextView) bindings[4];
    this.accountNumText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    String accountNumStr = null;
    String title = null;
    RecycleGameItemViewModel viewModel = this.viewModel;
    BindingCommand clickCommand = null;

    // 0x5 tests the entity bit or the full-refresh bit; after only setGameEntity the flags are
    // 0x1, so 0x1 & 0x5 is nonzero and the texts and icon are rebound, while 0x1 & 0x6 is zero and
    // the click binding is left as it was.
    if ((dirtyFlags & 0x5L) != 0) {



      // With a null entity the URL and both texts stay null and are still passed to the binders
      // below.
      if (gameEntity != null) {
        // read gameEntity.gameIcon
        iconUrl = gameEntity.getGameIcon();
        // read gameEntity.accountNumStr
        accountNumStr = gameEntity.getAccountNumStr();
        // read gameEntity.gameName
        title = gameEntity.getGameName();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {



        // The command is requested from the view model with the root view's context on each pass
        // where 0x6 matches.
        if (viewModel != null) {
          // read viewModel.createToggleCommand(
          clickCommand = viewModel.createToggleCommand(getRoot().getContext());
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ImageBinder.loadImage(this.rightIcon, iconUrl, 5, R.drawable.ic_empty, false, (String) null,false,0,0,false,false,false,(Refreshable) null,false);
      TextViewBindingAdapter.setText(this.gameNameText, title);
      TextViewBindingAdapter.setText(this.accountNumText, accountNumStr);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The click command goes on arrowLayout rather than the whole row; with a null view model a
      // null command is passed.
      ViewBindings.setOnClick(this.arrowLayout, clickCommand, false);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
