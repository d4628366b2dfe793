/*
 * Marker interface naming a Runnable as a Task, with no extra members.
 */
package com.youdao.wisdombase.base

interface Task : Runnable
