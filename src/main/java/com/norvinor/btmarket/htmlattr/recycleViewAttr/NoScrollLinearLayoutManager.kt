package com.norvinor.btmarket.htmlattr.recycleViewAttr

import android.support.v7.widget.LinearLayoutManager

/**
 * Built with a null context; canScrollVertically() is overridden to always return false.
 */
class NoScrollLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
