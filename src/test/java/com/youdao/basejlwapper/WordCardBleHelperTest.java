/*
 * Checks the reply frames read from the word card and the user check built on them. bindUserReply
 * builds a bind-user reply by hand. The first test feeds it the upper-cased MD5 of the logged-in
 * id, then the digest of another id, and checkUser4Plus must accept only the first. The other
 * tests cover a frame too short to hold an id and a device-info reply written with toByteMsg and
 * read back with initByByteMsg.
 */
package com.youdao.basejlwapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.youdao.baseapp.utils.MD5Utils;
import com.youdao.basejlwapper.msg.plus.GetBingUserResultMsg;
import com.youdao.basejlwapper.msg.plus.GetDeviceInfoResultMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** The BLE link layer's device-ownership check and the device replies it reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WordCardBleHelperTest {

    /**
     * Builds 34 bytes: byte 0 is 36, byte 1 stays zero, and the id's ASCII bytes start at index 2.
     * The id is cut at 32 bytes, so a 32-character hex digest fills the rest exactly, while a
     * shorter id leaves trailing zeros.
     */
    private static byte[] bindUserReply(String userId) {
        byte[] frame = new byte[34];
        frame[0] = 36;
        byte[] id = userId.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(id, 0, frame, 2, Math.min(id.length, 32));
        return frame;
    }

    @Test
    public void boundUserMustBeTheLoggedInUser() {
        WordCardBleHelper helper = WordCardBleHelper.Companion.getInstance();
        String yid = "user-42";
        String md5 = MD5Utils.getStringMD5(yid);

        GetBingUserResultMsg reply = new GetBingUserResultMsg();
        // The reply holds the upper-cased digest of user-42, while checkUser4Plus gets the plain
        // id and the id read from the reply.
        reply.initByByteMsg(bindUserReply(md5.toUpperCase()));
        assertTrue(reply.isMsgTypeRight());
        assertEquals(md5.toUpperCase(), reply.getUserId());
        assertTrue(helper.checkUser4Plus(yid, reply.getUserId()));

        // The same reply object is reused with a digest of a different id, which must be rejected.
        reply.initByByteMsg(bindUserReply(MD5Utils.getStringMD5("someone-else")));
        assertFalse(helper.checkUser4Plus(yid, reply.getUserId()));
    }

    @Test
    public void shortBindReplyLeavesNoUserAndFailsTheCheck() {
        GetBingUserResultMsg reply = new GetBingUserResultMsg();
        // Only four bytes arrive, so just two id characters follow the header, and the reply
        // yields an empty id rather than ab.
        reply.initByByteMsg(new byte[]{36, 0, 'a', 'b'});
        assertEquals("", reply.getUserId());
        // An empty id is rejected for user-42.
        assertFalse(WordCardBleHelper.Companion.getInstance().checkUser4Plus("user-42", reply.getUserId()));
    }

    @Test
    public void deviceInfoReplyKeepsItsFieldsAcrossTheWire() {
        GetDeviceInfoResultMsg sent = new GetDeviceInfoResultMsg();
        // initMsgTypeRight marks the message as this reply type, so the reader's type check passes
        // after the round trip.
        sent.initMsgTypeRight();
        sent.setDeviceSn("YDK2024000123");
        sent.setVersion("1.2.3");
        sent.setDeviceType("wordcard-plus");
        sent.setBattery(87);
        sent.setAvailableStoreSpace(4096);

        GetDeviceInfoResultMsg read = new GetDeviceInfoResultMsg();
        // Reading the bytes that toByteMsg wrote must restore every field: serial, version and
        // type strings, battery 87 and storage 4096.
        read.initByByteMsg(sent.toByteMsg());
        assertTrue(read.isMsgTypeRight());
        assertEquals("YDK2024000123", read.getDeviceSn());
        assertEquals("1.2.3", read.getVersion());
        assertEquals("wordcard-plus", read.getDeviceType());
        assertEquals(87, read.getBattery());
        assertEquals(4096, read.getAvailableStoreSpace());
    }
}
