/*
 * Holds one diagnostic record shared with another user: who received it, when it was shared, and
 * the visit's date, month, summary and file URL. All six are plain strings with getter and setter
 * pairs and no validation, so unset values read as null and the dates stay as unparsed text.
 */
package com.raldavo.milkeyway.util;

public class DiagnosticSharedRecordPojo {

    /**
     * The reciver spelling is part of the accessor names, so callers of getReciverEmail and
     * setReciverEmail depend on it as written.
     */
    private String reciverEmail;
    private String sharedOnDate;
    private String diagnosticDateofVisit;
    private String diagnosticMonth;
    private String diagnosticSummaryofVisit;
    private String diagnosticFileUrl;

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

    public String getDiagnosticDateofVisit() {
        return diagnosticDateofVisit;
    }

    public void setDiagnosticDateofVisit(String diagnosticDateofVisit) {
        this.diagnosticDateofVisit = diagnosticDateofVisit;
    }

    public String getDiagnosticMonth() {
        return diagnosticMonth;
    }

    public void setDiagnosticMonth(String diagnosticMonth) {
        this.diagnosticMonth = diagnosticMonth;
    }

    public String getDiagnosticSummaryofVisit() {
        return diagnosticSummaryofVisit;
    }

    public void setDiagnosticSummaryofVisit(String diagnosticSummaryofVisit) {
        this.diagnosticSummaryofVisit = diagnosticSummaryofVisit;
    }

    public String getDiagnosticFileUrl() {
        return diagnosticFileUrl;
    }

    public void setDiagnosticFileUrl(String diagnosticFileUrl) {
        this.diagnosticFileUrl = diagnosticFileUrl;
    }
}
