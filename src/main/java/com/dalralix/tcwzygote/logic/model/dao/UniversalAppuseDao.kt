/*
 * Stores a UniversalAppuse as Gson JSON under the key "universalAppuse" in the shared private
 * preference file and reads it back. Clearing the entry removes only that key.
 */
package com.dalralix.tcwzygote.logic.model.dao

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dalralix.App
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse

object UniversalAppuseDao {

    /**
     * save
     */
    fun saveUniversalAppuse(universalAppuse: UniversalAppuse) {
        sharedPreferences().edit().putString("universalAppuse", Gson().toJson(universalAppuse)).apply()
    }

    /**
     * get
     */
    fun getSavedUniversalAppuse(): UniversalAppuse {
        val json = sharedPreferences().getString("universalAppuse", "")
        // An absent or empty entry yields a default UniversalAppuse instead of a parse.
        return if (json.isNullOrEmpty()) {
            UniversalAppuse()
        }else{
            Gson().fromJson(json, UniversalAppuse::class.java)
        }
    }

    /**
     * SharedPreferences
     */
    private fun sharedPreferences(): SharedPreferences {
        return App.context.getSharedPreferences(ConfigConstants.APP_PACKAGE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * clear cache
     */
    fun clearUniversalAppuseCache() {
        // After this removal, getSavedUniversalAppuse returns a fresh default object. Other keys
        // in the file, such as "localCache", stay untouched.
        sharedPreferences().edit().remove("universalAppuse").apply()
    }
}
