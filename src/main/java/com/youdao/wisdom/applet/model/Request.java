/*
 * Describes one applet network call: path, HTTP method, signing options and parameters. Apart from
 * path, fields have only getters here; AppletRequest.request reads method, needSign, signVersion
 * and params to build and dispatch the call.
 */
package com.youdao.wisdom.applet.model;

import java.util.ArrayList;
import java.util.HashMap;

public class Request {
    /**
     * A signVersion equal to this selects the v3 signing scheme; any other value, null included,
     * uses the single sign parameter.
     */
    public static final String VERSION_3 = "3";
    private String path;
    private String method;
    private boolean needSign;
    private String product;
    private String keyid;
    private boolean needDecode;
    private HashMap<String, String> params;
    private ArrayList<String> image;
    private String signVersion;
    private ArrayList<String> signKeys;

    public String getPath() {
        return path;
    }

    public String getMethod() {
        return method;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public String getProduct() {
        return product;
    }

    public String getKeyid() {
        return keyid;
    }

    public boolean isNeedDecode() {
        return needDecode;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public ArrayList<String> getImage() {
        return image;
    }

    public String getSignVersion() {
        return signVersion;
    }

    public ArrayList<String> getSignKeys() {
        return signKeys;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * AppletRequest compares these names case-insensitively; any other method value fails the
     * request.
     */
    public static class Method {
        public static final String GET = "GET";
        public static final String POST = "POST";
    }
}
