/*
 * Empty marker interface that bounds the model type a SimplePresenter accepts.
 */
package com.youdao.baseapp.mvp

interface SimpleModel {
}
