/*
 * Attaches text watchers to an EditText and switches its input between plain display and masked
 * password display.
 */
package com.norvinor.btmarket.htmlattr.edittext

import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

object EditTextBinder {
    @JvmStatic
    fun addWatcher(editText: EditText, watcher: TextWatcher) {
        // Each call adds one more listener, and watchers added earlier stay attached.
        editText.addTextChangedListener(watcher)
    }

    @JvmStatic
    fun setPasswordVisible(editText: EditText, visible: Boolean) {
        if (visible) { //密码可见
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            // Puts the cursor after the last character once the display method has changed.
            editText.setSelection(editText.text.length)
        } else { //密码不可见
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.setSelection(editText.text.length)
        }
    }
}
