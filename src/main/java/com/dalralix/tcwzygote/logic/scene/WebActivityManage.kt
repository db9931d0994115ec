package com.dalralix.tcwzygote.logic.scene

import android.app.Activity
import android.os.Bundle
import com.dalralix.tcwzygote.logic.model.Repository
import com.tamsiree.rxkit.RxActivityTool
import com.tamsiree.rxui.activity.ActivityWebView

/**
 * Opens the remote config's articles in the web view.
 */
class WebActivityManage {

    /**
     * Nothing opens when the activity is gone or no article has that title.
     */
    fun goToArticleWeb(activity: Activity?, title: String) {
        val urlArticle = Repository.getUrlArticleByTitle(title) ?: return
        val bundle = Bundle()
        bundle.putString("goUrl", urlArticle.url)
        bundle.putString("title", urlArticle.title)
        activity?.let { RxActivityTool.skipActivity(it, ActivityWebView::class.java, bundle, false) }
    }
}
