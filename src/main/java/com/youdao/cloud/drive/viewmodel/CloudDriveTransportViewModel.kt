/*
 * Declares a view model with no members beyond those of CloudDriveBaseViewModel.
 */
package com.youdao.cloud.drive.viewmodel

import com.youdao.cloud.drive.base.CloudDriveBaseViewModel

class CloudDriveTransportViewModel : CloudDriveBaseViewModel()
