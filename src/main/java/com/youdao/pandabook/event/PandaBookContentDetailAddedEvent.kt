/*
 * Event class with no fields, so only its type carries meaning.
 */
package com.youdao.pandabook.event

class PandaBookContentDetailAddedEvent
