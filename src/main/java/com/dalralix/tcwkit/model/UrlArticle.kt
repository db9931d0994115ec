/*
 * Pairs an article title with its URL; both are required.
 */
package com.dalralix.tcwkit.model

data class UrlArticle(
    val title: String,
    val url: String
)
