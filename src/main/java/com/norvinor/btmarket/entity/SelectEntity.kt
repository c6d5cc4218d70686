/*
 * Selectable option node whose child list nests further options into a tree.
 */
package com.norvinor.btmarket.entity

import java.io.Serializable

class SelectEntity : Serializable{
    var sort = 0
    var name = ""
    var key = ""
    var selected = false
    var child = ArrayList<SelectEntity>()
}
