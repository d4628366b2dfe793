/*
 * Wraps whatever String-to-InputStream loader Glide has registered in a ResizeableModelLoader. The
 * factory holds no resources, so teardown has nothing to release.
 */
package com.youdao.wisdom.common.glide

import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class ResizeableModelLoaderFactory : ModelLoaderFactory<IResizeableUrl, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ResizeableModelLoader {
        return ResizeableModelLoader(multiFactory.build(String::class.java, InputStream::class.java))
    }

    override fun teardown() {}
}
