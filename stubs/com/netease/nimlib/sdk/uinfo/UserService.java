/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** User profiles known locally; fetching an unknown account gives a profile with only its account. */
public class UserService {
    private final Map<String, NimUserInfo> users = new HashMap<>();

    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        if (accounts != null) {
            for (String account : accounts) {
                NimUserInfo info = users.get(account);
                if (info == null) {
                    info = new NimUserInfo(account, account, null);
                    users.put(account, info);
                }
                list.add(info);
            }
        }
        return InvocationFuture.success(list);
    }

    public void putUserInfo(NimUserInfo info) {
        users.put(info.getAccount(), info);
    }
}
