package com.youdao.aladdin.homework.event

/**
 * Posted on the EventBus when a homework was deleted or changed, so the list reloads.
 */
class RefreshEvent(val id: String)
