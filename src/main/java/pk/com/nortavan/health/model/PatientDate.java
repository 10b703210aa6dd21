/*
 * Carries one record of the list reply that SelectPatient maps with Gson and hands to its adapter.
 * Each private String field is bound to an upper-case JSON key by @SerializedName. Gson writes the
 * fields directly by reflection, so keys absent from the reply stay null and extra keys are
 * ignored. The getter and setter pairs only read and replace these strings; nothing is parsed,
 * checked or converted.
 */
package pk.com.nortavan.health.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatientDate {

    @SerializedName("DOB_DATE")
    @Expose
    private String dobDate;

    @SerializedName("SEX")
    @Expose
    private String sex;

    public String getDobDate() {
        return dobDate;
    }

    public void setDobDate(String dobDate) {
        this.dobDate = dobDate;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * AGE is stored as the text the server sends; it is not computed here from either date field.
     */
    @SerializedName("AGE")
    @Expose
    private String age;

    public String getFolioNo() {
        return folioNo;
    }

    public void setFolioNo(String folioNo) {
        this.folioNo = folioNo;
    }

    @SerializedName("FOLIO_NO")
    @Expose
    private String folioNo;

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    @SerializedName("CAT")
    @Expose
    private String cat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("NAME")
    @Expose
    private String name;

    public String getDesig() {
        return desig;
    }

    public void setDesig(String desig) {
        this.desig = desig;
    }

    @SerializedName("DESIG")
    @Expose
    private String desig;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    @SerializedName("RELATION")
    @Expose
    private String relation;

    public String getOffRegion() {
        return offRegion;
    }
    public void setOffRegion(String offRegion) {
        this.offRegion = offRegion;
    }
    @SerializedName("OFF_REGION")
    @Expose
    private String offRegion;

    public String getDob() {
        return dob;
    }
    public void setDob(String dob) {
        this.dob = dob;
    }
    @SerializedName("DOB")
    @Expose
    private String dob;

    public String getNicno() {
        return nicno;
    }

    public void setNicno(String nicno) {
        this.nicno = nicno;
    }

    @SerializedName("NICNO")
    @Expose
    private String nicno;

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * ACTIVE stays raw text, so any test on it has to match the server's exact spelling and case.
     */
    @SerializedName("ACTIVE")
    @Expose
    private String active;

    public String getWef() {
        return wef;
    }

    public void setWef(String wef) {
        this.wef = wef;
    }

    @SerializedName("WEF")
    @Expose
    private String wef;

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    /**
     * POLICY_NO and FOLIO_NO use the same names as the request fields SelectPatient sends, but it
     * reads those values from preferences, not from these objects.
     */
    @SerializedName("POLICY_NO")
    @Expose
    private String policyNo;

    public String getNameInsured() {
        return nameInsured;
    }

    public void setNameInsured(String nameInsured) {
        this.nameInsured = nameInsured;
    }

    @SerializedName("NAME_INSURED")
    @Expose
    private String nameInsured;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    @SerializedName("USRID")
    @Expose
    private String usrid;
}
