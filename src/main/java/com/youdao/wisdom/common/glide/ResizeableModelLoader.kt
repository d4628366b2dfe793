/*
 * Glide loader that asks an IResizeableUrl for a URL sized to Glide's target and delegates the
 * fetch to the wrapped String loader. A null URL gives null load data. It claims every model.
 */
package com.youdao.wisdom.common.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream

class ResizeableModelLoader(uriLoader: ModelLoader<String, InputStream>) :
    ModelLoader<IResizeableUrl, InputStream> {

    private var defaultLoader = uriLoader

    override fun buildLoadData(
        model: IResizeableUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        return model.getResizeableUrl(width, height)?.let {
            defaultLoader.buildLoadData(it, width, height, options)
        }
    }

    override fun handles(model: IResizeableUrl): Boolean = true
}
