// Stand-in for com.heytap.msp.push.mode.DataMessage of the OPPO (Heytap) push SDK (not served): a
// pass-through message.
package com.heytap.msp.push.mode;

public class DataMessage {
}
