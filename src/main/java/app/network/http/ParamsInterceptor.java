/*
 * Adds the shared client query string from PushEnv.agent() to requests whose host contains a fixed
 * substring, and passes all other requests through unchanged. Where the string goes depends on
 * whether the URL already has a query or a fragment, so existing parameters and the fragment are
 * kept.
 */
package app.network.http;

import com.youdao.push.base.env.PushEnv;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import push.core.RequestParams;

/**
 * This is interceptor will add url parameters mandatory for certain network requests.
 */
public class ParamsInterceptor implements Interceptor {
  @Override public Response intercept(Chain chain) throws IOException {
    // Only the host is checked, so a match in the path or query does not trigger rewriting.
    Request original = chain.request();

    // we're interested in youdao urls only
    if (!original.url().host().contains("youdao")) {
      return chain.proceed(original);
    }

    String url = original.url().toString();
    Request.Builder requestBuilder = original.newBuilder();
    RequestParams requestParams = PushEnv.agent();

      StringBuilder buf = null;
      if (url.contains("#")) {
        // With a fragment, the parameters go right after the first '?', so 'h/p?a=1#f' becomes
        // 'h/p?<params>&a=1#f'.
        if (url.contains("?")) {
          if (url.endsWith("?")) {
            buf = new StringBuilder(url);
            buf.append(requestParams.buildQueryString(false));
          } else {
            int pos = url.indexOf("?");
            String urlBeforeQuestionMark = url.substring(0, pos);
            String urlAfterQuestionMark = url.substring(pos + 1);
            buf = new StringBuilder(urlBeforeQuestionMark);
            buf.append("?").append(requestParams.buildQueryString(false)).append(
                "&").append(urlAfterQuestionMark);
          }
        } else {
          // With no query, 'h/p#f' becomes 'h/p?<params>#f'.
          int pos = url.indexOf("#");
          String urlBeforeHash = url.substring(0, pos);
          String urlAfterHash = url.substring(pos + 1);
          buf = new StringBuilder(urlBeforeHash);
          buf.append("?").append(requestParams.buildQueryString(false)).append(
              "#").append(urlAfterHash);
        }
      } else {
        // Without a fragment, 'h/p?a=1' gives 'h/p?a=1&<params>' and 'h/p' gives 'h/p?<params>'.
        buf = new StringBuilder(url);
        if (url.contains("?")) {
          if (url.endsWith("?")) {
            buf.append(requestParams.buildQueryString(false));
          } else {
            buf.append("&").append(requestParams.buildQueryString(false));
          }
        } else {
          buf.append("?").append(requestParams.buildQueryString(false));
        }
      }


    // new url
    url = buf.toString();
    // newBuilder keeps the method, headers and body, so only the URL changes.
    return chain.proceed(requestBuilder.url(url).build());
  }
}
