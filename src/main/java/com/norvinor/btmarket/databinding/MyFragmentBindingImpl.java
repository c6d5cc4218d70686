/*
 * Binds the views of one screen to a MyViewModel. The constructor caches the inflated views.
 * setViewModel or invalidateAll marks work in mDirtyFlags and asks for a rebind. executeBindings
 * later reads the model's observable fields and pushes text, visibility, the avatar image and
 * click commands into the views. Eleven ObservableFields are tracked in local slots 0 to 10, and a
 * change to one reaches onFieldChange, which sets the bit 1 << slot so the next pass only touches
 * the views that depend on it. Bit 0x800 (new model) and 0x1000 (full invalidation) force every
 * section to run.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.norvinor.btmarket.BR;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.db.entity.UserEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.home.fragment.my.MyViewModel;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.refresh.RefreshBindings;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

/**
 * Concrete binding for the layout. The parent MyBinding holds the viewModel field and the views
 * handed to its constructor, among them avatarImage, refreshLayout and nameText. The final fields
 * below keep the views only this class updates.
 */
public class MyFragmentBindingImpl extends MyBinding {
  /**
   * The layout has no included layouts, so mapBindings has no include sections to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * These views carry an id but get no bound values. mapBindings places them in the listed slots
   * of the bindings array so they can be handed to the parent.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slot numbers must match the indexes the private constructor reads for the parent's
    // views.
    sViewsWithIds.put(com.norvinor.btmarket.R.id.parallax, 41);
    sViewsWithIds.put(com.norvinor.btmarket.R.id.normal_view, 42);
    sViewsWithIds.put(com.norvinor.btmarket.R.id.iv_ic3, 43);
    sViewsWithIds.put(com.norvinor.btmarket.R.id.iv_ic, 44);
  }
  // views
  private final android.widget.FrameLayout rootFrame;
  /**
   * Each field below is a view taken from a fixed slot of the bindings array in the private
   * constructor.
   */
  private final android.widget.TextView tvUserGroup;
  private final android.widget.LinearLayout layoutJifen;
  private final android.widget.TextView tvJifen;
  private final android.widget.RelativeLayout layoutRealName;
  private final android.widget.RelativeLayout layoutItemR;
  private final android.widget.RelativeLayout layoutItemS;
  private final android.widget.TextView tvLevel;
  private final android.widget.TextView tvLevelValue;
  private final android.widget.RelativeLayout layoutItemV;
  private final android.widget.TextView tvItemW;
  private final android.widget.TextView tvItemX;
  private final android.widget.RelativeLayout layoutItemY;
  private final android.widget.TextView tvNickName;
  private final android.widget.TextView tvUserId;
  private final android.widget.RelativeLayout layoutItemB;
  private final android.widget.TextView tvSignature;
  private final android.widget.TextView tvPhone;
  private final android.widget.RelativeLayout layoutItemE;
  private final android.widget.RelativeLayout layoutItemF;
  private final android.widget.RelativeLayout layoutItemG;
  private final android.widget.TextView tvHint;
  private final android.widget.RelativeLayout layoutItemI;
  private final android.widget.RelativeLayout layoutItemJ;
  private final android.widget.RelativeLayout layoutItemK;
  private final android.widget.RelativeLayout layoutItemL;
  private final android.widget.RelativeLayout layoutItemM;
  private final android.widget.RelativeLayout layoutItemN;
  private final android.widget.RelativeLayout layoutItemO;
  private final android.widget.RelativeLayout layoutItemP;
  private final android.widget.RelativeLayout layoutItemQ;
  private final android.widget.RelativeLayout layoutItemR2;
  private final android.widget.RelativeLayout layoutItemS2;
  private final com.norvinor.btmarket.widget.BorderTextView borderTvAction;
  private final android.widget.LinearLayout layoutVip;
  private final android.widget.TextView tvAvatarLabel;
  private final android.widget.LinearLayout layoutMessage;
  private final android.widget.TextView tvBadge;
  // runtime
  private long mDirtyFlags = -1;
  /**
   * mapBindings walks the inflated tree under root and fills a 45-slot array, one entry for each
   * bound or id-carrying view.
   */
  public MyFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
  }
  /**
   * Slot 0 is the root FrameLayout. Slots 5, 44, 43, 42, 41, 1 and 2 go to the parent's views in
   * the order its constructor takes them.
   */
  private MyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 11 is the number of local observable slots and matches cases 0 to 10 in onFieldChange.
    // Changing one without the other breaks change tracking.
    super(bindingComponent, root, 11
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[44]
      , (android.widget.ImageView) bindings[43]
      , (android.widget.LinearLayout) bindings[42]
      , (android.widget.RelativeLayout) bindings[41]
      , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    // Clearing each tag drops the marker that mapBindings used to find the view.
    this.avatarImage.setTag(null);
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.tvUserGroup = (android.widget.TextView) bindings[10];
    this.tvUserGroup.setTag(null);
    this.layoutJifen = (android.widget.LinearLayout) bindings[11];
    this.layoutJifen.setTag(null);
    this.tvJifen = (android.widget.TextView) bindings[12];
    this.tvJifen.setTag(null);
    this.layoutRealName = (android.widget.RelativeLayout) bindings[13];
    this.layoutRealName.setTag(null);
    this.layoutItemR = (android.widget.RelativeLayout) bindings[14];
    this.layoutItemR.setTag(null);
    this.layoutItemS = (android.widget.RelativeLayout) bindings[15];
    this.layoutItemS.setTag(null);
    this.tvLevel = (android.widget.TextView) bindings[16];
    this.tvLevel.setTag(null);
    this.tvLevelValue = (android.widget.TextView) bindings[17];
    this.tvLevelValue.setTag(null);
    this.layoutItemV = (android.widget.RelativeLayout) bindings[18];
    this.layoutItemV.setTag(null);
    this.tvItemW = (android.widget.TextView) bindings[19];
    this.tvItemW.setTag(null);
    this.tvItemX = (android.widget.TextView) bindings[20];
    this.tvItemX.setTag(null);
    this.layoutItemY = (android.widget.RelativeLayout) bindings[21];
    this.layoutItemY.setTag(null);
    this.tvNickName = (android.widget.TextView) bindings[22];
    this.tvNickName.setTag(null);
    this.tvUserId = (android.widget.TextView) bindings[23];
    this.tvUserId.setTag(null);
    this.layoutItemB = (android.widget.RelativeLayout) bindings[24];
    this.layoutItemB.setTag(null);
    this.tvSignature = (android.widget.TextView) bindings[25];
    this.tvSignature.setTag(null);
    this.tvPhone = (android.widget.TextView) bindings[26];
    this.tvPhone.setTag(null);
    this.layoutItemE = (android.widget.RelativeLayout) bindings[27];
    this.layoutItemE.setTag(null);
    this.layoutItemF = (android.widget.RelativeLayout) bindings[28];
    this.layoutItemF.setTag(null);
    this.layoutItemG = (android.widget.RelativeLayout) bindings[29];
    this.layoutItemG.setTag(null);
    this.tvHint = (android.widget.TextView) bindings[3];
    this.tvHint.setTag(null);
    this.layoutItemI = (android.widget.RelativeLayout) bindings[30];
    this.layoutItemI.setTag(null);
    this.layoutItemJ = (android.widget.RelativeLayout) bindings[31];
    this.layoutItemJ.setTag(null);
    this.layoutItemK = (android.widget.RelativeLayout) bindings[32];
    this.layoutItemK.setTag(null);
    this.layoutItemL = (android.widget.RelativeLayout) bindings[33];
    this.layoutItemL.setTag(null);
    this.layoutItemM = (android.widget.RelativeLayout) bindings[34];
    this.layoutItemM.setTag(null);
    this.layoutItemN = (android.widget.RelativeLayout) bindings[35];
    this.layoutItemN.setTag(null);
    this.layoutItemO = (android.widget.RelativeLayout) bindings[36];
    this.layoutItemO.setTag(null);
    this.layoutItemP = (android.widget.RelativeLayout) bindings[37];
    this.layoutItemP.setTag(null);
    this.layoutItemQ = (android.widget.RelativeLayout) bindings[38];
    this.layoutItemQ.setTag(null);
    this.layoutItemR2 = (android.widget.RelativeLayout) bindings[39];
    this.layoutItemR2.setTag(null);
    this.layoutItemS2 = (android.widget.RelativeLayout) bindings[4];
    this.layoutItemS2.setTag(null);
    this.borderTvAction = (com.norvinor.btmarket.widget.BorderTextView) bindings[40];
    this.borderTvAction.setTag(null);
    this.layoutVip = (android.widget.LinearLayout) bindings[6];
    this.layoutVip.setTag(null);
    this.tvAvatarLabel = (android.widget.TextView) bindings[7];
    this.tvAvatarLabel.setTag(null);
    this.layoutMessage = (android.widget.LinearLayout) bindings[8];
    this.layoutMessage.setTag(null);
    this.tvBadge = (android.widget.TextView) bindings[9];
    this.tvBadge.setTag(null);
    this.refreshLayout.setTag(null);
    this.nameText.setTag(null);
    // setRootTag links the root view back to this binding. invalidateAll then schedules the first
    // full pass and replaces the -1 that mDirtyFlags starts with.
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x1000 alone already makes every first-level
        // section of executeBindings run: each of those masks includes it.
        mDirtyFlags = 0x1000L;
    }
    // requestRebind schedules executeBindings instead of running it inline, so several changes can
    // be merged into one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag, including the initial -1, means a pass is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 41 is the only variable id this layout accepts. Any other id is reported back as not
        // set.
        if (41 == variableId) {
            setViewModel((MyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
  }

  public void setViewModel(MyViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x800 marks a new view model. Like 0x1000, it makes executeBindings re-read every field
        // and every click command from the model.
        mDirtyFlags |= 0x800L;
    }
    // Listeners on this binding hear about the change under the same id 41 used by setVariable,
    // and then a pass is scheduled.
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings, and each case maps
    // to the bit 1 << slot. A true return tells the base class that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeNickName((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeUserId((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeRealNameFlag((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onChangeVipFlag((ObservableField<Boolean>) object, fieldId);
      case 5 :
        return onChangeUser((ObservableField<UserEntity>) object, fieldId);
      case 6 :
        return onChangeJifen((ObservableField<Integer>) object, fieldId);
      case 7 :
        return onChangePhone((ObservableField<String>) object, fieldId);
      case 8 :
        return onChangeSignature((ObservableField<String>) object, fieldId);
      case 9 :
        return onChangeMessageFlag((ObservableField<Boolean>) object, fieldId);
      case 10 :
        return onChangeLevel((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change (BR._all, which ObservableField.set reports) marks the slot. Any
   * other property id returns false and triggers no rebind. Each onChange method below follows the
   * same pattern; this one uses bit 0x1 for slot 0, the loading flag from getMember.
   */
  private boolean onChangeLoading(ObservableField<Boolean> Loading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 (bit 0x2) is the field from getUpgradeText, whose text goes to tvUserId and tvPhone.
   */
  private boolean onChangeNickName(ObservableField<String> NickName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 (bit 0x4) is the field from getDownloadText, shown as the label of borderTvAction.
   */
  private boolean onChangeUserId(ObservableField<String> UserId, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 (bit 0x8) is the getLoginState field, as read for the visibility of layoutVip and
   * tvHint.
   */
  private boolean onChangeRealNameFlag(ObservableField<Boolean> RealNameFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 (bit 0x10) is the same getLoginState field registered a second time, so one login
   * change sets both 0x8 and 0x10. This slot drives the "--" placeholders, the level text and the
   * two message items.
   */
  private boolean onChangeVipFlag(ObservableField<Boolean> VipFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5 (bit 0x20) is the user field from getUserInfo. It feeds the avatar, the name, the id
   * label, the points, the group and the real-name test for tvHint.
   */
  private boolean onChangeUser(ObservableField<UserEntity> User, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 (bit 0x40) is the Integer from getMessageCount. It is kept in jifenValue and shown by
   * the four count views.
   */
  private boolean onChangeJifen(ObservableField<Integer> Jifen, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 7 (bit 0x80) is the field from getOpenText, shown in tvNickName.
   */
  private boolean onChangePhone(ObservableField<String> Phone, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 8 (bit 0x100) is the field from getRemainText, shown in tvSignature.
   */
  private boolean onChangeSignature(ObservableField<String> Signature, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 9 (bit 0x200) is the flag from getVipStatus, read only while the user is logged in.
   */
  private boolean onChangeMessageFlag(ObservableField<Boolean> MessageFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 10 (bit 0x400) is the Integer from getMoneyBalance, shown in tvBadge while the user is
   * logged in.
   */
  private boolean onChangeLevel(ObservableField<Integer> Level, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs one binding pass. Each block reads its fields only when a relevant bit is set, then
   * records the outcome of each boolean test as a branch bit. Later blocks and the final view
   * updates use those bits to decide which values to compute and which views to touch.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are taken and cleared under the lock, so a field change that arrives during this
    // pass schedules a new pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyViewModel viewModel = this.viewModel;
    boolean loginState;
    boolean infoLoginState;
    UserEntity user;
    int jifenIsZero;
    String signatureText;
    String phoneText;
    String userIdText;
    BindingCommand<Void> messageCommand;
    int loginVisibility;
    ObservableField<UserEntity> userField;
    int loadingVisibility;
    BindingCommand<Object> actionCommand;
    BindingCommand<Void> itemJCommand;
    BindingCommand<Void> itemNCommand;
    com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    BindingCommand<Void> itemSCommand;
    BindingCommand<Void> itemVCommand;
    BindingCommand<Void> itemMCommand;
    BindingCommand<Void> itemQCommand;
    BindingCommand<Void> itemKCommand;
    BindingCommand<Void> realNameCommand;
    BindingCommand<Void> jifenCommand;
    BindingCommand<Object> avatarCommand;
    BindingCommand<Void> hintCommand;
    BindingCommand<Void> itemPCommand;
    BindingCommand<Void> itemLCommand;
    BindingCommand<Void> itemFCommand;
    BindingCommand<Void> itemS2Command;
    BindingCommand<Void> itemGCommand;
    BindingCommand<Void> itemOCommand;
    BindingCommand<Void> itemRCommand;
    BindingCommand<Void> itemICommand;
    String nickName;
    String avatar;
    String userIdString;
    int jifenValue;
    BindingCommand<Object> itemECommand;
    BindingCommand<Void> itemYCommand;
    String nickNameText;
    // bits from 0x2000 upwards only record which branch of a conditional expression is taken
    if ((dirtyFlags & 0x1fffL) != 0) {
      // Click commands and the refresh listener are fetched only for a new model or a full
      // invalidation, since field changes never replace them. With no view model they all stay
      // null.
      if ((dirtyFlags & 0x1800L) != 0 && viewModel != null) {
        messageCommand = viewModel.getNoticeCommand();
        itemNCommand = viewModel.getSettingsCommand();
        refreshListener = viewModel.getRefreshListener();
        itemSCommand = viewModel.getShopCommand();
        itemVCommand = viewModel.getMissionCommand();
        itemECommand = viewModel.getServiceCommand();
        itemMCommand = viewModel.getGiftCommand();
        itemQCommand = viewModel.getCashCouponCommand();
        itemKCommand = viewModel.getArticleCommand();
        // realNameCommand and hintCommand both come from getEditUserInfoCommand, so tapping
        // layoutRealName does the same as tapping tvHint.
        realNameCommand = viewModel.getEditUserInfoCommand();
        jifenCommand = viewModel.getJifenCommand();
        avatarCommand = viewModel.getUserInfoCommand();
        hintCommand = viewModel.getEditUserInfoCommand();
        itemPCommand = viewModel.getCommentCommand();
        itemLCommand = viewModel.getQuestionCommand();
        itemFCommand = viewModel.getWelfareCommand();
        itemS2Command = viewModel.getRedeemCommand();
        // The action command is built from the root view's Context on each such pass rather than
        // read from a getter.
        actionCommand = viewModel.createDownloadCommand(getRoot().getContext());
        itemJCommand = viewModel.getRechargeCommand();
        itemGCommand = viewModel.getRebateCommand();
        itemOCommand = viewModel.getInviteCommand();
        itemRCommand = viewModel.getMoneyCommand();
        itemYCommand = viewModel.getMonthlyCardCommand();
        itemICommand = viewModel.getRankCommand();
      } else {
        messageCommand = null;
        actionCommand = null;
        itemJCommand = null;
        itemNCommand = null;
        refreshListener = null;
        itemSCommand = null;
        itemVCommand = null;
        itemECommand = null;
        itemMCommand = null;
        itemQCommand = null;
        itemKCommand = null;
        realNameCommand = null;
        jifenCommand = null;
        avatarCommand = null;
        hintCommand = null;
        itemPCommand = null;
        itemLCommand = null;
        itemFCommand = null;
        itemS2Command = null;
        itemGCommand = null;
        itemOCommand = null;
        itemRCommand = null;
        itemYCommand = null;
        itemICommand = null;
      }
      // 0x1801 is set when the loading field (slot 0) changed or the model is new or invalidated.
      long loadingMask = dirtyFlags & 0x1801L;
      if (loadingMask != 0) {
        ObservableField<Boolean> loadingField;
        if (viewModel != null) {
          loadingField = viewModel.getMember();
        } else {
          loadingField = null;
        }
        // updateRegistration moves slot 0's listener onto this field, or drops it when the field
        // is null, so only the current model's field can mark the binding dirty.
        updateRegistration(0, loadingField);
        // safeUnbox turns a null field or a null value into false, so a missing flag counts as not
        // loading.
        boolean loading = ViewDataBinding.safeUnbox(loadingField != null ? loadingField.get() : null);
        if (loadingMask != 0) {
          if (loading) {
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          }
        }
        // 8 is View.GONE and 0 is View.VISIBLE. layoutItemR2 is hidden while loading is true and
        // shown otherwise.
        if (loading) {
          loadingVisibility = 8;
        } else {
          loadingVisibility = 0;
        }
      } else {
        loadingVisibility = 0;
      }
      if ((dirtyFlags & 0x1802L) != 0) {
        ObservableField<String> nickNameField;
        if (viewModel != null) {
          // With no model or no field, nickNameText stays null and is still written to both text
          // views it feeds.
          nickNameField = viewModel.getUpgradeText();
        } else {
          nickNameField = null;
        }
        updateRegistration(1, nickNameField);
        if (nickNameField != null) {
          nickNameText = nickNameField.get();
        } else {
          nickNameText = null;
        }
      } else {
        nickNameText = null;
      }
      if ((dirtyFlags & 0x1804L) != 0) {
        ObservableField<String> userIdField;
        if (viewModel != null) {
          // Slot 2's value becomes the label of borderTvAction, while that view's click comes from
          // actionCommand.
          userIdField = viewModel.getDownloadText();
        } else {
          userIdField = null;
        }
        updateRegistration(2, userIdField);
        if (userIdField != null) {
          userIdText = userIdField.get();
        } else {
          userIdText = null;
        }
      } else {
        userIdText = null;
      }
      // 0x1828 includes the user bit 0x20 because the tvHint visibility also needs the user's
      // real-name state. That state is computed later only when this block sets the true branch
      // bit 0x100000.
      if ((dirtyFlags & 0x1828L) != 0) {
        ObservableField<Boolean> loginField;
        if (viewModel != null) {
          loginField = viewModel.getLoginState();
        } else {
          loginField = null;
        }
        updateRegistration(3, loginField);
        loginState = ViewDataBinding.safeUnbox(loginField != null ? loginField.get() : null);
        // 0x40000 and 0x20000 record loginState for layoutVip. 0x100000 and 0x80000 record it for
        // tvHint, and 0x100000 later gates the real-name lookup.
        if ((dirtyFlags & 0x1808L) != 0) {
          if (loginState) {
            dirtyFlags |= 0x40000L;
          } else {
            dirtyFlags |= 0x20000L;
          }
        }
        if ((dirtyFlags & 0x1828L) != 0) {
          if (loginState) {
            dirtyFlags |= 0x100000L;
          } else {
            dirtyFlags |= 0x80000L;
          }
        }
        // Logged out hides layoutVip (GONE), and logged in shows it.
        if ((dirtyFlags & 0x1808L) != 0 && !loginState) {
          loginVisibility = 8;
        } else {
          loginVisibility = 0;
        }
      } else {
        loginState = false;
        loginVisibility = 0;
      }
      // 0x1e30 gathers every input tied to the second login registration: login (0x10), user
      // (0x20), message flag (0x200), level (0x400), plus 0x1800.
      if ((dirtyFlags & 0x1e30L) != 0) {
        ObservableField<Boolean> loginField;
        if (viewModel != null) {
          loginField = viewModel.getLoginState();
        } else {
          loginField = null;
        }
        updateRegistration(4, loginField);
        infoLoginState = ViewDataBinding.safeUnbox(loginField != null ? loginField.get() : null);
        // When logged in, 0x4000 and 0x10000000000 let the message-flag block run. When logged
        // out, the flag is not read and both message items take their logged-out values.
        if ((dirtyFlags & 0x1a10L) != 0) {
          if (infoLoginState) {
            dirtyFlags = dirtyFlags | 0x4000L | 0x10000000000L;
          } else {
            dirtyFlags = dirtyFlags | 0x2000L | 0x8000000000L;
          }
        }
        // When logged in, 0x400000 and 0x1000000000 ask for the points string and the user group.
        // When logged out, the false bits are set instead and both texts become "--".
        if ((dirtyFlags & 0x1830L) != 0) {
          if (infoLoginState) {
            dirtyFlags = dirtyFlags | 0x400000L | 0x1000000000L;
          } else {
            dirtyFlags = dirtyFlags | 0x200000L | 0x800000000L;
          }
        }
        // 0x4000000 asks for the level value from getMoneyBalance. Logged out, it is not read and
        // the level text becomes "--".
        if ((dirtyFlags & 0x1c10L) != 0) {
          if (infoLoginState) {
            dirtyFlags |= 0x4000000L;
          } else {
            dirtyFlags |= 0x2000000L;
          }
        }
      } else {
        infoLoginState = false;
      }
      // 0x1820 is set when the user field changed or the model is new. The nickname, id and avatar
      // are read together in that case.
      if ((dirtyFlags & 0x1820L) != 0) {
        if (viewModel != null) {
          userField = viewModel.getUserInfo();
        } else {
          userField = null;
        }
        updateRegistration(5, userField);
        if (userField != null) {
          user = userField.get();
        } else {
          user = null;
        }
        long userId;
        if (user != null) {
          nickName = user.getNickName();
          userId = user.getUserId();
          avatar = user.getAvatar();
        } else {
          // With no user the id is 0, so tvAvatarLabel shows "0" rather than an empty text.
          userId = 0L;
          nickName = null;
          avatar = null;
        }
        userIdString = String.valueOf(userId);
      } else {
        userField = null;
        user = null;
        nickName = null;
        avatar = null;
        userIdString = null;
      }
      // 0x1840 is set when the count field (slot 6) changed or the model is new.
      long jifenMask = dirtyFlags & 0x1840L;
      if (jifenMask != 0) {
        ObservableField<Integer> jifenField;
        if (viewModel != null) {
          jifenField = viewModel.getMessageCount();
        } else {
          jifenField = null;
        }
        updateRegistration(6, jifenField);
        // A null count unboxes to 0 and is treated as zero below.
        jifenValue = ViewDataBinding.safeUnbox(jifenField != null ? jifenField.get() : null);
        // jifenIsZero picks the branch bits. Zero sets 0x100000000 and 0x400000000, which leaves
        // both range checks off. Nonzero sets 0x80000000 and 0x200000000, so the above-ten and
        // below-ten checks run.
        if (jifenValue == 0) {
          jifenIsZero = 1;
        } else {
          jifenIsZero = 0;
        }
        if (jifenMask != 0) {
          if (jifenIsZero != 0) {
            dirtyFlags = dirtyFlags | 0x100000000L | 0x400000000L;
          } else {
            dirtyFlags = dirtyFlags | 0x80000000L | 0x200000000L;
          }
        }
      } else {
        jifenValue = 0;
        jifenIsZero = 0;
      }
      if ((dirtyFlags & 0x1880L) != 0) {
        ObservableField<String> phoneField;
        if (viewModel != null) {
          // Slot 7 reads getOpenText, and its value ends up in tvNickName.
          phoneField = viewModel.getOpenText();
        } else {
          phoneField = null;
        }
        updateRegistration(7, phoneField);
        if (phoneField != null) {
          phoneText = phoneField.get();
        } else {
          phoneText = null;
        }
      } else {
        phoneText = null;
      }
      if ((dirtyFlags & 0x1900L) != 0) {
        ObservableField<String> signatureField;
        if (viewModel != null) {
          // Slot 8 reads getRemainText, and its value ends up in tvSignature.
          signatureField = viewModel.getRemainText();
        } else {
          signatureField = null;
        }
        updateRegistration(8, signatureField);
        if (signatureField != null) {
          signatureText = signatureField.get();
        } else {
          signatureText = null;
        }
      } else {
        signatureText = null;
      }
    } else {
      // Nothing relevant is dirty, so every value gets a default. The view updates below are keyed
      // on the same bits, so they are skipped as well.
      avatarCommand = null;
      userIdString = null;
      itemRCommand = null;
      jifenCommand = null;
      realNameCommand = null;
      nickName = null;
      itemVCommand = null;
      itemYCommand = null;
      itemECommand = null;
      itemSCommand = null;
      avatar = null;
      user = null;
      userField = null;
      refreshListener = null;
      messageCommand = null;
      itemQCommand = null;
      itemOCommand = null;
      itemNCommand = null;
      itemMCommand = null;
      itemKCommand = null;
      itemICommand = null;
      hintCommand = null;
      itemPCommand = null;
      itemLCommand = null;
      itemFCommand = null;
      itemS2Command = null;
      actionCommand = null;
      itemJCommand = null;
      itemGCommand = null;
      phoneText = null;
      nickNameText = null;
      signatureText = null;
      userIdText = null;
      jifenValue = 0;
      jifenIsZero = 0;
      loginState = false;
      infoLoginState = false;
      loadingVisibility = 0;
      loginVisibility = 0;
    }
    int realNameVisibility;
    String userGroup;
    String jifenString;
    // 0x1000500000 is the union of the three logged-in branch bits that need the user: 0x100000
    // (real name for tvHint), 0x400000 (points) and 0x1000000000 (user group).
    if ((dirtyFlags & 0x1000500000L) != 0) {
      // The user is fetched again here because this block can run on a login change alone, when
      // the 0x1820 block did not read it. With no view model it falls back to that block's result.
      ObservableField<UserEntity> currentUserField = viewModel != null ? viewModel.getUserInfo() : userField;
      updateRegistration(5, currentUserField);
      if (currentUserField != null) {
        user = currentUserField.get();
      }
      // The group is read only on the logged-in branch, and a null user yields null.
      userGroup = (dirtyFlags & 0x1000000000L) != 0 && user != null ? user.getUserGroup() : null;
      if ((dirtyFlags & 0x400000L) != 0) {
        // Points come from the user object, not from the count field. A missing user gives "0".
        jifenString = String.valueOf(user != null ? user.getJifen() : 0);
      } else {
        jifenString = null;
      }
      // The real-name state is read only when logged in (0x100000). A verified user makes
      // realNameVisibility GONE, and an unverified one leaves it VISIBLE.
      long realNameMask = dirtyFlags & 0x100000L;
      if (realNameMask != 0) {
        boolean realName;
        if (user != null) {
          realName = user.isRealName();
        } else {
          realName = false;
        }
        if (realNameMask != 0) {
          dirtyFlags = realName ? dirtyFlags | 0x40000000L : dirtyFlags | 0x20000000L;
        }
        if (realName) {
          realNameVisibility = 8;
        } else {
          realNameVisibility = 0;
        }
      } else {
        realNameVisibility = 0;
      }
    } else {
      userGroup = null;
      jifenString = null;
      realNameVisibility = 0;
    }
    // This runs only for a nonzero count (0x200000000). For example, a count of 5 gives belowTen =
    // 1 and tvItemW stays visible, while 10 or 15 hides it.
    long belowTenMask = dirtyFlags & 0x200000000L;
    int belowTenVisibility;
    if (belowTenMask != 0) {
      int belowTen;
      if (jifenValue < 10) {
        belowTen = 1;
      } else {
        belowTen = 0;
      }
      if (belowTenMask != 0) {
        dirtyFlags = belowTen != 0 ? dirtyFlags | 0x4000000000L : dirtyFlags | 0x2000000000L;
      }
      if (belowTen == 0) {
        belowTenVisibility = 8;
      } else {
        belowTenVisibility = 0;
      }
    } else {
      belowTenVisibility = 0;
    }
    // This is also gated on a nonzero count (0x80000000). For example, 15 gives aboveTen = 1 and
    // tvItemX stays visible, while 5 or exactly 10 hides it, so a count of 10 shows neither view.
    long aboveTenMask = dirtyFlags & 0x80000000L;
    int aboveTenVisibility;
    if (aboveTenMask != 0) {
      int aboveTen;
      if (jifenValue > 10) {
        aboveTen = 1;
      } else {
        aboveTen = 0;
      }
      if (aboveTenMask != 0) {
        dirtyFlags = aboveTen != 0 ? dirtyFlags | 0x10000000L : dirtyFlags | 0x8000000L;
      }
      if (aboveTen == 0) {
        aboveTenVisibility = 8;
      } else {
        aboveTenVisibility = 0;
      }
    } else {
      aboveTenVisibility = 0;
    }
    int messageOffVisibility;
    int messageOnVisibility;
    // 0x10000004000 is set only on the logged-in branch of the 0x1a10 test. The flag from
    // getVipStatus is therefore read and registered in slot 9 only while logged in.
    if ((dirtyFlags & 0x10000004000L) != 0) {
      ObservableField<Boolean> messageField;
      if (viewModel != null) {
        messageField = viewModel.getVipStatus();
      } else {
        messageField = null;
      }
      updateRegistration(9, messageField);
      boolean messageFlag = ViewDataBinding.safeUnbox(messageField != null ? messageField.get() : null);
      // 0x1000000/0x800000 and 0x40000000000/0x20000000000 record the flag's value for the two
      // message items.
      if ((dirtyFlags & 0x4000L) != 0) {
        if (messageFlag) {
          dirtyFlags |= 0x1000000L;
        } else {
          dirtyFlags |= 0x800000L;
        }
      }
      if ((dirtyFlags & 0x10000000000L) != 0) {
        dirtyFlags = messageFlag ? dirtyFlags | 0x40000000000L : dirtyFlags | 0x20000000000L;
      }
      // When logged in, a false flag hides layoutItemB (messageOnVisibility) and a true flag hides
      // layoutItemY (messageOffVisibility), so exactly one of the two shows.
      if ((dirtyFlags & 0x4000L) != 0 && !messageFlag) {
        messageOnVisibility = 8;
      } else {
        messageOnVisibility = 0;
      }
      if ((dirtyFlags & 0x10000000000L) != 0 && messageFlag) {
        messageOffVisibility = 8;
      } else {
        messageOffVisibility = 0;
      }
    } else {
      messageOffVisibility = 0;
      messageOnVisibility = 0;
    }
    String levelString;
    // This runs only on the logged-in branch of the 0x1c10 test. A null balance unboxes to 0 and
    // shows "0".
    if ((dirtyFlags & 0x4000000L) != 0) {
      ObservableField<Integer> levelField;
      if (viewModel != null) {
        levelField = viewModel.getMoneyBalance();
      } else {
        levelField = null;
      }
      updateRegistration(10, levelField);
      levelString = String.valueOf(ViewDataBinding.safeUnbox(levelField != null ? levelField.get() : null));
    } else {
      levelString = null;
    }
    // 0x1a10 covers login, the message flag and model changes. When logged out, layoutItemB is
    // forced GONE and layoutItemY is VISIBLE. When logged in, the values chosen from the flag
    // above are kept.
    long messageItemsMask = dirtyFlags & 0x1a10L;
    int itemYVisibility;
    if (messageItemsMask != 0) {
      if (!infoLoginState) {
        messageOnVisibility = 8;
      }
      itemYVisibility = !infoLoginState ? 0 : messageOffVisibility;
    } else {
      itemYVisibility = 0;
      messageOnVisibility = 0;
    }
    long hintMask = dirtyFlags & 0x1828L;
    int hintVisibility;
    // When logged out, tvHint is hidden. When logged in, it defers to realNameVisibility: for
    // example, isRealName() true gives GONE and false gives VISIBLE.
    if (hintMask != 0) {
      hintVisibility = !loginState ? 8 : realNameVisibility;
    } else {
      hintVisibility = 0;
    }
    long userInfoMask = dirtyFlags & 0x1830L;
    String jifenText;
    String userGroupText;
    if (userInfoMask != 0) {
      // "--" stands in for points and group whenever the user is logged out, even if the user
      // field still holds a user.
      jifenText = infoLoginState ? jifenString : "--";
      userGroupText = !infoLoginState ? "--" : userGroup;
    } else {
      userGroupText = null;
      jifenText = null;
    }
    long levelTextMask = dirtyFlags & 0x1c10L;
    String levelText;
    if (levelTextMask != 0) {
      // The level text follows the same rule and shows "--" when logged out.
      levelText = !infoLoginState ? "--" : levelString;
    } else {
      levelText = null;
    }
    long jifenStyleMask = dirtyFlags & 0x1840L;
    int itemXVisibility;
    int itemWVisibility;
    // A zero count hides both tvItemW and tvItemX, and otherwise each takes its range result.
    // Examples: 0 hides both; 3 shows tvItemW and hides tvItemX; 12 does the reverse.
    if (jifenStyleMask != 0) {
      itemXVisibility = jifenIsZero != 0 ? 8 : aboveTenVisibility;
      itemWVisibility = jifenIsZero != 0 ? 8 : belowTenVisibility;
    } else {
      itemWVisibility = 0;
      itemXVisibility = 0;
    }
    // The avatar, id label and name are rewritten together whenever the user field or the model
    // changes. A null user gives a null avatar, "0" and a null name.
    if ((dirtyFlags & 0x1820L) != 0) {
      ImageBinder.loadImage(this.avatarImage, avatar, 0, 0, false, (String) null, true, 1, -1, false, false, false,
          (Refreshable) null, false);
      TextViewBindingAdapter.setText(this.tvAvatarLabel, userIdString);
      TextViewBindingAdapter.setText(this.nameText, nickName);
    }
    // Clicks are rebound only on passes that fetched the commands. On plain field changes the
    // views keep the listeners from the last such pass.
    if ((dirtyFlags & 0x1800L) != 0) {
      ViewBindings.setOnClick(this.avatarImage, avatarCommand, false);
      ViewBindings.setOnClick(this.layoutJifen, jifenCommand, false);
      ViewBindings.setOnClick(this.layoutRealName, realNameCommand, false);
      ViewBindings.setOnClick(this.layoutItemR, itemRCommand, false);
      ViewBindings.setOnClick(this.layoutItemS, itemSCommand, false);
      ViewBindings.setOnClick(this.layoutItemV, itemVCommand, false);
      // layoutItemY and layoutItemB share itemYCommand, so both run the getMonthlyCardCommand
      // action. They differ only in which of the two the message flag shows.
      ViewBindings.setOnClick(this.layoutItemY, itemYCommand, false);
      ViewBindings.setOnClick(this.layoutItemB, itemYCommand, false);
      ViewBindings.setOnClick(this.layoutItemE, itemECommand, false);
      ViewBindings.setOnClick(this.layoutItemF, itemFCommand, false);
      ViewBindings.setOnClick(this.layoutItemG, itemGCommand, false);
      ViewBindings.setOnClick(this.tvHint, hintCommand, false);
      ViewBindings.setOnClick(this.layoutItemI, itemICommand, false);
      ViewBindings.setOnClick(this.layoutItemJ, itemJCommand, false);
      ViewBindings.setOnClick(this.layoutItemK, itemKCommand, false);
      ViewBindings.setOnClick(this.layoutItemL, itemLCommand, false);
      ViewBindings.setOnClick(this.layoutItemM, itemMCommand, false);
      ViewBindings.setOnClick(this.layoutItemN, itemNCommand, false);
      ViewBindings.setOnClick(this.layoutItemO, itemOCommand, false);
      ViewBindings.setOnClick(this.layoutItemP, itemPCommand, false);
      ViewBindings.setOnClick(this.layoutItemQ, itemQCommand, false);
      ViewBindings.setOnClick(this.layoutItemS2, itemS2Command, false);
      ViewBindings.setOnClick(this.borderTvAction, actionCommand, false);
      ViewBindings.setOnClick(this.layoutMessage, messageCommand, false);
      // Passing a null listener, as happens when there is no view model, is left to
      // RefreshBindings.
      RefreshBindings.bindRefreshListener(this.refreshLayout, refreshListener);
    }
    // Points and group share the 0x1830 mask, so they update together on login, user or model
    // changes.
    if (userInfoMask != 0) {
      TextViewBindingAdapter.setText(this.tvUserGroup, userGroupText);
      TextViewBindingAdapter.setText(this.tvJifen, jifenText);
    }
    // Every count view gets the raw count whenever slot 6 or the model changes. tvItemW and
    // tvItemX also get the visibility chosen above.
    if (jifenStyleMask != 0) {
      ReplyContentAdapter.setCountText(this.tvLevel, jifenValue);
      ReplyContentAdapter.setCountText(this.tvLevelValue, jifenValue);
      this.tvItemW.setVisibility(itemWVisibility);
      ReplyContentAdapter.setCountText(this.tvItemW, jifenValue);
      this.tvItemX.setVisibility(itemXVisibility);
      ReplyContentAdapter.setCountText(this.tvItemX, jifenValue);
    }
    if (messageItemsMask != 0) {
      this.layoutItemY.setVisibility(itemYVisibility);
      this.layoutItemB.setVisibility(messageOnVisibility);
    }
    if ((dirtyFlags & 0x1880L) != 0) {
      // tvNickName shows the getOpenText value, while the user's own nickname goes to nameText.
      TextViewBindingAdapter.setText(this.tvNickName, phoneText);
    }
    if ((dirtyFlags & 0x1802L) != 0) {
      // The same getUpgradeText value fills both tvUserId and tvPhone.
      TextViewBindingAdapter.setText(this.tvUserId, nickNameText);
      TextViewBindingAdapter.setText(this.tvPhone, nickNameText);
    }
    if ((dirtyFlags & 0x1900L) != 0) {
      TextViewBindingAdapter.setText(this.tvSignature, signatureText);
    }
    if (hintMask != 0) {
      this.tvHint.setVisibility(hintVisibility);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
      // layoutItemR2 follows the loading flag from slot 0.
      this.layoutItemR2.setVisibility(loadingVisibility);
    }
    if ((dirtyFlags & 0x1804L) != 0) {
      TextViewBindingAdapter.setText(this.borderTvAction, userIdText);
    }
    if ((dirtyFlags & 0x1808L) != 0) {
      this.layoutVip.setVisibility(loginVisibility);
    }
    if (levelTextMask != 0) {
      // tvBadge shows the getMoneyBalance value, or "--" when logged out.
      TextViewBindingAdapter.setText(this.tvBadge, levelText);
    }
  }
}
