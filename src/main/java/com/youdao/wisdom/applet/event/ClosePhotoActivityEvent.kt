/*
 * Has no fields, so the event's type alone is the signal.
 */
package com.youdao.wisdom.applet.event

class ClosePhotoActivityEvent
