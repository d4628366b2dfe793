/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Friends of the logged-in account, kept in memory; a direct add always succeeds. */
public class FriendService {
    private final Set<String> friends = new LinkedHashSet<>();
    private final Set<String> muted = new HashSet<>();

    public InvocationFuture<Void> addFriend(AddFriendData data) {
        friends.add(data.getAccount());
        return InvocationFuture.success(null);
    }

    public InvocationFuture<Void> deleteFriend(String account, boolean deleteAlias) {
        friends.remove(account);
        return InvocationFuture.success(null);
    }

    public List<String> getFriendAccounts() {
        return new ArrayList<>(friends);
    }

    public boolean isMyFriend(String account) {
        return friends.contains(account);
    }

    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        if (notify) {
            muted.remove(account);
        } else {
            muted.add(account);
        }
        return InvocationFuture.success(null);
    }

    public boolean isNeedMessageNotify(String account) {
        return !muted.contains(account);
    }
}
