/*
 * Holds a list of DownLoadEntity records in data, empty by default.
 */
package com.norvinor.btmarket.entity

class DownLoadListEntity : BaseEntity() {
    var data: List<DownLoadEntity> = ArrayList()
}
