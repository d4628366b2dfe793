package com.youdao.pandabook.widget

/**
 * The book upload list's layout: the cloud drive's transfer list layout under the panda book's name.
 */
typealias PandaLinearLayoutManager = com.youdao.cloud.drive.widget.CloudDriveLinearLayoutManager
