/*
 * Sends the account-cancellation request inside async and reports the outcome through a single
 * Boolean callback. When the server accepts, the success lambda logs out in UserManager and
 * AppHost, asks RecordSyncManager to sync, deletes the user's files and database rows, and only
 * then calls callback(true). The failure lambda just calls callback(false). The activity uses the
 * callback to close its loading dialog.
 */
package com.evrovan.text.business.setting

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import app.provider.AppProvider
import app.util.zip.FileIOUtils
import app.host.AppHost
import com.evrovan.dictation.database.room.MyDatabase
import app.manager.RecordSyncManager
import app.manager.UserManager
import app.doc.format.RecordApiClient
import app.util.async

class UnregisterViewModel(private val mApplication: Application) : AndroidViewModel(mApplication) {

    /**
     * Deletes the user's folder under the app root directory, then the rows keyed by the user in
     * seven tables, and finally the user record itself.
     */
    private fun clearUserData(userId: String) {
        FileIOUtils.deleteDir(FileIOUtils.getChildFile(AppProvider.getInstance().rootDirectory, userId))
        MyDatabase.getInstance(mApplication).recordDao()
                .removeByUserId(userId)
        MyDatabase.getInstance(mApplication).sessionDao()
                .removeByUserId(userId)
        MyDatabase.getInstance(mApplication).sentenceDao()
                .removeByUserId(userId)
        MyDatabase.getInstance(mApplication).searchEntityDao()
                .removeByUserId(userId)
        MyDatabase.getInstance(mApplication).offlineAsrDataDao()
                .removeByUserId(userId)
        MyDatabase.getInstance(mApplication).summaryDao()
                .removeByUserId(userId)
        MyDatabase.getInstance(mApplication).fileTaskDao()
                .removeByUserId(userId)
        MyDatabase.getInstance(mApplication).userDao()
                .remove(userId)
    }

    fun unregister(callback: ((Boolean) -> Unit)) {
        // Read once before the request, so cleanup uses the id present when unregister was called;
        // if it is null, no data is deleted but success is still reported.
        val userId = AppProvider.getInstance().sgId
        async {
            RecordApiClient.getInstance().cancelOfficialAccount(
                    {
                        UserManager.getSharedInstance().logout()
                        AppHost.doLogout()
                        RecordSyncManager.getInstance().trySync(null)
                        userId?.let { clearUserData(it) }
                        callback.invoke(true)
                    },
                    {
                        callback.invoke(false)
                    })
        }
    }
}
