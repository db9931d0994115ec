/*
 * Holds an optional string map and UrlArticle list, both null by default.
 */
package com.dalralix.tcwzygote.logic.model.data

import com.dalralix.tcwkit.model.UrlArticle

data class RemoteConfig(
    var configMap: Map<String, String>? = null,
    var urlArticleList: List<UrlArticle>? = null,
)
