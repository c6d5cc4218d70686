/*
 * Maps the signed-in user's profile, account flags, points and token to the user table, keyed by
 * id. It is Serializable, and clone returns a shallow field-by-field copy. Two of the columns,
 * isRealName and FullName, exist only from schema version 3 on.
 */
package com.norvinor.btmarket.db.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

/**
 * 用户登录实体类
 */

@Entity(tableName = "user")
class UserEntity : Serializable, Cloneable {
    @PrimaryKey
    var id: Int = 0

    var Birthday: String? = null
    var NickName: String? = null
    var Level: Int = 0
    var Num: String = ""

    var Account: String? = null
    var Password: String? = null
    @ColumnInfo(name = "isBindQQ")
    var isBindQQ: Boolean = false
    @ColumnInfo(name = "isBindWX")
    var isBindWX: Boolean = false

    var UserId: Long = 0
    var UserGroup: String? = null
    var RegTime: String? = null

    var Money: Int = 0
    var Inviter: String = ""
    var InviteCode: String = ""
    var Exp: Int = 0

    var IdCard: String? = null
    var FullName: String? = null
    /**
     * The explicit name keeps the column equal to isRealName, the column that migration 2 to 3
     * adds as an INTEGER defaulting to 0.
     */
    @ColumnInfo(name = "isRealName")
    var isRealName: Boolean = false
    var Accounts: String? = null

    var Gender: String? = null
    var PhoneNumber: String? = null

    var FansCount: Int = 0
    var Avatar: String? = null

    var NeedExp: Int = 0
    var FollowCount: Int = 0

    var Token: String = ""
    var Jifen: Int = 0

    var TokenTemp: String? = null
    var toUserId: Long = 0

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

}
