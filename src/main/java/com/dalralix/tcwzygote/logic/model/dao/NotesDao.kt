/*
 * Room data-access interface over the Note table, whose rows map to PeanutNote. Writes are
 * inserts, updates and deletes keyed by either id or clientId. Most reads return LiveData, which
 * Room re-emits when the table changes. The two AsDirect lookups instead return a nullable row by
 * a blocking call. List queries sort newest first by createTime and page with LIMIT and OFFSET.
 */
package com.dalralix.tcwzygote.logic.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dalralix.tcwzygote.logic.model.data.PeanutNote

@Dao
interface NotesDao {
    @Insert
    fun addNote(note: PeanutNote)

    @Update
    fun updateNote(note: PeanutNote)

    @Delete
    fun deleteNote(note: PeanutNote)

    @Query("DELETE FROM Note WHERE id = :id")
    fun deleteNoteById(id: Int)

    /**
     * Same as deleteNoteById but matches clientId, so a row can be addressed by either key.
     */
    @Query("DELETE FROM Note WHERE clientId = :id")
    fun deleteNoteByClientId(id: Int)

    @Query("UPDATE Note SET status = :statusStr WHERE id = :id")
    fun updateNoteStatusById(id: Int, statusStr: String)

    @Query("UPDATE Note SET status = :statusStr WHERE clientId = :id")
    fun updateNoteStatusByClientId(id: Int, statusStr: String)

    /**
     * Overwrites five columns of the rows whose clientId matches. Other columns, such as id and
     * createTime, keep their values.
     */
    @Query("UPDATE Note SET updateTime = :updateTime, content = :content, tagName = :tagName, image = :image, status = :status WHERE clientId = :clientId")
    fun updateNoteByClientId(clientId: Int, updateTime: Long, content: String, tagName: String, image: String, status: String)

    @Query("SELECT * FROM Note ORDER BY createTime DESC")
    fun getNotesList(): LiveData<List<PeanutNote>>

    /**
     * In LIKE, _ matches any one character, so '%_SYN' matches statuses such as ADD_WAIT_SYN and
     * DELETE_WAIT_SYN. It does not match SYNED or EDIT_WAIT_SYN_LOG.
     */
    @Query("SELECT * FROM Note WHERE status like '%_SYN' ORDER BY createTime DESC LIMIT :limit")
    fun getNotesListForSynDeal(limit: Int): LiveData<List<PeanutNote>>

    /**
     * The _ characters are wildcards here too. Any status ending in FILE?DEAL after at least one
     * character matches, e.g. EDIT_WAIT_CONTINUE_UPLOAD_FILE_DEAL.
     */
    @Query("SELECT * FROM Note WHERE status like '%_FILE_DEAL' ORDER BY createTime DESC LIMIT :limit")
    fun getNotesListForFileDeal(limit: Int = 10): LiveData<List<PeanutNote>>

    @Query("SELECT Count(1) FROM Note")
    fun getNoteCount(): LiveData<Int>

    /**
     * keyWords is wrapped in % on both sides for a substring match. Any % or _ inside keyWords
     * also acts as a wildcard.
     */
    @Query("SELECT Count(1) FROM Note WHERE content like '%' || :keyWords || '%'")
    fun getNoteCountByKeyWords(keyWords: String): LiveData<Int>

    @Query("SELECT Count(1) FROM Note WHERE tagName = :tagName")
    fun getNoteCountByTagName(tagName: String): LiveData<Int>

    @Query("SELECT Count(1) FROM Note WHERE tagName = :tagName AND content like '%' || :keyWords || '%'")
    fun getNoteCount(keyWords: String, tagName: String): LiveData<Int>

    /**
     * Example: offset 20 with limit 10 returns the 21st to 30th newest notes.
     */
    @Query("SELECT * FROM Note ORDER BY createTime DESC LIMIT :limit OFFSET :offset")
    fun getNotesListByPage(offset: Int = 0, limit: Int = 10): LiveData<List<PeanutNote>>

    @Query("SELECT * FROM Note WHERE tagName = :tagName ORDER BY createTime DESC LIMIT :limit OFFSET :offset")
    fun getNotesListWithTagNameByPage(tagName: String, offset: Int = 0, limit: Int = 10): LiveData<List<PeanutNote>>

    @Query("SELECT * FROM Note WHERE content like '%' || :keyWords || '%' ORDER BY createTime DESC LIMIT :limit OFFSET :offset")
    fun getNotesListWithKeyWordsByPage(keyWords: String, offset: Int = 0, limit: Int = 10): LiveData<List<PeanutNote>>

    /**
     * Overload that applies the exact tagName filter and the content substring filter together.
     * getNoteCount(keyWords, tagName) counts the same rows.
     */
    @Query("SELECT * FROM Note WHERE tagName = :tagName AND content like '%' || :keyWords || '%' ORDER BY createTime DESC LIMIT :limit OFFSET :offset")
    fun getNotesListByPage(keyWords: String, tagName: String, offset: Int = 0, limit: Int = 10): LiveData<List<PeanutNote>>

    @Query("SELECT * FROM Note WHERE id = :id")
    fun getNoteById(id: Int): LiveData<PeanutNote>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM Note WHERE id = :id")
    fun getNoteByIdAsDirect(id: Int): PeanutNote?

    @Query("SELECT * FROM Note WHERE clientId = :clientId")
    fun getNoteByClientIdAsDirect(clientId: Int): PeanutNote?
}
