/*
 * Callable that POSTs params to pathUrl with one timeout chosen by the caller and reads a 200
 * response into memory. It hands the bytes to onSuccessfulStream first. Then, if fileName is
 * non-empty and the helper reports the key neither finished nor caching, it writes them to a cache
 * file and calls onSuccessfulFile. Only IOException is caught and passed to onError; other
 * exceptions propagate out of call(). A non-200 response gives no callback.
 */
package com.youdao.luna.speaker.selfInnovate;

import android.text.TextUtils;

import com.youdao.luna.speaker.ProxyCacheUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownSourceInputStreamTask extends DownSourceTask {
    private final String fileName;
    private final String pathUrl;
    private final String params;
    /**
     * Milliseconds, applied separately to connecting and to each read; 0 means no limit for
     * HttpURLConnection.
     */
    private final int timeOut;
    private final DataSourceDownListener listener;

    public DownSourceInputStreamTask(String fileName, String pathUrl, String params, int timeOut,
                                     DataSourceDownListener listener) {
        this.fileName = fileName;
        this.pathUrl = pathUrl;
        this.params = params;
        this.timeOut = timeOut;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        HttpURLConnection connection = null;
        OutputStream os = null;
        InputStream in = null;
        ByteArrayOutputStream bs = null;
        FileOutputStream fos = null;
        File file = null;

        try {
            URL url = new URL(pathUrl);
            connection = (HttpURLConnection) url.openConnection();
            //定义传递方式为POST
            connection.setRequestMethod("POST");
            //定义最大连接时间
            connection.setConnectTimeout(timeOut);
            //定义最大输入流时间
            connection.setReadTimeout(timeOut);
            //Post请求下不能有缓存设置
            connection.setUseCaches(false);
            // A null params throws NullPointerException, which is not an IOException and so
            // escapes call(); the Content-Length matches the default-charset bytes written as the
            // body.
            connection.setRequestProperty(CONTENT_TYPE, CONTENT_TYPE_PROPERTY);
            //这个数目必须和params相等
            connection.setRequestProperty(CONTENT_LENGTH, String.valueOf(params.getBytes().length));
            os = connection.getOutputStream();
            //参数 建议使用URLEncoder.encode("Test","UTF-8")；
            os.write(params.getBytes());
            os.flush();
            os.close();
            //返回200OK 找服务器要输入流
            if (connection.getResponseCode() == 200) {
                //输入的读取
                in = connection.getInputStream();
                byte buf[] = new byte[1024];
                int len;
                bs = new ByteArrayOutputStream();

                while ((len = in.read(buf)) != -1) {
                    bs.write(buf, 0, len);
                }

                in.close();
                bs.flush();
                bs.close();
                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect.
                byte[] audioByte = bs.toByteArray();
                // The stream callback fires before any cache check, so a consumer gets the bytes
                // even when no file is written.
                if (listener != null) {
                    listener.onSuccessfulStream(audioByte);
                }

                YouDaoSelfTTSHelper helper = YouDaoSelfTTSHelper.newInstance();
                String key = ProxyCacheUtils.computeMD5(fileName);
                // A key that is finished or in progress ends the task after the stream callback,
                // with no file and no onSuccessfulFile.
                if (helper.isCacheFinished(key)) {
                    return null;
                }

                if (helper.isCaching(key)) {
                    return null;
                }

                // An empty or null fileName skips the file write, so the task only delivers the
                // stream.
                if (!TextUtils.isEmpty(fileName)) {
                    file = helper.generateCacheFile(fileName);
                    fos = new FileOutputStream(file);
                    fos.write(audioByte);
                    fos.close();
                    if (listener != null) {
                        listener.onSuccessfulFile(file);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(e, file);
            }
        } finally {
            // Runs on every path, including the early returns, to close the streams that were
            // opened; a close failure is also passed to onError.
            try {
                if (os != null) {
                    os.close();
                }
                if (in != null) {
                    in.close();
                }
                if (bs != null) {
                    bs.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(e, file);
                }
            }
        }
        return null;
    }
}
