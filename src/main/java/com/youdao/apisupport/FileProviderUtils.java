/*
 * Turns files and file URIs into URIs that other apps can open. From Android N (API 24) on, files
 * are exposed as FileProvider content URIs under the authority packageName.fileprovider, while
 * older versions use plain file URIs. The intent helpers also grant the receiver temporary read
 * access, and write access if asked, on N and above.
 */
package com.youdao.apisupport;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Description: 适配的FileProvider工具类
 */
public class FileProviderUtils {
    /**
     * 对 URI 进行二次安全处理(进行基本非null校验,当版本>=24时对file://类型的uri处理成FileProvider uri(content://))
     *
     * @param ctx Context参数,如果不需要适配版本信息,可以传空值
     * @param srcUri 待判处和处理的uri
     */
    public static Uri getSafeUri(Context ctx, Uri srcUri) {
        Uri result = null;
        // Below N, or for a null input, nothing is converted and srcUri itself is returned, null
        // included.
        if (srcUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final String scheme = srcUri.getScheme();
            if(scheme == null) {
                result = srcUri;
            }
            else if (scheme.startsWith(ContentResolver.SCHEME_FILE)) {
                try {
                    File f = new File(new URI(srcUri.toString()));
                    result = getUriForFile(ctx, f);
                }catch (URISyntaxException e){
                    e.printStackTrace();
                }
            }
        }
        if(result == null){
            result = srcUri;
        }
        return result;
    }

    /**
     * 转成FileProvider Uri
     */
    public static Uri getUriForFile(Context ctx, File file) {
        // A null ctx works only on the pre-N path, which never touches it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                getUriForFileAboveN(ctx, file) : Uri.fromFile(file);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Uri getUriForFileAboveN(Context ctx, File file) {
        // For package com.example.app the authority is com.example.app.fileprovider, and
        // FileProvider must be declared with that authority.
        String authority = String.format("%s.%s", ctx.getPackageName(), "fileprovider");
        return FileProvider.getUriForFile(ctx, authority, file);
    }

    /**
     * 设置 Dateuri 和 Type ,android N 以上会进行依赖设置
     *
     * @param ctx Context 当搭载的系统版本小于24时可以传空，其它可以传具体值
     * @param intent 待修改的intent
     * @param file 需要设置Data的File
     * @param needWrite 是否需要写权限，某些ACTION可能需要此权限
     */
    public static void setIntentDataAndType(Context ctx, Intent intent, String type,
                                            File file, boolean needWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Without the grant flags the receiver cannot read the content URI, so read is always
            // added and write only when needWrite is set.
            intent.setDataAndType(getUriForFile(ctx, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            if (needWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * 设置 Data ,android N 以上会进行依赖设置
     *
     * @param ctx Context 当搭载的系统版本小于24时可以传空，其它可以传具体值
     * @param intent 待修改的intent
     * @param file 需要设置Data的File
     * @param needWrite 是否需要写权限，某些ACTION可能需要此权限
     */
    public static void setIntentData(Context ctx, Intent intent, File file, boolean needWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Intent.setData clears any type set earlier, so use setIntentDataAndType when a type
            // is needed.
            intent.setData(getUriForFile(ctx, file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            if (needWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            }
        } else {
            intent.setData(Uri.fromFile(file));
        }
    }
}
