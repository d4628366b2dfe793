/*
 * Activity with no members of its own; all its behavior comes from WXCallbackActivity.
 */
package com.youdao.wisdom.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity :WXCallbackActivity(){
}
