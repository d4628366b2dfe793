package com.youdao.aladdin.homework.event

/**
 * Posted on the EventBus with the id of the homework whose state changed, so the list can update that item.
 */
class ThumbUpEvent(private val id: String) {
    fun getId(): String = id
}
