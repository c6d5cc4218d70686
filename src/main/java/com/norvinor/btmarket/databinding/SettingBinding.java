/*
 * Abstract data-binding base for the settings screen: it holds typed references to its buttons,
 * switches, labels, avatar and layouts, plus the binding of an included layout, and leaves a
 * SettingViewModel slot for the subclass. A subclass passes the binding component, root view and
 * observed-field count up to ViewDataBinding together with each view. The constructor stores the
 * views as final fields and then registers the included binding as contained in this one.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinor.btmarket.ui.setting.SettingViewModel;
import com.norvinor.btmarket.widget.SwitchView;

public abstract class SettingBinding extends ViewDataBinding {
  public final Button btnFirst;

  public final Button btnSecond;

  public final Button btnThird;

  public final SwitchView switchFirst;

  public final SwitchView switchSecond;

  public final SwitchView switchThird;

  public final SwitchView switchFourth;

  public final SwitchView switchFifth;

  public final LinearLayout containerLayout;

  public final SwitchView switchSixth;

  public final SwitchView switchSeventh;

  public final SwitchView switchEighth;

  public final SwitchView switchNinth;

  public final SwitchView switchTenth;

  public final ImageView ivAvatar;

  public final TextView nameText;

  public final TextView versionText;

  public final RelativeLayout layoutFirst;

  public final RelativeLayout layoutSecond;

  public final TextView labelFirst;

  public final TextView labelSecond;

  /**
   * Binding of the included layout. It is kept as a separate binding object instead of flattened
   * view fields, so its views are reached through it.
   */
  public final ViewModelActivityBinding includedBinding;

  /**
   * Left null here. The subclass assigns and reads it during binding.
   */
  protected SettingViewModel viewModel;

  /**
   * Stores each argument as given, without null checks. The included binding must already exist
   * when it is passed in, because the constructor registers it at the end.
   */
  protected SettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, Button btnSecond, Button btnThird, SwitchView switchFirst,
      SwitchView switchSecond, SwitchView switchThird, SwitchView switchFourth,
      SwitchView switchFifth, LinearLayout containerLayout, SwitchView switchSixth,
      SwitchView switchSeventh, SwitchView switchEighth, SwitchView switchNinth,
      SwitchView switchTenth, ImageView ivAvatar, TextView nameText, TextView versionText,
      RelativeLayout layoutFirst, RelativeLayout layoutSecond, TextView labelFirst,
      TextView labelSecond, ViewModelActivityBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.switchThird = switchThird;
    this.switchFourth = switchFourth;
    this.switchFifth = switchFifth;
    this.containerLayout = containerLayout;
    this.switchSixth = switchSixth;
    this.switchSeventh = switchSeventh;
    this.switchEighth = switchEighth;
    this.switchNinth = switchNinth;
    this.switchTenth = switchTenth;
    this.ivAvatar = ivAvatar;
    this.nameText = nameText;
    this.versionText = versionText;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.includedBinding = includedBinding;
    // Makes this binding the containing binding of the included one, so rebind requests from the
    // included layout are routed through this binding. It runs last so that includedBinding is
    // already assigned.
    this.setContainedBinding(this.includedBinding);
  }
}
