package com.jalsanix.earn.reward.win.async.models;

/**
 * Encrypted envelope of every API reply.
 */
public class M_Win_ApiMainResponse {
    private String encrypt;

    public String getEncrypt() {
        return encrypt;
    }
}
