/*
 * Process-wide holder for one ApiMonitorListener, built with the lazy holder idiom. The single
 * instance is created on the first newInstance call and returned on every call after that, despite
 * the method's name.
 */
package com.youdao.luna.speaker;

import com.youdao.luna.speaker.callbacks.ApiMonitorListener;

public class PronounceHelper {

       private ApiMonitorListener listener;

       public static PronounceHelper newInstance() {
               return PronounceHelperHolder.helper;
       }

       private static class PronounceHelperHolder {
               private static PronounceHelper helper = new PronounceHelper();
       }

       private PronounceHelper() {
               //do nothing
       }

       public void setApiMonitorListener(ApiMonitorListener listener) {
               this.listener = listener;
       }

       public ApiMonitorListener getListener() {
               return listener;
       }
}
