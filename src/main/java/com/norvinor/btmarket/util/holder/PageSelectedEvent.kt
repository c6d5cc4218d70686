package com.norvinor.btmarket.util.holder

class PageSelectedEvent {
    /**
     * Null means no page value was set, as opposed to page 0.
     */
    var value: Int? = null
}
