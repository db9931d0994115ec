/*
 * Stores a LocalCache as one Gson JSON string under the key "localCache" in the app's private
 * SharedPreferences and reads it back. The preference file is named by
 * ConfigConstants.APP_PACKAGE_NAME, the same file the other preference DAOs here use.
 */
package com.dalralix.tcwzygote.logic.model.dao

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dalralix.App
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.data.LocalCache

object LocalCacheDao {

    /**
     * save
     */
    fun saveLocalCache(localCache: LocalCache) {
        sharedPreferences().edit().putString("localCache", Gson().toJson(localCache)).apply()
    }

    /**
     * get
     */
    fun getSavedLocalCache(): LocalCache {
        val json = sharedPreferences().getString("localCache", "")
        // A missing or empty entry returns a new LocalCache with its defaults, so Gson only ever
        // parses text that was actually stored.
        return if (json.isNullOrEmpty()) {
            LocalCache()
        }else{
            Gson().fromJson(json, LocalCache::class.java)
        }
    }

    /**
     * SharedPreferences
     */
    private fun sharedPreferences(): SharedPreferences {
        return App.context.getSharedPreferences(ConfigConstants.APP_PACKAGE_NAME, Context.MODE_PRIVATE)
    }
}
