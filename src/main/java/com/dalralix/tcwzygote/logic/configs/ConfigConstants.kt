/*
 * Holds app-wide constants. Several are computed from App.context when the object is first
 * touched, so App.context must be ready before anything reads them.
 */
package com.dalralix.tcwzygote.logic.configs

import com.dalralix.App

object ConfigConstants {
    val PLATFORM = "Android"
    val APP_PACKAGE_NAME = App.context.packageName
    val WEB_URL = "http://www.notes-server.example:8088/"
    /**
     * Uses the third dot-separated part of the package name, so "a.b.c.d" gives "cDatabase". The
     * package needs at least three parts.
     */
    val DATABASE_NAME = APP_PACKAGE_NAME.split(".")[2] + "Database"
    val VERIFY_WAIT_TIME = 60 * 1000
    val TWO_SECOND = 2000
    val ONE_SECOND = 1000
    val SHARED_PREFERENCES_USER_INFO = "user"
    val NET_TIME_OUT = 15L
    val YEAR_100 = 3153600000L
    val INTENT_ACTION_FILE_NOT_EXISTS = App.context.packageName + ".filenotexists"
    val INTENT_ACTION_FILE_DOWNLOAD_FINISH = App.context.packageName + ".downloadfinish"
    val DYNAMIC_REALPATH_DIR = App.context.getExternalFilesDir(null).toString() + "/NoteMedias/"
}
