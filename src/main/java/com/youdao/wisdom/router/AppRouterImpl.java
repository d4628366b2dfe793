/*
 * Implements the module router contract by forwarding each request to a static launcher on the
 * target activity, so callers reach these screens through the router interface instead of naming
 * the activities. Three methods start screens directly. openMainPage only builds and returns an
 * Intent. dispatchDeepLink wraps a raw URI string in an Intent and hands it to the deep-link
 * dispatcher.
 */
package com.youdao.wisdom.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.youdao.baseapp.AppContext;
import com.youdao.luna.businessbase.utils.LogUtils;
import com.youdao.luna.router.consts.BusinessEnum;
import com.youdao.luna.router.provider.ModuleAppRouter;
import com.youdao.wisdom.ChildProfileInfoActivity;
import com.youdao.wisdom.LabelEditActivity;
import com.youdao.wisdom.MainActivity;
import com.youdao.wisdom.UserProfileInfoActivity;
import com.youdao.wisdom.deeplink.DeepLinkWisdom;

import java.util.ArrayList;

public class AppRouterImpl implements ModuleAppRouter {


    /**
     * Does nothing, so no setup is needed before the other methods are called.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void openChildDetailPage(Context context, String userId, String nickName) {
        ChildProfileInfoActivity.goChildInfoActivity(context, userId, nickName);
    }

    @Override
    public void openParentDetailPage(Context context) {
        UserProfileInfoActivity.goUserInfoActivity(context);
    }

    @Override
    public void openLabelEditPage(Activity context, String type, ArrayList<String> data, int position, BusinessEnum businessType) {
        LabelEditActivity.start(context, type, data, position, businessType);
    }

    /**
     * Returns null while the app is in the foreground, so callers must null-check the result. Only
     * when the app is in the background do they get the main activity's Intent, which is returned
     * without being started.
     */
    @Override
    public Intent openMainPage(Context context) {
        LogUtils.d("Youdao", "current activity:" + AppContext.extension().isAppBackground());
        if (!AppContext.extension().isAppBackground()) {
            return null;
        }
        return MainActivity.getMainIntent(context);
    }

    @Override
    public void dispatchDeepLink(Context context, String data) {
        // The Intent carries only the parsed URI as its data, with no action or component set; the
        // dispatcher works from that data alone.
        Intent intent = new Intent();
        intent.setData(Uri.parse(data));
        DeepLinkWisdom.INSTANCE.dispatch(context, intent);
    }
}
