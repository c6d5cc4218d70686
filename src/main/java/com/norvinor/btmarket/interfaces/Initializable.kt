/*
 * Implementers load their data in initData; onNewIntent has an empty default, so overriding it is
 * optional.
 */
package com.norvinor.btmarket.interfaces

import android.content.Intent

interface Initializable {
    fun initData()

    fun onNewIntent(intent: Intent){}
}
