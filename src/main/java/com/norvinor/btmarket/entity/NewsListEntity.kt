/*
 * Holds NewsEntity items in data, which starts empty rather than null.
 */
package com.norvinor.btmarket.entity

class NewsListEntity : BaseEntity() {
    var data: MutableList<NewsEntity> = mutableListOf()
}
