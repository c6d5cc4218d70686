/*
 * Abstract base for a download list item binding. It holds seven views from the inflated layout
 * and the DownLoadItemViewModel and DownLoadEntity that a subclass binds into them. The
 * constructor only stores the views it receives, so the subclass supplies them in the right order
 * and carries all of the binding logic.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.entity.DownLoadEntity;
import com.norvinor.btmarket.ui.downLoad.DownLoadItemViewModel;
import com.norvinor.btmarket.widget.CustomProgressBar;
import com.norvinor.btmarket.widget.ProgressButtonColor;

public abstract class DownLoadItemBinding extends ViewDataBinding {
  public final CustomProgressBar progressBar;

  public final ImageView ivIcon;

  public final LinearLayout llActions;

  public final RelativeLayout rlStart;

  public final RelativeLayout rlPause;

  public final ProgressButtonColor btnAction;

  public final TextView tvName;

  /**
   * This field is set by a subclass setter and stays null until that setter is called.
   */
  protected DownLoadItemViewModel mViewModel;

  /**
   * This field holds the download entity the row displays; it is written by a subclass and stays
   * null until then.
   */
  protected DownLoadEntity mDownload;

  /**
   * localFieldCount is passed unchanged to ViewDataBinding, and each view argument is assigned to
   * the final field of the same name.
   */
  protected DownLoadItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CustomProgressBar progressBar, ImageView ivIcon,
      LinearLayout llActions, RelativeLayout rlStart, RelativeLayout rlPause,
      ProgressButtonColor btnAction, TextView tvName) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.ivIcon = ivIcon;
    this.llActions = llActions;
    this.rlStart = rlStart;
    this.rlPause = rlPause;
    this.btnAction = btnAction;
    this.tvName = tvName;
  }
}
