/*
 * Forwards statistics to LogHelper, turning a parameter map into an event name plus the remaining
 * parameters, with the user's yid added as wisdomyid.
 */
package com.youdao.wisdom.component

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.SimpleStats

import org.json.JSONObject

object WisdomStats : SimpleStats() {

    private const val TYPE_SHOW = "show"
    private const val TYPE_ACTION = "action"

    override fun doApiStatistics(jsonObject: JSONObject?) {
        LogHelper.getInstance().doApiEvent(jsonObject)
    }

    override fun doStatistics(params: MutableMap<String, *>?) {
        if (params == null) return

        val param = HashMap<String, Any>()
        @Suppress("UNCHECKED_CAST")
        param.putAll(params as Map<String, Any>)
        param["wisdomyid"] = AppContext.user().yid
        // A show or action key names the event: {show=home, from=a} is sent as "show_home" with
        // from and wisdomyid.
        if (param.containsKey(TYPE_SHOW) || param.containsKey(TYPE_ACTION)) {
            //删除长字段，并获取长字段值
            var longKey = param.remove(TYPE_SHOW)
            if (longKey != null) {
                //打点时使用短字段
                LogHelper.getInstance().doEvent(TYPE_SHOW + "_" + longKey, param)
                return
            }

            longKey = param.remove(TYPE_ACTION)
            if (longKey != null) {
                //打点时使用短字段
                LogHelper.getInstance().doEvent(TYPE_ACTION + "_" + longKey, param)
                return
            }
        }

        if (param.isEmpty()) return

        // Otherwise the first entry in the HashMap's iteration order becomes the event name as
        // key_value and is removed from the parameters.
        val iter: MutableIterator<*> = param.entries.iterator()
        //获取并移除第一个Entry
        val entry = iter.next() as Map.Entry<*, *>
        iter.remove()

        LogHelper.getInstance().doEvent(entry.key.toString() + "_" + entry.value, param)
    }
}
