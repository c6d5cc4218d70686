/*
 * Response wrapper whose list of comment-wall items starts empty.
 */
package com.norvinor.btmarket.entity

import java.util.ArrayList

class CommentWallListEntity : BaseEntity() {
    var data = ArrayList<CommentWallEntity>()
}
