package com.youdao.oralloginsdk.utils;

/**
 * The account server's answer to an "rp" request: the public key (pc) to encrypt the login with
 * and the class code (pci) that goes into the login URL.
 */
public class RpResult {
    private final String pc;
    private final String pci;

    public RpResult(String pc, String pci) {
        this.pc = pc;
        this.pci = pci;
    }

    public String getPc() {
        return pc;
    }

    public String getPci() {
        return pci;
    }
}
