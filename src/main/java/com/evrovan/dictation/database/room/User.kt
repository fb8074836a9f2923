package com.evrovan.dictation.database.room

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A signed-in account; the one with isLogin 1 is the current user.
 */
@Entity(tableName = "user")
data class User @JvmOverloads constructor(
    @PrimaryKey @ColumnInfo(name = "user_id") var userId: String,
    @ColumnInfo(name = "common_user_id") var commonUserId: String = "",
    var token: String = "",
    var phone: String = "",
    @ColumnInfo(name = "nick_name") var nickName: String = "",
    var gender: String = "",
    @ColumnInfo(name = "career_id") var careerId: Int = 0,
    var career: String = "",
    var head: String = "",
    @ColumnInfo(name = "pst_sgid") var pstSgid: String = "",
    @ColumnInfo(name = "pst_userid") var pstUserId: String = "",
    @ColumnInfo(name = "pst_uniqname") var pstUniqName: String = "",
    @ColumnInfo(name = "is_login") var isLogin: Int = 0,
    @ColumnInfo(name = "login_type") var loginType: String? = null,
    var version: Long = 0L,
    var active: Int = 0,
    var sgunionid: String = ""
)
