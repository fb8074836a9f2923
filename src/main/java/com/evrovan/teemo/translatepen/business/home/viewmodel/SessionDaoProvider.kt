/*
 * Supplies a SessionDao on each invocation, taken from MyDatabase.getInstance(application);
 * nothing is cached here, so callers get whatever that returns.
 */
package com.evrovan.teemo.translatepen.business.home.viewmodel

import android.app.Application
import app.session.dao.SessionDao
import com.evrovan.dictation.database.room.MyDatabase

class SessionDaoProvider(
    private val application: Application
) : () -> SessionDao {
    override fun invoke() = MyDatabase.getInstance(application).sessionDao()
}
