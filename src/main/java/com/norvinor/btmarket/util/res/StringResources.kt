/*
 * Looks up a string resource through the application singleton, so no Context is needed.
 */
package com.norvinor.btmarket.util.res

import com.norvinor.btmarket.AiWuApplication

fun getAppString(textRes: Int): String {
    return AiWuApplication.instance.getString(textRes)
}
