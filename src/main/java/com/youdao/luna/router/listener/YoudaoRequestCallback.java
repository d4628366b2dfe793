package com.youdao.luna.router.listener;

/**
 * 获取结果的方法回调
 *
 */
public interface YoudaoRequestCallback<T> {

    /**
     * 请求成功
     *
     * @param t 返回对象
     */
    void onSuccess(T t);

    /**
     * 请求不成功，服务器返回失败状态码
     *
     * @param code
     */
    void onFailed(int code);

    /**
     * 请求遇到异常，解析异常或是其他错误
     *
     * @param t 异常对象
     */
    void onException(Throwable t);
}
