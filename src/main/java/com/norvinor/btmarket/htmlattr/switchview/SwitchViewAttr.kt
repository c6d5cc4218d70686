/*
 * Binds the "opened" attribute to SwitchView; a null value from the binding leaves the switch's
 * current state untouched.
 */
package com.norvinor.btmarket.htmlattr.switchview

import android.databinding.BindingAdapter
import com.norvinor.btmarket.widget.SwitchView

class SwitchViewAttr {

    companion object {

        @JvmStatic
        @BindingAdapter(value = ["opened"])
        fun setOpened(sv: SwitchView, opened: Boolean?) {
            if (opened != null) {
                sv.setOpened(opened)
            }
        }
    }
}
