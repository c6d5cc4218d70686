/*
 * Passes the sort status from a binding expression straight to PriceSortTextView.setStatus.
 */
package com.norvinor.btmarket.htmlattr.pricesort

import com.norvinor.btmarket.widget.PriceSortTextView

class PriceSortBindings {

    companion object PriceSortHelper {

        @JvmStatic
        fun bindPriceSortStatus(tv: PriceSortTextView, status: Int) {
            tv.setStatus(status)
        }
    }
}
