package com.norvinor.btmarket.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 评论点赞记录：每行是一条已点赞评论的 id
 */
@Entity(tableName = "comment_like")
public class CommentLikeEntity {
    /**
     * The comment id itself is the key, so no two rows can hold the same comment.
     */
    @PrimaryKey
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
