/*
 * Holds the id and email of a user who shared documents, as two plain strings that read null until
 * set.
 */
package com.raldavo.milkeyway.util;

public class SharedDocPojo {

    private String senderId;
    private String senderEmail;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }
}
