/*
 * Holds one pregnancy record: its id, the owning user's id, the updated-on date, the visit date,
 * month, summary and image, all plain strings with getters and setters. In the tests, strUpdatedOn
 * is the text shown in the row, and strId is the value collected when the row is ticked for
 * sharing.
 */
package com.raldavo.milkeyway.util;

public class PregnancyPojo {

    private String strId;
    private String strUserId;
    private String strUpdatedOn;
    private String strDate;
    private String strMonth;
    private String strSummary;
    private String strImage;

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getStrUserId() {
        return strUserId;
    }

    public void setStrUserId(String strUserId) {
        this.strUserId = strUserId;
    }

    public String getStrUpdatedOn() {
        return strUpdatedOn;
    }

    public void setStrUpdatedOn(String strUpdatedOn) {
        this.strUpdatedOn = strUpdatedOn;
    }

    public String getStrDate() {
        return strDate;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public String getStrMonth() {
        return strMonth;
    }

    public void setStrMonth(String strMonth) {
        this.strMonth = strMonth;
    }

    public String getStrSummary() {
        return strSummary;
    }

    public void setStrSummary(String strSummary) {
        this.strSummary = strSummary;
    }

    public String getStrImage() {
        return strImage;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }
}
