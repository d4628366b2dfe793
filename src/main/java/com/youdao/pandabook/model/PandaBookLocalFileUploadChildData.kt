/*
 * Pairs one upload task with a selection flag; both can be reassigned.
 */
package com.youdao.pandabook.model

import com.youdao.pandabook.upload.PandaBook2ImageUploadTask

data class PandaBookLocalFileUploadChildData(var task: PandaBook2ImageUploadTask, var isSelect: Boolean = false)
