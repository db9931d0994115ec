/*
 * Stores a RemoteConfig as Gson JSON under the key "remoteConfig" and reads it back. It uses the
 * same private preference file as LocalCacheDao, and its separate key keeps the two entries from
 * overwriting each other.
 */
package com.dalralix.tcwzygote.logic.model.dao

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dalralix.App
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.data.RemoteConfig

object RemoteConfigDao {

    /**
     * save
     */
    fun saveRemoteConfig(remoteConfig: RemoteConfig) {
        sharedPreferences().edit().putString("remoteConfig", Gson().toJson(remoteConfig)).apply()
    }

    /**
     * get
     */
    fun getSavedRemoteConfig(): RemoteConfig {
        val json = sharedPreferences().getString("remoteConfig", "")
        // With no stored entry, a RemoteConfig with both fields null is returned.
        return if (json.isNullOrEmpty()) {
            RemoteConfig()
        }else{
            Gson().fromJson(json, RemoteConfig::class.java)
        }
    }

    /**
     * SharedPreferences
     */
    private fun sharedPreferences(): SharedPreferences {
        return App.context.getSharedPreferences(ConfigConstants.APP_PACKAGE_NAME, Context.MODE_PRIVATE)
    }
}
