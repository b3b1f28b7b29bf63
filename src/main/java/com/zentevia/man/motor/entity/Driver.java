/*
 * Holds one driving-licence record as strings, one per result field. Most fields have both a
 * getter and a setter, id and uid can only be set, and address can only be read.
 */
package com.zentevia.man.motor.entity;

/**
 * A driving-licence query result, filled by hand from the server JSON.
 */
public class Driver {
    private String id;
    private String uid;
    private String name;
    private String idcard;
    /**
     * quasiDrivingType, startDate, termoFvalidity and firstIssueDate keep the server text
     * unchanged; no dates are parsed in this class.
     */
    private String quasiDrivingType;
    private String startDate;
    private String termoFvalidity;
    private String firstIssueDate;
    /**
     * scoring is a string, so comparing or adding values requires parsing it first.
     */
    private String scoring;
    /**
     * driver_status holds the text as sent by the server; this class gives no meaning to its
     * values.
     */
    private String driver_status;
    private String addtime;
    /**
     * No setter exists for address, so within this class it can only be read through getAddress.
     */
    private String address;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getQuasiDrivingType() {
        return quasiDrivingType;
    }

    public void setQuasiDrivingType(String quasiDrivingType) {
        this.quasiDrivingType = quasiDrivingType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTermoFvalidity() {
        return termoFvalidity;
    }

    public void setTermoFvalidity(String termoFvalidity) {
        this.termoFvalidity = termoFvalidity;
    }

    public String getFirstIssueDate() {
        return firstIssueDate;
    }

    public void setFirstIssueDate(String firstIssueDate) {
        this.firstIssueDate = firstIssueDate;
    }

    public String getScoring() {
        return scoring;
    }

    public void setScoring(String scoring) {
        this.scoring = scoring;
    }

    public String getDriver_status() {
        return driver_status;
    }

    public void setDriver_status(String driver_status) {
        this.driver_status = driver_status;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAddress() {
        return address;
    }

}
