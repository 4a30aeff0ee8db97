/*
 * Holds one prescription record shared with another user: who received it, when it was shared, and
 * the visit's date, month, summary and file URL. All six are plain strings with getter and setter
 * pairs and no validation, so unset values read as null and the dates stay as unparsed text.
 */
package com.raldavo.milkeyway.util;

public class PrescriptionSharedRecordPojo {

    /**
     * The reciver spelling is part of the accessor names, so callers of getReciverEmail and
     * setReciverEmail depend on it as written.
     */
    private String reciverEmail;
    private String sharedOnDate;
    private String prescriptionDateofVisit;
    private String prescriptionMonth;
    private String prescriptionSummaryofVisit;
    private String prescriptionFileUrl;

    public String getReciverEmail() {
        return reciverEmail;
    }

    public void setReciverEmail(String reciverEmail) {
        this.reciverEmail = reciverEmail;
    }

    public String getSharedOnDate() {
        return sharedOnDate;
    }

    public void setSharedOnDate(String sharedOnDate) {
        this.sharedOnDate = sharedOnDate;
    }

    public String getPrescriptionDateofVisit() {
        return prescriptionDateofVisit;
    }

    public void setPrescriptionDateofVisit(String prescriptionDateofVisit) {
        this.prescriptionDateofVisit = prescriptionDateofVisit;
    }

    public String getPrescriptionMonth() {
        return prescriptionMonth;
    }

    public void setPrescriptionMonth(String prescriptionMonth) {
        this.prescriptionMonth = prescriptionMonth;
    }

    public String getPrescriptionSummaryofVisit() {
        return prescriptionSummaryofVisit;
    }

    public void setPrescriptionSummaryofVisit(String prescriptionSummaryofVisit) {
        this.prescriptionSummaryofVisit = prescriptionSummaryofVisit;
    }

    public String getPrescriptionFileUrl() {
        return prescriptionFileUrl;
    }

    public void setPrescriptionFileUrl(String prescriptionFileUrl) {
        this.prescriptionFileUrl = prescriptionFileUrl;
    }
}
