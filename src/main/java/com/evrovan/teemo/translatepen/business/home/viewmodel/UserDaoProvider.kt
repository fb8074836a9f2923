/*
 * Supplies a UserDao on each invocation, taken from MyDatabase.getInstance(application), with no
 * caching of the DAO in this class.
 */
package com.evrovan.teemo.translatepen.business.home.viewmodel

import android.app.Application
import app.session.dao.UserDao
import com.evrovan.dictation.database.room.MyDatabase

class UserDaoProvider(private val application: Application) : () -> UserDao {
    override fun invoke() = MyDatabase.getInstance(application).userDao()
}
