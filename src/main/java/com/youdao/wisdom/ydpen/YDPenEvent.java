/*
 * Event carrying a pen battery value or a word; the state picks which field the two-argument
 * constructor fills, and the three-argument constructor fills both.
 */
package com.youdao.wisdom.ydpen;

public class YDPenEvent {
    public static final int STATE_BATTERY = 0;
    public static final int STATE_WORD = 1;

    public String battery;
    public String word;
    int state = STATE_BATTERY;

    public YDPenEvent(int state, String content) {
        this.state = state;
        if (state == STATE_BATTERY){
            this.battery=content;
        }else this.word=content;
    }

    public YDPenEvent(int state, String content,String battery) {
        this.state = state;
        this.word=content;
        this.battery = battery;
    }
}
