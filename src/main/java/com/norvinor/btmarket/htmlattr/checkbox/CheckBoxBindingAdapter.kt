/*
 * Data-binding adapter mapping the "checked" attribute onto SmoothCheckBox, always passing true as
 * the second setChecked argument.
 */
package com.norvinor.btmarket.htmlattr.checkbox

import android.databinding.BindingAdapter
import com.norvinor.btmarket.widget.SmoothCheckBox

class CheckBoxBindingAdapter {

    companion object {

        @JvmStatic
        @BindingAdapter("checked")
        fun setChecked(checkBox: SmoothCheckBox, checked: Boolean) {
            checkBox.setChecked(checked, true)
        }
    }
}
