/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi.expose;

public class OnePassLoginTicket {
    private final String ticket;
    private final String mobile;

    public OnePassLoginTicket(String ticket, String mobile) {
        this.ticket = ticket;
        this.mobile = mobile;
    }

    public String getTicket() {
        return ticket;
    }

    public String getMobile() {
        return mobile;
    }
}
