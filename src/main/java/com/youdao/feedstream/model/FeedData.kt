/*
 * Wraps the list of records returned inside the feed endpoint's response.
 */
package com.youdao.feedstream.model

data class FeedData constructor(val records: List<OriginRecord>)
