/*
 * Holds a grade, a title and a content text as mutable strings.
 */
package com.belroro.tarotcard.alibaba

data class StarContentBean(
    var grade: String,
    var title: String,
    var content: String
)
