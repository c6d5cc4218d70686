package com.norvinor.btmarket.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 忽略表：每行只有一个 id
 */
@Entity(tableName = "IgnoreTable")
public class IgnoreEntity {
    @PrimaryKey
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
