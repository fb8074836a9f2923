/*
 * Declares storage of User rows by id, with a lookup of the logged-in user, field updates and
 * logout.
 */
package app.session.dao

import com.evrovan.dictation.database.room.User

interface UserDao {
    fun getAllUserIds(): List<String>?
    fun getById(id: String): User?
    fun getLoginUser(): User?
    fun updateHead(id: String?, head: String)
    /**
     * Returns a list rather than a single User for the given id.
     */
    fun getExistedUserBeforeMigrate(id: String): List<User>
    fun addNew(user : User)
    fun remove(user: User)
    fun remove(id: String)
    fun save(user: User)
    fun updateSgUnionId(id: String, sgUnionId: String)
    fun updateNickname(id: String?, nickname: String)
    /**
     * Writes all of these profile fields for userId in one call.
     */
    fun updateUserInfo(nickname: String, gender: String, careerId: Int, career: String, head: String, userId: String)
    fun logoutUser()
}
