/*
 * Serves as the single entry point for app data. Notes go through a Room NotesDao built once when
 * the object loads, while remote config, local cache and app-use data go to their own DAO objects.
 * Queries for the UI return LiveData. addNote, updateNote and deleteNote share one single-thread
 * executor, so they run one at a time in call order and call back on that worker thread. The other
 * write and direct-read methods run on the caller's thread.
 */
package com.dalralix.tcwzygote.logic.model

import androidx.lifecycle.LiveData
import androidx.room.Room
import com.dalralix.App
import com.dalralix.tcwkit.inf.BooleanCallBack
import com.dalralix.tcwkit.model.UrlArticle
import com.dalralix.tcwkit.tools.TimeDeailTool
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.dao.LocalCacheDao
import com.dalralix.tcwzygote.logic.model.dao.NotesDao
import com.dalralix.tcwzygote.logic.model.dao.RemoteConfigDao
import com.dalralix.tcwzygote.logic.model.dao.UniversalAppuseDao
import com.dalralix.tcwzygote.logic.model.data.LocalCache
import com.dalralix.tcwzygote.logic.model.data.PeanutNote
import com.dalralix.tcwzygote.logic.model.data.RemoteConfig
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse
import com.dalralix.tcwzygote.logic.model.data.database.PeanutNotesDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Repository {
    private val database: PeanutNotesDatabase
    private val notesDao: NotesDao
    private val executor: ExecutorService

    init {
        // Reads ConfigConstants.DATABASE_NAME, so the first use of Repository also loads
        // ConfigConstants and needs App.context.
        database = Room.databaseBuilder(App.context, PeanutNotesDatabase::class.java, ConfigConstants.DATABASE_NAME).build()
        notesDao = database.notesDao()
        executor = Executors.newSingleThreadExecutor()
    }

    /**
     * Starts at TimeDeailTool.getNowTime() when Repository loads and changes only through
     * saveNowTimestamp.
     */
    var nowTimestamp = TimeDeailTool.getNowTime()
        /**
         * Renames the JVM getter so it does not clash with the hand-written getNowTimestamp()
         * below. The same pattern is used for remoteConfig, localCache and universalAppuse.
         */
        @JvmName("nowTimestamp") get
    fun getNowTimestamp() = nowTimestamp

    /**
     * A null argument is ignored and the previous value is kept.
     */
    fun saveNowTimestamp(nowTimestamp: Int?) {
        nowTimestamp?.let { this.nowTimestamp = it }
    }

    fun saveRemoteConfig(remoteConfig: RemoteConfig) {
        RemoteConfigDao.saveRemoteConfig(remoteConfig)
    }
    /**
     * Every read goes to the DAO again; nothing is cached in Repository.
     */
    val remoteConfig: RemoteConfig @JvmName("remoteConfig") get() = getRemoteConfig()
    fun getRemoteConfig() : RemoteConfig {
        return RemoteConfigDao.getSavedRemoteConfig()
    }
    
    fun saveLocalCache(localCache: LocalCache) {
        LocalCacheDao.saveLocalCache(localCache)
    }
    val localCache: LocalCache @JvmName("localCache") get() = getLocalCache()
    fun getLocalCache() : LocalCache {
        return LocalCacheDao.getSavedLocalCache()
    }

    fun saveUniversalAppuse(universalAppuse: UniversalAppuse) {
        UniversalAppuseDao.saveUniversalAppuse(universalAppuse)
    }
    val universalAppuse: UniversalAppuse @JvmName("universalAppuse") get() = getUniversalAppuse()
    fun getUniversalAppuse() : UniversalAppuse {
        return UniversalAppuseDao.getSavedUniversalAppuse()
    }
    fun clearUniversalAppuseCache() {
        UniversalAppuseDao.clearUniversalAppuseCache()
    }

    /**
     * Picks one of four DAO counts by which filters are non-blank. Whitespace counts as blank, so
     * keyWords "  " with tagName "work" uses getNoteCountByTagName.
     */
    fun getNoteCount (keyWords: String = "", tagName: String = ""): LiveData<Int> {
        return if (keyWords.isNotBlank() && tagName.isNotBlank()) {
            notesDao.getNoteCount(keyWords, tagName)
        }else if (keyWords.isNotBlank() && tagName.isBlank()) {
            notesDao.getNoteCountByKeyWords(keyWords)
        }else if (keyWords.isBlank() && tagName.isNotBlank()) {
            notesDao.getNoteCountByTagName(tagName)
        }else {
            notesDao.getNoteCount()
        }
    }

    fun getNoteById(id: Int): LiveData<PeanutNote> {
        return notesDao.getNoteById(id)
    }
    fun getNoteByIdAsDirect(id: Int): PeanutNote? {
        return notesDao.getNoteByIdAsDirect(id)
    }
    fun getNoteByClientIdAsDirect(clientId: Int): PeanutNote? {
        return notesDao.getNoteByClientIdAsDirect(clientId)
    }

    fun addNoteAsDirect (note: PeanutNote) {
        notesDao.addNote(note)
    }
    /**
     * Returns at once, and the insert runs later on the executor. The callback gets true only
     * after addNote returns; if the insert throws, the callback is never called.
     */
    fun addNote(note: PeanutNote, booleanCallBack: BooleanCallBack?) {
        executor.execute {
            notesDao.addNote(note)
            booleanCallBack?.boolRes(true)
        }
    }
    fun updateNote(note: PeanutNote, booleanCallBack: BooleanCallBack?) {
        executor.execute {
            notesDao.updateNote(note)
            booleanCallBack?.boolRes(true)
        }
    }
    /**
     * Runs on the calling thread, unlike the executor-backed updateNote.
     */
    fun updateNoteStatusById(id: Int, statusStr: String) {
        notesDao.updateNoteStatusById(id, statusStr)
    }
    fun updateNoteStatusByClientId(id: Int, statusStr: String) {
        notesDao.updateNoteStatusByClientId(id, statusStr)
    }
    fun deleteNoteById(id: Int) {
        notesDao.deleteNoteById(id)
    }
    fun deleteNoteByClientId(id: Int) {
        notesDao.deleteNoteByClientId(id)
    }
    fun deleteNote(note: PeanutNote, booleanCallBack: BooleanCallBack?) {
        executor.execute {
            notesDao.deleteNote(note)
            booleanCallBack?.boolRes(true)
        }
    }

    /**
     * Returns the first article in the saved remote config whose title matches exactly. It returns
     * null when urlArticleList is null or nothing matches.
     */
    fun getUrlArticleByTitle(title: String): UrlArticle? {
        if (RemoteConfigDao.getSavedRemoteConfig().urlArticleList != null) {
            for (urlArticle in RemoteConfigDao.getSavedRemoteConfig().urlArticleList!!) {
                if (urlArticle.title == title) {
                    return urlArticle
                }
            }
        }
        return null
    }

    /**
     * Uses the same four-way choice as getNoteCount. With the defaults (offset 0, limit 10), it
     * returns the first ten rows of the unfiltered query.
     */
    fun getNotesListByPage(keyWords: String = "", tagName: String = "", offset: Int = 0, limit: Int = 10): LiveData<List<PeanutNote>> {
        return if (keyWords.isNotBlank() && tagName.isNotBlank()) {
            notesDao.getNotesListByPage(keyWords, tagName, offset, limit)
        }else if (keyWords.isNotBlank() && tagName.isBlank()) {
            notesDao.getNotesListWithKeyWordsByPage(keyWords, offset, limit)
        }else if (keyWords.isBlank() && tagName.isNotBlank()) {
            notesDao.getNotesListWithTagNameByPage(tagName, offset, limit)
        }else {
            notesDao.getNotesListByPage(offset, limit)
        }
    }

    //加载发送媒体文件
    fun getNotesListForFileDeal(limit: Int=20): LiveData<List<PeanutNote>> {
        // Passes limit, 20 by default, to the DAO, whose query decides which notes qualify.
        return notesDao.getNotesListForFileDeal(limit)
    }
    //加载发送待更新数据
    fun getNotesListForSynDeal(limit: Int=6): LiveData<List<PeanutNote>> {
        // Passes limit, 6 by default, to the DAO, whose query picks the notes waiting to sync.
        return notesDao.getNotesListForSynDeal(limit)
    }
    /**
     * Runs on the calling thread and overwrites updateTime, content, tagName, image and status for
     * the note with this clientId.
     */
    fun updateNoteByClientId(clientId: Int, updateTime: Long, content: String, tagName: String, image: String, status: String) {
        notesDao.updateNoteByClientId(clientId, updateTime, content, tagName, image, status)
    }

}
