/*
 * Binds a game detail layout to a GameDetailViewModel: the title, popularity and
 * question-and-answer texts, server and voucher info, tags, the screenshot list, click commands
 * and many visibility states. Each of the twelve observable view-model fields has one bit in
 * mDirtyFlags, which onFieldChange sets when that field reports a change. setViewModel sets 0x1000
 * and invalidateAll sets 0x2000. executeBindings takes and clears the flags under the lock, then
 * re-reads and re-registers only the observables whose masks match, and writes only to the views
 * those masks guard. Visibility is decided in two stages: the loaded flag is resolved first, and
 * the show and has flags are read only for views whose content has loaded.
 */
package com.norvinor.btmarket.databinding;

import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.adapter.VideoScreenshotAdapter;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.GameDetailEntity;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.LayoutManagerFactory;
import com.norvinor.btmarket.htmlattr.recycleViewAttr.RecyclerViewBindingAdapter;
import com.norvinor.btmarket.htmlattr.tag.TagRenderer;
import com.norvinor.btmarket.htmlattr.textview.ReplyContentAdapter;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel;
import com.norvinor.btmarket.util.DimensionUtils;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.widget.AutoNewLineLayout;

public class GameDetailBinding4 extends GameDetailContentBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The two views listed here are located by resource id instead of by layout tag. They fill slots
   * 32 and 33 of the bindings array, which the constructor passes to the base class as the status
   * bar view and an ImageView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.statusBar, 32);
    sViewsWithIds.put(R.id.iv_icon, 33);
  }

  /**
   * Bits 0x1 to 0x800 are the twelve observable fields (bit 1 << local field id), 0x1000 comes
   * from setViewModel and 0x2000 from invalidateAll. Higher bits appear only in executeBindings'
   * local copy, where they record branch choices. The -1 start is replaced when the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  private final RelativeLayout cashCouponLayout;

  private final TextView voucherCountText;

  private final TextView openTimeText;

  private final TextView serverNameText;

  private final TextView serverStatusText;

  private final RelativeLayout openServerLayout;

  private final TextView questionCountText;

  private final LinearLayout openLayout;

  private final RelativeLayout voucherLayout;

  private final LinearLayout contentLayout;

  private final TextView voucherCountLabel;

  private final RelativeLayout serverLayout;

  private final TextView openTimeLabel;

  private final TextView serverNameLabel;

  private final TextView serverStatusLabel;

  private final RelativeLayout actionLayout;

  private final TextView answerCountText;

  private final RelativeLayout voucherButtonLayout;

  private final TextView playedLabel;

  private final TextView replyCountText;

  private final LinearLayout tagLayout;

  private final LinearLayout infoLayout;

  private final TextView gameInfoText;

  private final AutoNewLineLayout tagContainer;

  private final HorizontalScrollView tagScroll;

  public GameDetailBinding4(DataBindingComponent bindingComponent, View root) {
    // 34 slots cover every index from 0 to 33 that the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  private GameDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 12 is the number of watched observables, matching local field ids 0 to 11 in onFieldChange
    // and updateRegistration.
    super(bindingComponent, root, 12
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[33]
        , (android.support.v7.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[32]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[26]
        );
    // Each bound view's layout tag is cleared once mapBindings has found it, for the views held by
    // the base class as well as the ones kept here.
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.cashCouponLayout = (android.widget.RelativeLayout) bindings[10];
    this.cashCouponLayout.setTag(null);
    this.voucherCountText = (android.widget.TextView) bindings[11];
    this.voucherCountText.setTag(null);
    this.openTimeText = (android.widget.TextView) bindings[12];
    this.openTimeText.setTag(null);
    this.serverNameText = (android.widget.TextView) bindings[13];
    this.serverNameText.setTag(null);
    this.serverStatusText = (android.widget.TextView) bindings[14];
    this.serverStatusText.setTag(null);
    this.openServerLayout = (android.widget.RelativeLayout) bindings[15];
    this.openServerLayout.setTag(null);
    this.questionCountText = (android.widget.TextView) bindings[17];
    this.questionCountText.setTag(null);
    this.openLayout = (android.widget.LinearLayout) bindings[18];
    this.openLayout.setTag(null);
    this.voucherLayout = (android.widget.RelativeLayout) bindings[19];
    this.voucherLayout.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[2];
    this.contentLayout.setTag(null);
    this.voucherCountLabel = (android.widget.TextView) bindings[20];
    this.voucherCountLabel.setTag(null);
    this.serverLayout = (android.widget.RelativeLayout) bindings[21];
    this.serverLayout.setTag(null);
    this.openTimeLabel = (android.widget.TextView) bindings[22];
    this.openTimeLabel.setTag(null);
    this.serverNameLabel = (android.widget.TextView) bindings[23];
    this.serverNameLabel.setTag(null);
    this.serverStatusLabel = (android.widget.TextView) bindings[24];
    this.serverStatusLabel.setTag(null);
    this.actionLayout = (android.widget.RelativeLayout) bindings[25];
    this.actionLayout.setTag(null);
    this.answerCountText = (android.widget.TextView) bindings[27];
    this.answerCountText.setTag(null);
    this.voucherButtonLayout = (android.widget.RelativeLayout) bindings[28];
    this.voucherButtonLayout.setTag(null);
    this.playedLabel = (android.widget.TextView) bindings[29];
    this.playedLabel.setTag(null);
    this.replyCountText = (android.widget.TextView) bindings[30];
    this.replyCountText.setTag(null);
    this.tagLayout = (android.widget.LinearLayout) bindings[31];
    this.tagLayout.setTag(null);
    this.infoLayout = (android.widget.LinearLayout) bindings[4];
    this.infoLayout.setTag(null);
    this.gameInfoText = (android.widget.TextView) bindings[7];
    this.gameInfoText.setTag(null);
    this.tagContainer = (com.norvinor.btmarket.widget.AutoNewLineLayout) bindings[8];
    this.tagContainer.setTag(null);
    this.tagScroll = (android.widget.HorizontalScrollView) bindings[9];
    this.tagScroll.setTag(null);
    this.recyclerView.setTag(null);
    this.nameText.setTag(null);
    this.sizeText.setTag(null);
    this.versionText.setTag(null);
    // setRootTag and the invalidateAll after it run only once every view field is assigned, so the
    // first executeBindings can use any of them.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Every first-stage mask in executeBindings includes 0x2000, so
        // this bit alone forces a full rebind, and it also enables the one-time RecyclerView and
        // tag border setup.
        mDirtyFlags = 8192L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any change bit is waiting; executeBindings resets the field to 0 before doing its
    // work.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 3 is accepted and routed to setViewModel; any other id returns false.
    switch (variableId) {
      case 3 :
        setViewModel((com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel) variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x1000 re-reads every view-model value. That includes the screenshot adapter, the
      // poster width and the click commands, which have no observable wrapper and refresh only on
      // this bit or 0x2000.
      mDirtyFlags |= 4096L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id here is the first argument that executeBindings passes to
    // updateRegistration; for example, id 9 is the field returned by getLoaded.
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeGameDetail((android.databinding.ObservableField<com.norvinor.btmarket.entity.GameDetailEntity>) object, fieldId);
      case 2 :
        return onChangeServerStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeShowVoucherButton((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeShowOpen((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeServerName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeShowTags((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onChangeHasOpenServer((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 8 :
        return onChangeOpenTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 9 :
        return onChangeLoaded((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 10 :
        return onChangeHasVoucher((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 11 :
        return onChangeVoucherCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Every handler below follows one rule: only a change reported with fieldId 0 sets the field's
   * bit (here 0x1) and returns true, so a rebind is scheduled. Any other fieldId returns false and
   * changes nothing.
   */
  private boolean onChangeLoading(android.databinding.ObservableBoolean loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 drives every text derived from the detail entity, through mask 0x3002.
   */
  private boolean onChangeGameDetail(android.databinding.ObservableField<com.norvinor.btmarket.entity.GameDetailEntity> gameDetail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeServerStatus(android.databinding.ObservableField<java.lang.String> serverStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8 reaches the voucher button only through mask 0x3208, and only when loaded is true.
   */
  private boolean onChangeShowVoucherButton(android.databinding.ObservableField<java.lang.Boolean> showVoucherButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x10 leads to a re-read of showOpen only through mask 0x3210 while loaded is true.
   */
  private boolean onChangeShowOpen(android.databinding.ObservableField<java.lang.Boolean> showOpen, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeServerName(android.databinding.ObservableField<java.lang.String> serverName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x40 reaches tag scroll visibility through mask 0x3240.
   */
  private boolean onChangeShowTags(android.databinding.ObservableField<java.lang.Boolean> showTags, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x80 reaches server layout visibility through mask 0x3280, and only after loaded resolves
   * to true.
   */
  private boolean onChangeHasOpenServer(android.databinding.ObservableField<java.lang.Boolean> hasOpenServer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOpenTime(android.databinding.ObservableField<java.lang.String> openTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x200 belongs to every mask that depends on loaded, so a change here can re-evaluate all
   * gated layouts.
   */
  private boolean onChangeLoaded(android.databinding.ObservableField<java.lang.Boolean> loaded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x400 reaches voucher layout visibility through mask 0x3600.
   */
  private boolean onChangeHasVoucher(android.databinding.ObservableField<java.lang.Boolean> hasVoucher, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVoucherCount(android.databinding.ObservableField<java.lang.String> voucherCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    GameDetailViewModel viewModel = this.viewModel;
    String versionPopularity;
    String gameInfo;
    boolean loaded;
    int posterWidth;
    String title;
    int answerNum;
    String commentStar;
    String playedText;
    int iconVisibility;
    String label;
    String sizePopularity;
    int questionNum;
    VideoScreenshotAdapter screenshotAdapter;
    BindingCommand<Object> cashCouponAction;
    BindingCommand<Object> questionAction;
    String voucherCount;
    String openTime;
    String serverName;
    String serverStatus;
    int loadedVisibility;
    // 0x3fff covers all fourteen source bits, so this first stage runs whenever anything changed;
    // its else branch resets every value to null, 0 or false.
    if ((dirtyFlags & 0x3fffL) != 0L) {
      // Loading is re-read when its own field, the view model or a full rebind is flagged.
      long loadingFlags = dirtyFlags & 0x3001L;
      if (loadingFlags != 0L) {
        ObservableBoolean loading;
        if (viewModel != null) {
          loading = viewModel.getLoading();
        } else {
          loading = null;
        }
        // updateRegistration ties local field 0 to the current observable (or to none when it is
        // null), so a new view model or a new field instance moves the listener.
        updateRegistration(0, loading);
        // A missing view model or field counts as not loading, so the icon stays visible.
        boolean isLoading = loading != null ? loading.get() : false;
        if (loadingFlags != 0L) {
          if (isLoading) {
            // 0x8000 and 0x4000 record which branch the loading state took. iconVisibility is 8
            // while loading and 0 otherwise.
            dirtyFlags |= 0x8000L;
          } else {
            dirtyFlags |= 0x4000L;
          }
        }
        iconVisibility = isLoading ? 8 : 0;
      } else {
        iconVisibility = 0;
      }
      // A null entity gives null texts and zero counts, and these are still written to the views
      // in the 0x3002 block.
      if ((dirtyFlags & 0x3002L) != 0L) {
        ObservableField<GameDetailEntity> field;
        if (viewModel != null) {
          field = viewModel.getGameDetail();
        } else {
          field = null;
        }
        updateRegistration(1, field);
        GameDetailEntity entity;
        if (field != null) {
          entity = field.get();
        } else {
          entity = null;
        }
        AppEntity data;
        int playedNum;
        AppEntity detailData;
        if (entity != null) {
          questionNum = entity.getQuestionNum();
          // data and detailData both come from getData(); label is read from the first, and the
          // title and formatting inputs from the second.
          data = entity.getData();
          playedNum = entity.getPlayedNum();
          answerNum = entity.getAnswerNum();
          commentStar = entity.getCommentStar();
          detailData = entity.getData();
        } else {
          detailData = null;
          data = null;
          commentStar = null;
          questionNum = 0;
          playedNum = 0;
          answerNum = 0;
        }
        label = data != null ? data.getLabel() : null;
        // All three popularity strings are formatted with the same played count: versionText and
        // sizeText get the same popularity3 text, and playedLabel gets popularity1.
        versionPopularity = versionText.getResources().getString(R.string.popularity3, Integer.valueOf(playedNum));
        sizePopularity = sizeText.getResources().getString(R.string.popularity3, Integer.valueOf(playedNum));
        playedText = playedLabel.getResources().getString(R.string.popularity1, Integer.valueOf(playedNum));
        String versionName;
        String category;
        int station;
        long fileSize;
        if (detailData != null) {
          versionName = detailData.getVersionName();
          fileSize = detailData.getFileSize();
          station = detailData.getStation();
          title = detailData.getTitle();
          category = detailData.getCategory();
        } else {
          versionName = null;
          category = null;
          title = null;
          fileSize = 0L;
          station = 0;
        }
        // Category, file size, version name and station are combined into the one game info line;
        // with no data it receives nulls and zeros.
        gameInfo = FormatUtils.formatGameTitle(category, fileSize, versionName, station);
      } else {
        playedText = null;
        gameInfo = null;
        versionPopularity = null;
        sizePopularity = null;
        label = null;
        title = null;
        commentStar = null;
        questionNum = 0;
        answerNum = 0;
      }
      if ((dirtyFlags & 0x3004L) != 0L) {
        ObservableField<String> field;
        if (viewModel != null) {
          field = viewModel.getServerStatus();
        } else {
          field = null;
        }
        updateRegistration(2, field);
        if (field != null) {
          serverStatus = field.get();
        } else {
          serverStatus = null;
        }
      } else {
        serverStatus = null;
      }
      // These four plain getters have no observable wrapper, so they change only on 0x1000 or
      // 0x2000; with a null view model they fall back to null and 0.
      if ((dirtyFlags & 0x3000L) != 0L && viewModel != null) {
        screenshotAdapter = viewModel.getScreenshotAdapter();
        posterWidth = viewModel.getPosterWidth();
        questionAction = viewModel.getQuestionAction();
        cashCouponAction = viewModel.getCashCouponAction();
      } else {
        screenshotAdapter = null;
        questionAction = null;
        cashCouponAction = null;
        posterWidth = 0;
      }
      if ((dirtyFlags & 0x3020L) != 0L) {
        ObservableField<String> field;
        if (viewModel != null) {
          field = viewModel.getServerName();
        } else {
          field = null;
        }
        updateRegistration(5, field);
        if (field != null) {
          serverName = field.get();
        } else {
          serverName = null;
        }
      } else {
        serverName = null;
      }
      if ((dirtyFlags & 0x3100L) != 0L) {
        ObservableField<String> field;
        if (viewModel != null) {
          field = viewModel.getOpenTime();
        } else {
          field = null;
        }
        updateRegistration(8, field);
        if (field != null) {
          openTime = field.get();
        } else {
          openTime = null;
        }
      } else {
        openTime = null;
      }
      // loaded is read when it changed itself or when any field whose visibility depends on it
      // changed. 0x36d8 is 0x3000 plus loaded 0x200, hasVoucher 0x400, hasOpenServer 0x80,
      // showTags 0x40, showOpen 0x10 and showVoucherButton 0x8.
      if ((dirtyFlags & 0x36d8L) != 0L) {
        ObservableField<Boolean> field;
        if (viewModel != null) {
          field = viewModel.getLoaded();
        } else {
          field = null;
        }
        updateRegistration(9, field);
        // safeUnbox turns a null Boolean, including one from a missing field, into false.
        loaded = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
        // Each pair below records, for one dependent view, whether loaded was true (higher bit) or
        // false (lower bit), and the second stage tests the true-side bits. Example: showOpen
        // changes (0x10) with loaded true, so 0x3210 matches and 0x20000 is set, which makes the
        // second stage read showOpen.
        if ((dirtyFlags & 0x3210L) != 0L) {
          if (loaded) {
            dirtyFlags |= 0x20000L;
          } else {
            dirtyFlags |= 0x10000L;
          }
        }
        if ((dirtyFlags & 0x3240L) != 0L) {
          if (loaded) {
            dirtyFlags |= 0x200000L;
          } else {
            dirtyFlags |= 0x100000L;
          }
        }
        if ((dirtyFlags & 0x3280L) != 0L) {
          if (loaded) {
            dirtyFlags |= 0x800000L;
          } else {
            dirtyFlags |= 0x400000L;
          }
        }
        if ((dirtyFlags & 0x3600L) != 0L) {
          if (loaded) {
            dirtyFlags |= 0x2000000L;
          } else {
            dirtyFlags |= 0x1000000L;
          }
        }
        if ((dirtyFlags & 0x3200L) != 0L) {
          if (loaded) {
            dirtyFlags |= 0x800000000L;
          } else {
            dirtyFlags |= 0x400000000L;
          }
        }
        if ((dirtyFlags & 0x3208L) != 0L) {
          if (loaded) {
            dirtyFlags |= 0x2000000000L;
          } else {
            dirtyFlags |= 0x1000000000L;
          }
        }
        if ((dirtyFlags & 0x3200L) != 0L) {
          // Views gated only on loaded are VISIBLE (0) once loaded and INVISIBLE (4) before that,
          // so they keep their space while loading.
          loadedVisibility = loaded ? 0 : 4;
        } else {
          loadedVisibility = 0;
        }
      } else {
        loadedVisibility = 0;
        loaded = false;
      }
      if ((dirtyFlags & 0x3800L) != 0L) {
        ObservableField<String> field;
        if (viewModel != null) {
          field = viewModel.getVoucherCount();
        } else {
          field = null;
        }
        // Local field 11 follows the voucher count field, so a later change to it sets 0x800.
        updateRegistration(11, field);
        if (field != null) {
          voucherCount = field.get();
        } else {
          voucherCount = null;
        }
      } else {
        voucherCount = null;
      }
    } else {
      title = null;
      commentStar = null;
      gameInfo = null;
      versionPopularity = null;
      sizePopularity = null;
      playedText = null;
      label = null;
      cashCouponAction = null;
      screenshotAdapter = null;
      questionAction = null;
      voucherCount = null;
      openTime = null;
      serverName = null;
      serverStatus = null;
      answerNum = 0;
      questionNum = 0;
      iconVisibility = 0;
      loaded = false;
      posterWidth = 0;
      loadedVisibility = 0;
    }
    // the following values are only read once the loaded state selected them
    long showVoucherButtonFlags = dirtyFlags & 0x2000000000L;
    // Stays 0 unless loaded is true and showVoucherButton is false, which gives GONE (8); the
    // not-loaded case is replaced by 4 further down.
    int voucherButtonVisibility;
    if (showVoucherButtonFlags != 0L) {
      ObservableField<Boolean> field;
      if (viewModel != null) {
        field = viewModel.getShowVoucherButton();
      } else {
        field = null;
      }
      updateRegistration(3, field);
      boolean shown = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
      if (showVoucherButtonFlags != 0L) {
        dirtyFlags = shown ? dirtyFlags | 0x80000000L : dirtyFlags | 0x40000000L;
      }
      if (!shown) {
        voucherButtonVisibility = 8;
      } else {
        voucherButtonVisibility = 0;
      }
    } else {
      voucherButtonVisibility = 0;
    }
    // 0x20000 is set only when loaded is true and 0x3210 matched, so showOpen is never read while
    // the content is still loading.
    long showOpenFlags = dirtyFlags & 0x20000L;
    int openVisibility;
    if (showOpenFlags != 0L) {
      ObservableField<Boolean> field;
      if (viewModel != null) {
        field = viewModel.getShowOpenButton();
      } else {
        field = null;
      }
      updateRegistration(4, field);
      boolean shown = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
      if (showOpenFlags != 0L) {
        dirtyFlags = shown ? dirtyFlags | 0x20000000L : dirtyFlags | 0x10000000L;
      }
      if (!shown) {
        openVisibility = 8;
      } else {
        openVisibility = 0;
      }
    } else {
      openVisibility = 0;
    }
    // Reads getShowDownloadButton under local field 6; once loaded, its result decides whether
    // tagScroll is visible or gone.
    long showTagsFlags = dirtyFlags & 0x200000L;
    int tagsVisibility;
    if (showTagsFlags != 0L) {
      ObservableField<Boolean> field;
      if (viewModel != null) {
        field = viewModel.getShowDownloadButton();
      } else {
        field = null;
      }
      updateRegistration(6, field);
      boolean shown = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
      if (showTagsFlags != 0L) {
        dirtyFlags = shown ? dirtyFlags | 0x200000000L : dirtyFlags | 0x100000000L;
      }
      if (!shown) {
        tagsVisibility = 8;
      } else {
        tagsVisibility = 0;
      }
    } else {
      tagsVisibility = 0;
    }
    // hasOpenServer is read only on the loaded-true side of mask 0x3280; shown gives VISIBLE (0)
    // and not shown gives GONE (8).
    long hasOpenServerFlags = dirtyFlags & 0x800000L;
    int serverVisibility;
    if (hasOpenServerFlags != 0L) {
      ObservableField<Boolean> field;
      if (viewModel != null) {
        field = viewModel.getHasOpenServer();
      } else {
        field = null;
      }
      updateRegistration(7, field);
      boolean shown = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
      if (hasOpenServerFlags != 0L) {
        dirtyFlags = shown ? dirtyFlags | 0x8000000L : dirtyFlags | 0x4000000L;
      }
      serverVisibility = shown ? 0 : 8;
    } else {
      serverVisibility = 0;
    }
    // hasVoucher is read only on the loaded-true side of mask 0x3600; false hides voucherLayout
    // entirely with GONE (8).
    long hasVoucherFlags = dirtyFlags & 0x2000000L;
    int voucherVisibility;
    if (hasVoucherFlags != 0L) {
      ObservableField<Boolean> field;
      if (viewModel != null) {
        field = viewModel.getHasVoucher();
      } else {
        field = null;
      }
      updateRegistration(10, field);
      boolean shown = ViewDataBinding.safeUnbox(field != null ? field.get() : null);
      if (hasVoucherFlags != 0L) {
        dirtyFlags = shown ? dirtyFlags | 0x80000L : dirtyFlags | 0x40000L;
      }
      if (!shown) {
        voucherVisibility = 8;
      } else {
        voucherVisibility = 0;
      }
    } else {
      voucherVisibility = 0;
    }
    long openLayoutFlags = dirtyFlags & 0x3210L;
    // Three outcomes: 0 when the mask missed (the value is then not written), 4 while not loaded,
    // and otherwise the showOpen result. Example: loaded true with showOpen false gives 8, while
    // loaded false gives 4 whatever showOpen holds.
    int openLayoutVisibility = openLayoutFlags != 0L ? !loaded ? 4 : openVisibility : 0;
    long tagScrollFlags = dirtyFlags & 0x3240L;
    int tagScrollVisibility;
    if (tagScrollFlags != 0L) {
      tagScrollVisibility = !loaded ? 4 : tagsVisibility;
    } else {
      tagScrollVisibility = 0;
    }
    long serverLayoutFlags = dirtyFlags & 0x3280L;
    // When loaded, serverVisibility keeps its second-stage value; when not loaded it becomes 4. If
    // the mask missed it is reset to 0 and not written.
    if (serverLayoutFlags != 0L) {
      if (!loaded) {
        serverVisibility = 4;
      }
    } else {
      serverVisibility = 0;
    }
    long voucherLayoutFlags = dirtyFlags & 0x3600L;
    int voucherLayoutVisibility;
    if (voucherLayoutFlags != 0L) {
      voucherLayoutVisibility = !loaded ? 4 : voucherVisibility;
    } else {
      voucherLayoutVisibility = 0;
    }
    long voucherButtonLayoutFlags = dirtyFlags & 0x3208L;
    // Same rule for the voucher button: the second-stage result when loaded, 4 when not loaded,
    // and 0 (not written) when the mask missed.
    if (voucherButtonLayoutFlags != 0L) {
      if (!loaded) {
        voucherButtonVisibility = 4;
      }
    } else {
      voucherButtonVisibility = 0;
    }
    // Writes start only after every value is computed. Each block is guarded by the mask that
    // produced its inputs, so views whose sources did not change are left untouched.
    if ((dirtyFlags & 0x3002L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title);
      // One set of question and answer counts is written to three views through the same adapter
      // call.
      ReplyContentAdapter.setQuestionsAndAnswersText(this.questionCountText, questionNum, answerNum);
      ReplyContentAdapter.setQuestionsAndAnswersText(this.answerCountText, questionNum, answerNum);
      TextViewBindingAdapter.setText(this.playedLabel, playedText);
      ReplyContentAdapter.setQuestionsAndAnswersText(this.replyCountText, questionNum, answerNum);
      TextViewBindingAdapter.setText(this.gameInfoText, gameInfo);
      // Tags are rendered from the app label alone; the third argument is null here.
      TagRenderer.render(this.tagContainer, label, (String) null);
      // nameText shows commentStar as formatted by setScoreText.
      ReplyContentAdapter.setScoreText(this.nameText, commentStar);
      TextViewBindingAdapter.setText(this.sizeText, sizePopularity);
      TextViewBindingAdapter.setText(this.versionText, versionPopularity);
    }
    if ((dirtyFlags & 0x3001L) != 0L) {
      this.iconView.setVisibility(iconVisibility);
    }
    if ((dirtyFlags & 0x3000L) != 0L) {
      // cashCouponAction is shared by cashCouponLayout and voucherLayout, and questionAction by
      // openServerLayout, actionLayout and voucherButtonLayout.
      ViewBindings.setOnClick(this.cashCouponLayout, cashCouponAction, false);
      ViewBindings.setOnClick(this.openServerLayout, questionAction, false);
      ViewBindings.setOnClick(this.voucherLayout, cashCouponAction, false);
      ViewBindings.setOnClick(this.actionLayout, questionAction, false);
      ViewBindings.setOnClick(this.voucherButtonLayout, questionAction, false);
      // The screenshot adapter and the poster-width sizing are applied again on every view-model
      // change or full rebind.
      this.recyclerView.setAdapter(screenshotAdapter);
      ViewBindings.setSize(this.recyclerView, 0, posterWidth);
    }
    if ((dirtyFlags & 0x3800L) != 0L) {
      // Each voucher, open time, server name and server status string is written to a pair of
      // TextViews.
      TextViewBindingAdapter.setText(this.voucherCountText, voucherCount);
      TextViewBindingAdapter.setText(this.voucherCountLabel, voucherCount);
    }
    if ((dirtyFlags & 0x3100L) != 0L) {
      TextViewBindingAdapter.setText(this.openTimeText, openTime);
      TextViewBindingAdapter.setText(this.openTimeLabel, openTime);
    }
    if ((dirtyFlags & 0x3020L) != 0L) {
      TextViewBindingAdapter.setText(this.serverNameText, serverName);
      TextViewBindingAdapter.setText(this.serverNameLabel, serverName);
    }
    if ((dirtyFlags & 0x3004L) != 0L) {
      TextViewBindingAdapter.setText(this.serverStatusText, serverStatus);
      TextViewBindingAdapter.setText(this.serverStatusLabel, serverStatus);
    }
    if ((dirtyFlags & 0x3200L) != 0L) {
      // These four layouts follow loaded alone: 0 once loaded and 4 before.
      this.openServerLayout.setVisibility(loadedVisibility);
      this.contentLayout.setVisibility(loadedVisibility);
      this.actionLayout.setVisibility(loadedVisibility);
      this.infoLayout.setVisibility(loadedVisibility);
    }
    // The gated layouts reuse the masks captured in the second stage, so each one is written only
    // when its loaded state or its own flag changed.
    if (openLayoutFlags != 0L) {
      this.openLayout.setVisibility(openLayoutVisibility);
    }
    if (voucherLayoutFlags != 0L) {
      this.voucherLayout.setVisibility(voucherLayoutVisibility);
    }
    if (serverLayoutFlags != 0L) {
      this.serverLayout.setVisibility(serverVisibility);
    }
    if (voucherButtonLayoutFlags != 0L) {
      this.voucherButtonLayout.setVisibility(voucherButtonVisibility);
    }
    // 0x2000 is only set by invalidateAll, so this part runs on a full rebind
    if ((dirtyFlags & 0x2000L) != 0L) {
      ViewBindings.setSelectedBorder(this.tagLayout, true, (String) null, 3);
      // The screenshot list's layout manager and a 10 dp divider are set only here, not on
      // view-model changes; its adapter is set in the 0x3000 block.
      this.recyclerView.setLayoutManager(LayoutManagerFactory.createLinearLayoutManager(getRoot().getContext(), 0));
      RecyclerViewBindingAdapter.addDivider(this.recyclerView,
          LayoutManagerFactory.createVerticalDivider(DimensionUtils.dpToPx(10.0F), 0));
      RecyclerViewBindingAdapter.setNestedScrolling(this.recyclerView, false);
    }
    // tagScroll follows the same gating: 4 before load, and otherwise the getShowDownloadButton
    // result.
    if (tagScrollFlags != 0L) {
      this.tagScroll.setVisibility(tagScrollVisibility);
    }
  }

}
