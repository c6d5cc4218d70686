/*
 * Describes one serializable market page block with titles, an optional button and four nullable
 * lists of comment-wall, ad, custom-menu and app items.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.interfaces.ItemTypeProvider
import java.io.Serializable

class MarketUIEntity : ItemTypeProvider, Serializable {
    var splitters = 0
    var style = 0
    var title: String = ""
    var title2: String = ""
    var button: UIButtonEntity? = null
    var dataCommentWall: List<CommentWallEntity>? = null
    var dataAd: List<AdEntity>? = null
    var dataDiy: List<CustomMenuEntity>? = null
    var data: List<AppEntity>? = null
    var cover: String = ""
    var sort = 0
    var logo: String = ""
    /**
     * Returns style, so blocks with equal style report the same item type.
     */
    override val itemType: Int
        get() = style
}
