/*
 * Web page activity whose JS handler closes the page and opens the camera exam flow.
 */
package com.youdao.wisdom;

import com.youdao.baseapp.AppContext;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.wisdom.component.WisdomOralMessenger;

public class SupportTypeActivity extends WisdomWebActivity {
    @JsBridgeInterface
    public BaseJsHandler startOcrCorrect() {
        return new BaseJsHandler() {
            @Override
            public void handle(Message message) {
                // Closing this page and starting the camera flow are both posted to the UI thread.
                // The flow is started with the app's current activity context instead of this
                // finishing page.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        WisdomOralMessenger.Companion.getInstance().goToCameraExam(AppContext.extension().getActivityContext(),"oral_question_page");
                    }
                });
            }
        };
    }
}
