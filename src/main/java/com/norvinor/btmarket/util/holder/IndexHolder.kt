package com.norvinor.btmarket.util.holder

/**
 * Mutable index that starts at 0; callers update it in place.
 */
class IndexHolder {
    var index = 0
}
