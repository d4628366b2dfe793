package com.youdao.wisdom.common.glide

/**
 * 可重设尺寸大小的资源链接
 */
interface IResizeableUrl {
    /**
     * 获取处理过宽高后的url
     *
     * @param width 单位px
     * @param height 单位px
     * @return 支持则返回可以访问url，不支持则返回null
     */
    fun getResizeableUrl(width: Int, height: Int): String?
}
