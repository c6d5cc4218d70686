package com.norvinor.btmarket.entity

/**
 * News item; every field defaults to zero or empty text, never null.
 */
class NewsEntity : BaseEntity() {

    var NewsId = 0
    var Title: String = ""
    var Type: String = ""
    var Gamelds: String = ""
    var PostDate: String = ""
    var Content: String = ""

}
