/*
 * Pairs an index with text; toString joins them with a hyphen, for example "3-Hot".
 */
package com.norvinor.btmarket.entity

class Tag(var index: Int, var text: String){
    override fun toString(): String {
        return "$index-$text"
    }
}
