/*
 * A process-wide CookieStore that keeps cookie lists per exact URI and adds two shared user
 * cookies, a login cookie and a session cookie, for hosts in one domain. add and setCookies write
 * into the map. get first copies the current user's login and session values into the two shared
 * cookie objects. It then returns an empty list for URIs matching a registered prefix, the stored
 * list for known URIs, or just the two user cookies for unknown URIs in the domain. Because the
 * two cookie objects are shared and changed in place, every list already holding them sees the
 * refreshed values.
 */
package com.youdao.baseapp.net.dict;

import com.youdao.baseapp.AppContext;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DictCookieStore implements CookieStore {
    /**
     * String prefixes matched against the whole URI string in get. Entries are only ever appended,
     * and duplicates are kept.
     */
    private ArrayList<String> cookiePrefixList;
    /**
     * Keyed by URI equality, so a URI that differs in path or query from a stored key finds
     * nothing.
     */
    private HashMap<URI, List<HttpCookie>> cookieMap;

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a reference to a partly built store.
     */
    private static volatile DictCookieStore mInstance;
    public static final HttpCookie EMPTY = new HttpCookie("EMPTY", null);
    /**
     * This one list instance is what setCookies stores for a null argument, and what get returns
     * for prefix-matched URIs.
     */
    public static final List<HttpCookie> EMPTY_LIST = new ArrayList<HttpCookie>();

    private DictCookieStore() {
        cookieMap = new HashMap<>();
        cookiePrefixList = new ArrayList<>();
        mDictLogin = new HttpCookie("DICT_LOGIN", null);
        mDictSession = new HttpCookie("DICT_SESS", null);
        // YOUDAO_DOMAIN is already set here, because field initializers run before the constructor
        // body.
        mDictLogin.setDomain(YOUDAO_DOMAIN);
        mDictSession.setDomain(YOUDAO_DOMAIN);
        mDictLogin.setVersion(0);
        mDictSession.setVersion(0);
    }
    public static DictCookieStore getInstance() {
        if (mInstance == null) {
            synchronized (DictCookieStore.class) {
                if (mInstance == null) {
                    mInstance = new DictCookieStore();
                }
            }
        }
        return mInstance;
    }
    /**
     * Any URI whose toString starts with this string gets an empty list from get, and this check
     * wins over stored cookies.
     */
    public synchronized void setCookiesEmptyForUriPrefix(String key) {
        cookiePrefixList.add(key);
    }
    /**
     * Replaces any earlier list instead of merging with it. The caller's list is stored by
     * reference.
     */
    public synchronized void setCookies(URI key, List<HttpCookie> cookies) {
        if (cookies == null)
            cookieMap.put(key, EMPTY_LIST);
        else
            cookieMap.put(key, cookies);
    }
    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // A null URI adds the cookie to every list already in the map, skipping lists that already
        // contain an equal cookie. URIs added later do not get it.
        if (uri == null) {
            for (Map.Entry<URI, List<HttpCookie>> entry : cookieMap.entrySet()) {
                List<HttpCookie> value = entry.getValue();
                if (value == null) {
                    value = new ArrayList<HttpCookie>();
                    entry.setValue(value);
                }
                if (!value.contains(cookie)) {
                    value.add(cookie);
                }
            }
        } else {
            // Unlike the null-URI branch, this one adds the cookie even when an equal one is
            // already present.
            List<HttpCookie> value = cookieMap.get(uri);
            if (value == null) {
                value = new ArrayList<HttpCookie>();
                cookieMap.put(uri, value);
            }
            value.add(cookie);
            // HttpCookie equality compares name, domain and path. So this also drops a received
            // cookie that equals a user cookie, before the shared instance is appended again. The
            // result is that each user cookie appears at most once, at the end of the list.
            value.remove(mDictLogin);
            value.remove(mDictSession);
            if (isDictHost(uri)) {
                value.add(mDictLogin);
                value.add(mDictSession);
            }
        }
    }

    /**
     * Lower-cases the host with Locale.ROOT. It matches a host that ends with the dotted domain,
     * or one that equals the domain without its leading dot. A host that only ends in the bare
     * name, without the dot, does not match. A URI with no host never matches.
     */
    private boolean isDictHost(URI uri) {
        String host = uri.getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.endsWith(YOUDAO_DOMAIN) || host.equals(YOUDAO_DOMAIN.substring(1));
    }
    private final String YOUDAO_DOMAIN = ".youdao.com";
    /**
     * The same two objects are placed into many lists, and refreshUserCookies overwrites their
     * values on each read.
     */
    private HttpCookie mDictLogin;
    private HttpCookie mDictSession;
    // URIs without stored cookies get only the login and session cookies, when their host lies in the cookies' domain.
    @Override
    public List<HttpCookie> get(URI uri) {
        // Runs before the prefix check, so the shared cookies hold the current user's values even
        // in lists handed out earlier.
        refreshUserCookies();
        List<HttpCookie> list = EMPTY_LIST;
        String url = uri.toString();
        for (String prefix : cookiePrefixList) {
            if (url.startsWith(prefix)) return list;
        }

        if (cookieMap.containsKey(uri) == false) {
            list = new ArrayList<HttpCookie>();
            if (isDictHost(uri)) {
                list.add(mDictLogin);
                list.add(mDictSession);
            }
        } else
            list = cookieMap.get(uri);
        // An unmodifiable view over the stored list, so later add or remove calls on this URI
        // still show through it.
        return Collections.unmodifiableList(list);
    }

    private void refreshUserCookies() {
        String dictLogin = AppContext.user().getLoginCookie();
        String dictSession = AppContext.user().getSessionCookie();
        mDictLogin.setValue(dictLogin);
        mDictSession.setValue(dictSession);
    }

    @Override
    public List<HttpCookie> getCookies() {
        // Returns only the two user cookies, never the per-URI stored ones.
        refreshUserCookies();
        List<HttpCookie> list = new ArrayList<>();
        list.add(mDictLogin);
        list.add(mDictSession);
        return Collections.unmodifiableList(list);
    }

    @Override
    public List<URI> getURIs() {
        return null;
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        boolean flag = false;
        if (uri == null) {
            for (Map.Entry<URI, List<HttpCookie>> entry : cookieMap.entrySet()) {
                List<HttpCookie> value = entry.getValue();
                if (value != null && value.contains(cookie)) {
                    value.remove(cookie);
                    flag = true;
                }
            }
        } else {
            flag = false;
            if (cookieMap.containsKey(uri)) {
                List<HttpCookie> value = cookieMap.get(uri);
                if (value != null && value.contains(cookie)) {
                    value.remove(cookie);
                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    public boolean removeAll() {
        return false;
    }
}
