/*
 * Has no fields or members, so an instance carries only its type.
 */
package com.youdao.aladdin.notebook.event

class QuestionDeleteEvent {
}
