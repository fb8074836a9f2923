/*
 * Runs one keyword search as an AsyncTask. In the background it first brings the FTS table in line
 * with the session database: it removes sessions marked deleted and re-indexes changed ones in
 * batches of ten. It then searches the FTS table for the keyword and keeps only hits that pass
 * checkAvailable and map to a live Session. It orders them by the user's sort key. Cancellation is
 * checked between steps and yields a partial index or an empty result, and the list reaches the
 * callback through onPostExecute.
 */
package app.search.fts

import android.content.Context
import android.os.AsyncTask
import app.filequeue.filterEmoji
import app.log.Logger2
import app.manager.RecordSyncManager
import app.manager.UserManager
import app.provider.AppProvider
import app.search.repository.Punctuation
import app.search.repository.SearchManager
import app.session.dao.SessionDao
import app.session.dao.SyncStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrovan.dictation.database.room.MyDatabase
import com.evrovan.dictation.database.room.Session
import com.evrovan.teemo.translatepen.bean.Label
import com.evrovan.teemo.translatepen.bean.PoiJson
import com.evrovan.teemo.translatepen.business.search.fts.FtsEntity
import com.evrovan.teemo.translatepen.business.search.fts.FtsUtil
import java.util.Collections
import java.util.Comparator

class FtsTokenizeAsyncTask(private val mFtsTokenizeCallback: FtsTokenizeCallback) :
        AsyncTask<String, Void, ArrayList<Pair<Session?, FtsEntity>>>() {
    /**
     * Lazy, and first touched inside buildFtsDbSync, so the database instance is obtained on the
     * worker thread.
     */
    private val sessionDao: SessionDao by lazy {
        MyDatabase.getInstance(context).sessionDao()
    }

    private val searchManager: SearchManager = SearchManager()

    private val context: Context
        get() = AppProvider.instance.application.applicationContext

    /**
     * Exactly one keyword is required; any other count throws before the index is touched.
     */
    override fun doInBackground(vararg strings: String): ArrayList<Pair<Session?, FtsEntity>> {
        if (strings.size != 1) {
            throw RuntimeException("search keyword not specified")
        }


        //再搜索
        this.buildFtsDbSync()


        val result = ArrayList<Pair<Session?, FtsEntity>>()
        //step3. 返回之前检查一下是否主动退出了
        if (isCancelled) {
            // Cancellation during buildFtsDbSync only leaves that method early, so it is caught
            // here and an empty list is returned.
            return result
        }
        val keyword = strings[0]
        Logger2.logWithTag(this, "search", "search begin")

        val ftsEntities: ArrayList<FtsEntity>? = FtsUtil.searchFtsEntitiesByKeyword(keyword)
        if (ftsEntities == null || ftsEntities.isEmpty()) {
            Logger2.logWithTag(this, "search", "search end, result: no result")
        } else {
            Logger2.logWithTag(this, "search", "search end, result:" + ftsEntities.size)
        }
        // Until every dictionary is flagged as downloaded, the whole keyword is the only term, so
        // checkAvailable then requires the complete keyword as a substring.
        val segmentations: ArrayList<String>? = if (!UserManager.getSharedInstance().getAllDictFileIsDownloaded()) arrayListOf(keyword) else FtsUtil.getSegmentationResult(keyword)
        if (segmentations == null || segmentations.isEmpty()) {
            Logger2.logWithTag(this, "search", "check seg available finished, no seg result")
        } else {
            Logger2.logWithTag(this, "search", "check seg available finished, keyword: $keyword, count:" + segmentations.size)
            for (seg in segmentations) {
                Logger2.log(this, "segItem: \t$seg")
            }
        }

        // Hits that pass the check but have no live session are dropped, so every pair in result
        // has a non-null Session, which the comparators' !! rely on.
        ftsEntities?.forEach {
            if (checkAvailable(keyword, segmentations, it)) {
                Logger2.logWithTag(this, "search", "checkAvailable success")
                val session = sessionDao.getLiveSessionByRId(AppProvider.instance.sgId, it.id.toLong())
                if (session != null) {
                    result.add(Pair(session, it))
                }
            }
        }

        // Key 1 gives ascending timestamp and key 2 gives descending updatedAt; any other key
        // keeps the order returned by the search.
        if (UserManager.getSharedInstance().getSortKey() == 1) {
            Collections.sort(result, TimestampComparator)

        } else if (UserManager.getSharedInstance().getSortKey() == 2) {
            Collections.sort(result, UpdatedAtComparator)
        }

        return result
    }

    override fun onPostExecute(searchEntities: ArrayList<Pair<Session?, FtsEntity>>) {
        super.onPostExecute(searchEntities)
        // AsyncTask calls this on the main thread and skips it when the task was cancelled.
        mFtsTokenizeCallback.onSearchFinished(searchEntities)
    }

    //同步数据到fts
    private fun buildFtsDbSync() {
        //step1. 更新Fts表
        //首先，fts构建是后台异步任务，我们认为这里可能需要一定时间
        Logger2.logWithTag(this, "search", "build begin")
        //删除fts表中所有脏session
        sessionDao.getSessionsByStatus(AppProvider.instance.sgId, SyncStatus.Delete).forEach { session ->
            if (isCancelled) {
                // This returns from buildFtsDbSync itself, not just the lambda, so the rest of the
                // sync is skipped.
                return
            }
            // Sessions marked deleted are removed both from the search entities and from the FTS table.
            searchManager.deleteSync(session.remoteId)
            Logger2.logWithTag(this, "search", "delete item begin, title:" + session.title)
            FtsUtil.deleteFtsTableById(session.remoteId.toString())
            Logger2.logWithTag(this, "search", "delete item finished")
        }
        //获取数据库中所有有效session
        val dbSessions = sessionDao.getLiveAllInternal(AppProvider.instance.sgId)
        if (dbSessions == null || dbSessions.isEmpty()) {
            Logger2.logWithTag(this, "search", "get item finished, not found")
        } else {
            Logger2.logWithTag(this, "search", "item count:" + dbSessions.size)
        }

        //fts的数据批量插入
        val ftsEntities = ArrayList<FtsEntity>()

        //关联数据库和FTS表的数据，更新过时的数据
        dbSessions.forEach { session ->
            if (isCancelled) {
                // Returning here skips the final insert, so up to nine entities still waiting in
                // ftsEntities are never written.
                return
            }
            //查询摘要，更新Fts
            session.summary = RecordSyncManager.getInstance().getSummary(AppProvider.instance.sgId, session.deviceId, session.remoteId)
            //从fts表中获取record
            Logger2.logWithTag(this, "search", "get item begin, title:" + session.title)
            var ftsEntityItems : ArrayList<FtsEntity>? = FtsUtil.getFtsEntityById(session.remoteId.toString())
            if (ftsEntityItems == null || ftsEntityItems.isEmpty()) {
                Logger2.logWithTag(this, "search", "get item finished, not found")
            } else {
                Logger2.logWithTag(this, "search", "get item finished, count:" + ftsEntityItems.size)
            }

            //检查是否需要更新fts表
            if (ftsEntityItems == null || ftsEntityItems.isEmpty() || ftsEntityItems[0].updatedAt != session.updatedAt.toString() || ftsEntityItems[0].local != session.localStatus.toString()) {
                Logger2.logWithTag(this, "search", "need update")
                //需要更新
                //step2. 删除数据
                //更新之前的主要逻辑是： 首先删除旧数据，然后重新分词插入新数据
                if (ftsEntityItems != null && ftsEntityItems.isNotEmpty()) {
                    Logger2.log(this, "buildFtsDbSync deleteFtsTableById id:" + ftsEntityItems[0].id)
                    // Old rows are deleted before the new entity is queued, so a session does not
                    // end up with two rows.
                    FtsUtil.deleteFtsTableById(ftsEntityItems[0].id)
                    Logger2.logWithTag(this, "search", "delete item finished after check update")
                }
                val seg_str = searchManager.buildSearchContent(session)
                var json: PoiJson? = null
                // Address JSON that fails to parse is logged and treated as absent, so the address
                // field becomes "".
                try {
                    json = Gson().fromJson(session.address, PoiJson::class.java)
                } catch (ex: Exception) {
                    Logger2.log(this, "build error json: " + session.address)
                    ex.printStackTrace()
                }
                val address_seg_str = json?.name ?: ""
                val type = object : TypeToken<ArrayList<Label>>() {}.type
                // This parse has no try/catch, so a labels string Gson rejects throws out of
                // doInBackground.
                val labelList: ArrayList<Label>? = Gson().fromJson(session.labels, type)
                val labelSeg = StringBuilder()
                // Names are joined with a trailing space; labels "a" and "b" give "a b ".
                labelList?.forEach {
                    labelSeg.append(it.name + " ")
                }
                Logger2.log(this, "buildFtsDbSync label:" + labelSeg.toString())

                // updatedAt and localStatus are stored as strings so the check above can compare
                // them on the next run.
                ftsEntities.add(FtsEntity(session.remoteId.toString(),
                        session.title.filterEmoji(),
                        seg_str.filterEmoji(),
                        address_seg_str.filterEmoji(),
                        labelSeg.toString().filterEmoji(),
                        session.updatedAt.toString(), session.localStatus.toString()))

                //每满10个批量插入一次
                if (ftsEntities.size >= 10) {
                    Logger2.logWithTag(this, "search", "batch insert item begin, count:" + ftsEntities.size)
                    FtsUtil.insertList2FtsTable(ftsEntities)
                    Logger2.logWithTag(this, "search", "batch insert item finished")
                    ftsEntities.clear()
                }

            }
        }
        Logger2.logWithTag(this, "search", "final insert item begin, count:" + ftsEntities.size)
        // This runs even when the buffer is empty.
        FtsUtil.insertList2FtsTable(ftsEntities)
        Logger2.logWithTag(this, "search", "final insert item finished")
    }

    //检查搜索结果
    private fun checkAvailable(keyword: String, segmentations: ArrayList<String>?, entity: FtsEntity): Boolean {
        Logger2.logWithTag(this, "search", "check seg available begin")
        val fts_title_str = entity.title.lowercase()
        val fts_seg_str = entity.summary.lowercase()
        val fts_address_str = entity.address.lowercase()

        segmentations?.forEach { seg_item ->
            val item = seg_item.lowercase()

            // Punctuation terms are skipped so they never cause a rejection.
            if (Punctuation.punctuation.contains(item)) {
                return@forEach
            }
            //只要有一个匹配上了就认为是匹配上了
            if (fts_title_str.indexOf(item) != -1) {
                return@forEach
            }
            if (fts_seg_str.indexOf(item) != -1) {
                return@forEach
            }
            if (fts_address_str.indexOf(item) != -1) {
                return@forEach
            }

            // This non-local return leaves checkAvailable as a whole, not just the current term.
            return false
        }
        return true
    }

    interface FtsTokenizeCallback {
        fun onSearchFinished(ftsEntities: ArrayList<Pair<Session?, FtsEntity>>)
    }

    /**
     * Orders by ascending session timestamp.
     */
    private object TimestampComparator : Comparator<Pair<Session?, FtsEntity>> {
        override fun compare(n1: Pair<Session?, FtsEntity>, n2: Pair<Session?, FtsEntity>): Int = when {
            n1.first!!.timestamp < n2.first!!.timestamp -> -1
            n1.first!!.timestamp == n2.first!!.timestamp -> 0
            else -> 1
        }
    }

    /**
     * The operands are swapped relative to TimestampComparator, so newer updatedAt sorts first.
     */
    private object UpdatedAtComparator : Comparator<Pair<Session?, FtsEntity>> {
        override fun compare(n1: Pair<Session?, FtsEntity>, n2: Pair<Session?, FtsEntity>): Int = when {
            n2.first!!.updatedAt < n1.first!!.updatedAt -> -1
            n2.first!!.updatedAt == n1.first!!.updatedAt -> 0
            else -> 1
        }
    }

}
