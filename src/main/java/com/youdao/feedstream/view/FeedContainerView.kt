package com.youdao.feedstream.view

/**
 * 消息Feed流容器
 */
class FeedContainerView {

}
