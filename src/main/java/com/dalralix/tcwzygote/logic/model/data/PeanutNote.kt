package com.dalralix.tcwzygote.logic.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One note. clientId is the id the note had where it was written; serverId the server's log id.
 * image holds the JSON of the note's LocalMedia list; createTime and updateTime are in seconds.
 */
@Entity(tableName = "Note")
class PeanutNote {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var clientId: Int = 0
    var pId: Int = 0
    var serverId: Int? = null
    var userId: Int? = null
    var content: String? = null
    var tagName: String? = null
    var image: String? = null
    var status: String? = null
    var createTime: Long? = null
    var updateTime: Long? = null
}
