/*
 * Base data binding for a layout with close, confirm and cancel buttons, a text input, a divider
 * and a root LinearLayout. A subclass inflates and maps these views, then passes them to the
 * constructor, which stores them as final public fields. The BindThirdOutSideViewModel field is
 * left for the subclass to assign.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.norvinor.btmarket.ui.loginForOutSide.BindThirdOutSideViewModel;
import com.norvinor.btmarket.widget.ColorPressChangeButton;

public abstract class AbstractBindThirdOutSideBinding extends ViewDataBinding {


    /**
     * 关闭按钮
     */
    @NonNull
    public final android.widget.ImageButton closeButton;
    /**
     * 确认按钮
     */
    @NonNull
    public final com.norvinor.btmarket.widget.ColorPressChangeButton confirmButton;
    /**
     * 取消按钮
     */
    @NonNull
    public final com.norvinor.btmarket.widget.ColorPressChangeButton cancelButton;
    /**
     * 输入框
     */
    @NonNull
    public final android.widget.EditText inputText;
    /**
     * 根容器
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * 分隔线
     */
    @NonNull
    public final android.view.View divider;
    /**
     * viewModel
     */
    protected BindThirdOutSideViewModel viewModel;

    /**
     * Views arrive in a different order than the fields are declared. The two
     * ColorPressChangeButton parameters share a type, so swapping cancel and confirm in a subclass
     * call still compiles but binds the wrong buttons.
     */
    protected AbstractBindThirdOutSideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                              LinearLayout rootLayout, ColorPressChangeButton cancelButton, ColorPressChangeButton confirmButton,
                                              ImageButton closeButton, EditText inputText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.inputText = inputText;
        this.divider = divider;
    }

}
