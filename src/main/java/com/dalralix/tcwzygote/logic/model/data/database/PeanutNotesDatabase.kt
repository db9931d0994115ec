/*
 * Room database at schema version 1 that holds the PeanutNote table and supplies NotesDao for
 * access to it.
 */
package com.dalralix.tcwzygote.logic.model.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.dalralix.tcwzygote.logic.model.dao.NotesDao
import com.dalralix.tcwzygote.logic.model.data.PeanutNote

/**
 * 笔记数据库
 */
@Database(version = 1, entities = [PeanutNote::class])
abstract class PeanutNotesDatabase : RoomDatabase() {
    abstract fun notesDao(): NotesDao
}
