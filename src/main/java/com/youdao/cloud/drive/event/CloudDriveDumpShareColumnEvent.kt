/*
 * Event carrying a task id; as a plain class, its equality is by reference, not by taskId.
 */
package com.youdao.cloud.drive.event

class CloudDriveDumpShareColumnEvent(val taskId: String)
