package com.youdao.cloud.drive.net.entity.dump

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

/**
 * batch 批量创建文件夹
 */
class DumpBatchCreateFolderResult : CloudDriveBaseParams<ArrayList<DumpCreateFolderResult.DumpCreateFolderData>>()
