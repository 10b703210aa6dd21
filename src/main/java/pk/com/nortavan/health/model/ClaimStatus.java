/*
 * Holds one claim row read from JSON by Gson. Each @SerializedName ties a private field to an
 * upper-case key such as CLAIM_NO or TOT_CLAIM, and Gson fills the fields directly, so the setters
 * matter only to code that builds or edits records. Every value, amounts and dates included, stays
 * a String exactly as received. A key missing from the reply leaves its field null.
 */
package pk.com.nortavan.health.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimStatus {
    @SerializedName("INT_DATE")
    @Expose
    private String intDate;

    public String getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    @SerializedName("CLAIM_NO")
    @Expose
    private String claimNo;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    @SerializedName("PATIENT_NAME")
    @Expose
    private String patientName;

    public String getTotClaim() {
        return totClaim;
    }

    public void setTotClaim(String totClaim) {
        this.totClaim = totClaim;
    }

    @SerializedName("TOT_CLAIM")
    @Expose
    private String totClaim;

    public String getClaimPaid() {
        return claimPaid;
    }

    public void setClaimPaid(String claimPaid) {
        this.claimPaid = claimPaid;
    }

    @SerializedName("CLAIM_PAID")
    @Expose
    private String claimPaid;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("STATUS")
    @Expose
    private String status;


    public String getIntDate() {
        return intDate;
    }

    public void setIntDate(String intDate) {
        this.intDate = intDate;
    }

}
