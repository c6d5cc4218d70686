package com.norvinor.btmarket.util

/**
 * Plain text of an HTML fragment: tags removed, whitespace runs collapsed.
 */
object TagStripper {

    @JvmStatic
    fun stripTags(html: String?): String {
        if (html == null) return ""
        // For example, "<p>a\n  b</p>" becomes "a b". A null input gives "".
        return html.replace(Regex("<[^>]*>"), "").replace(Regex("\\s+"), " ").trim()
    }
}
