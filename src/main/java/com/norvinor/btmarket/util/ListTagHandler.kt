/*
 * Adds list formatting for Html.TagHandler: each opening li starts a new tab-indented bullet line,
 * and each closing ul appends a newline.
 */
package com.norvinor.btmarket.util

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class ListTagHandler : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if (tag.equals("ul") && !opening) {
            output?.append("\n")
        }
        if (tag.equals("li") && opening) {
            output?.append("\n\t•")
        }
    }
}
