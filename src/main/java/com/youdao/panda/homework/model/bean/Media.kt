/*
 * Declares an empty marker type that MediaBean and SourceFileBean implement.
 */
package com.youdao.panda.homework.model.bean

interface Media
