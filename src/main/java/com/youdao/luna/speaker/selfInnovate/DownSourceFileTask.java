/*
 * Callable that POSTs form parameters to pathUrl and reads a 200 response fully into memory. It
 * then writes the bytes to a file from YouDaoSelfTTSHelper.generateCacheFile, keyed by
 * ProxyCacheUtils.computeMD5(fileName). The listener gets onSuccessfulFile after the write and
 * onError on any exception. A non-200 response, or a key the helper reports as finished or
 * caching, ends the task with no callback. call() returns null, so results reach callers only
 * through the listener.
 */
package com.youdao.luna.speaker.selfInnovate;

import com.youdao.luna.speaker.ProxyCacheUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownSourceFileTask extends DownSourceTask {
    private String fileName;
    private String pathUrl;
    private String params;
    private DataSourceDownListener listener;

    public DownSourceFileTask(String fileName, String pathUrl, String params, DataSourceDownListener listener) {
        this.fileName = fileName;
        this.pathUrl = pathUrl;
        this.params = params;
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
            connection.setConnectTimeout(CONNECT_TIME_OUT);
            //定义最大输入流时间
            connection.setReadTimeout(READ_TIME_OUT);
            //设置是否向HttpURLconnection中输出
            connection.setDoOutput(true);
            //设置是否从HttpURLconneciton中读入
            connection.setDoInput(true);
            //Post请求下不能有缓存设置
            connection.setUseCaches(false);
            // params must be non-null; a null throws NullPointerException, which the catch below
            // reports as onError with a null file. The length counts the same default-charset
            // bytes that are written as the body.
            connection.setRequestProperty(CONTENT_TYPE, CONTENT_TYPE_PROPERTY);
            //这个数目必须和params相等
            connection.setRequestProperty(CONTENT_LENGTH, String.valueOf(params.getBytes().length));
            os = connection.getOutputStream();
            //参数 建议使用URLEncoder.encode("Test","UTF-8")；
            os.write(params.getBytes());
            os.flush();
            os.close();
            connection.connect();
            //返回200OK 找服务器要输入流
            if (connection.getResponseCode() == 200) {
                //输入的读取
                in = connection.getInputStream();
                // Reads at most 1024 bytes per call until end of stream, so the whole reply sits
                // in memory before any cache check; a 5 KB reply needs at least five reads.
                int len = 0;
                byte buf[] = new byte[1024];
                bs = new ByteArrayOutputStream();
                while ((len = in.read(buf)) != -1) {
                    bs.write(buf, 0, len);
                }
                bs.close();

                byte[] audioByte = bs.toByteArray();

                YouDaoSelfTTSHelper helper = YouDaoSelfTTSHelper.newInstance();
                String key = ProxyCacheUtils.computeMD5(fileName);
                // The cache checks come after the download, so a key that is finished or in
                // progress drops the fetched bytes without calling the listener.
                if (helper.isCacheFinished(key)) {
                    return null;
                }

                if (helper.isCaching(key)) {
                    return null;
                }
                // file is set before the write, so a failure while writing reaches onError with
                // the target file rather than null.
                file = helper.generateCacheFile(fileName);
                fos = new FileOutputStream(file);
                fos.write(audioByte);
                fos.close();
                in.close();

                if (listener != null) {
                    listener.onSuccessfulFile(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any Exception lands here, including a malformed URL and the
            // CONNECT_TIME_OUT/READ_TIME_OUT timeouts; file is null unless generateCacheFile had
            // already returned.
            if (listener != null) {
                listener.onError(e, file);
            }
        } finally {
            // Runs on every path, including the early returns, to close whichever streams were
            // opened; an IOException while closing is also passed to onError.
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if (bs != null) {
                    bs.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (in != null) {
                    in.close();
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
