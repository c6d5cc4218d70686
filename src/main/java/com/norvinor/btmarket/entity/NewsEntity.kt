/*
 * Holds one news item; newsId defaults to 0 and every string to empty.
 */
package com.norvinor.btmarket.entity

class NewsEntity : BaseEntity() {

    var newsId = 0
    var title: String = ""
    var type: String = ""
    var gamelds: String = ""
    var postDate: String = ""
    var content: String = ""

}
