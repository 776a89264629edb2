/*
 * Holds eight database-mapped fields, seven strings and one int, plus an int key kept out of the
 * mapping. The database mapper fills the fields through the public setters and reads them through
 * the getters. The no-argument constructor, which the mapper needs to build instances, sets every
 * string to empty and both ints to 0, so fields missing from a record read as empty rather than
 * null.
 */
package com.dallevio.apps.utilities.latestgames.model;

import com.google.firebase.database.Exclude;

import java.io.Serializable;

public class YoububeModel implements Serializable {
    private String ch;
    private String ct;
    private String d;
    private String ft;
    /**
     * The one mapped number; the mapper converts the stored value to int.
     */
    private int p;
    private String t;
    private String th;
    private String v;
    /**
     * Excluded from Firebase mapping, so key is never read from or written to the database and
     * stays 0 unless set. The mapper goes by the public getter and setter, which carry the mark.
     */
    @Exclude
    private int key;

    public YoububeModel(){

        this.ch= "";
        this.ct= "";
        this.d= "";
        this.ft= "";
        this.p=0;
        this.t= "";
        this.th= "";
        this.v= "";
        this.key=0;
    }

    public String getCh() {
        return ch;
    }

    public String getCt() {
        return ct;
    }

    public String getD() {
        return d;
    }

    public String getFt() {
        return ft;
    }

    @Exclude
    public int getKey() {
        return key;
    }

    public int getP() {
        return p;
    }

    public String getT() {
        return t;
    }

    public String getTh() {
        return th;
    }

    public String getV() {
        return v;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setFt(String ft) {
        this.ft = ft;
    }

    @Exclude
    public void setKey(int key) {
        this.key = key;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTh(String th) {
        this.th = th;
    }

    public void setV(String v) {
        this.v = v;
    }


}
