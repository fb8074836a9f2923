/*
 * Declares reads and inserts of UserHis rows, each looked up by equId.
 */
package app.session.dao

import com.evrovan.dictation.database.room.UserHis

interface UserHisDao {

    fun getAllUserHis(): List<UserHis>

    fun getUserHis(equId: Long): UserHis?

    fun addNew(userHis: UserHis)
}
