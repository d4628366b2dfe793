package com.youdao.aladdin.notebook.event

/**
 * Posted when a question was edited, so the notebook page reloads the question with this id.
 */
class QuestionRefreshEvent(val id: String)
