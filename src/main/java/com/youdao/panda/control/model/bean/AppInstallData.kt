/*
 * Payload of getAppInstallApplyList; unlike AppDownloadData, its list may be null.
 */
package com.youdao.panda.control.model.bean

data class AppInstallData(val list: List<InstallAppInfo>?)
