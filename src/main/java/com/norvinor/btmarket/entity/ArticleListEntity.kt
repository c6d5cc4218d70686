/*
 * Wraps a page of ArticleEntity items under the inherited code, message and paging fields.
 */
package com.norvinor.btmarket.entity

class ArticleListEntity : BaseEntity() {

    var data: MutableList<ArticleEntity> = ArrayList()
}
