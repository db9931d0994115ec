package com.dalralix.tcwzygote.logic.model.data

/**
 * The sync query selects statuses ending in SYN and the file query those ending in _FILE_DEAL, so
 * renaming a value changes which query returns it.
 */
object NoteStatus {
    /** 添加 → 待同步 **/
    val ADD_WAIT_SYN = "ADD_WAIT_SYN"
    val ADD_WAIT_CONTINUE_UPLOAD: String = "ADD_WAIT_CONTINUE_UPLOAD_FILE_DEAL"
    val ADD_WAIT_DELETE_REMOTE_AND_LOCAL_FILES = "ADD_WAIT_DELETE_REMOTE_AND_LOCAL_FILES_FILE_DEAL"

    /** 编辑 → 待同步 **/
    val EDIT_WAIT_SYN = "EDIT_WAIT_SYN"
    val EDIT_WAIT_CONTINUE_UPLOAD = "EDIT_WAIT_CONTINUE_UPLOAD_FILE_DEAL"
    val EDIT_WAIT_DELETE_REMOTE_AND_LOCAL_FILES = "EDIT_WAIT_DELETE_REMOTE_AND_LOCAL_FILES_FILE_DEAL"
    /**
     * This ends in SYN_LOG, so the sync query skips it.
     */
    val EDIT_WAIT_SYN_LOG = "EDIT_WAIT_SYN_LOG"

    /** 删除 → 待同步 **/
    val DELETE_WAIT_SYN = "DELETE_WAIT_SYN"
    val DELETE_WAIT_DELETE_REMOTE_AND_LOCAL_FILES = "DELETE_WAIT_DELETE_REMOTE_AND_LOCAL_FILES_FILE_DEAL"
    val DELETE_WAIT_DELETE_REMOTE_AND_LOCAL_FILES_AND_SYN = "DELETE_WAIT_DELETE_REMOTE_AND_LOCAL_FILES_AND_SYN_FILE_DEAL"

    /** 已同步 **/
    val SYNED = "SYNED"
}
