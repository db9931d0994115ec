/*
 * Application entry point that, in onCreate, publishes its context through a companion field and
 * registers itself with PictureAppMaster, so the picture selector later asks it for a context and
 * an engine; CameraX reads its camera setup from getCameraXConfig.
 */
package com.dalralix

import android.app.Application
import android.content.Context

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig

import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.luck.pictureselector.PictureSelectorEngineImp
import com.tamsiree.rxkit.RxTool

class App : Application(), IApp, CameraXConfig.Provider {

    companion object {
        /**
         * Assigned only in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }

  
    override fun onCreate() {
        super.onCreate()

        context = applicationContext

        RxTool.init(this).crashProfile().enabled(false).apply()
        PictureAppMaster.getInstance().setApp(this)
    }


    override fun getAppContext(): Context {
        return this
    }

    override fun getPictureSelectorEngine(): PictureSelectorEngine? {
        // Each call builds a new engine instance.
        return PictureSelectorEngineImp()
    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

}
