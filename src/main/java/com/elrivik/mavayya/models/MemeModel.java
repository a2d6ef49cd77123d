/*
 * Holds a record of title, description, image path, creation string, id, status and share count,
 * with a getter and setter for each field. The fields tmImagepath and tmImagePath differ only in
 * case and are separate fields. The three-argument constructor fills tmImagepath and the
 * four-argument one fills tmImagePath, so read the path through the getter that matches the
 * constructor used.
 */
package com.elrivik.mavayya.models;

public class MemeModel {

    public String tmTitle;
    public String tmDesc;
    public String tmImagepath;
    public String tmCreatedOn;
    /**
     * Neither constructor sets tmID, so it stays 0 until setTmID is called.
     */
    public int tmID;
    public String tmImagePath;
    public String tmStatus;
    public String tmShares;

    /**
     * Leaves tmImagePath, tmCreatedOn, tmStatus and tmShares null. Read the path given here with
     * getTmImagepath.
     */
    public MemeModel(String tmTitle, String tmDesc, String tmImagepath) {
        this.tmTitle = tmTitle;
        this.tmDesc = tmDesc;
        this.tmImagepath = tmImagepath;
    }

    public String getTmCreatedOn() {
        return tmCreatedOn;
    }

    public String getTmDesc() {
        return tmDesc;
    }

    public String getTmTitle() {
        return tmTitle;
    }

    public int getTmID() {
        return tmID;
    }

    public String getTmImagePath() {
        return tmImagePath;
    }

    public String getTmImagepath() {
        return tmImagepath;
    }

    public String getTmShares() {
        return tmShares;
    }

    public String getTmStatus() {
        return tmStatus;
    }

    public void setTmCreatedOn(String tmCreatedOn) {
        this.tmCreatedOn = tmCreatedOn;
    }

    public void setTmDesc(String tmDesc) {
        this.tmDesc = tmDesc;
    }

    public void setTmTitle(String tmTitle) {
        this.tmTitle = tmTitle;
    }

    public void setTmImagepath(String tmImagepath) {
        this.tmImagepath = tmImagepath;
    }

    public void setTmID(int tmID) {
        this.tmID = tmID;
    }

    public void setTmImagePath(String tmImagePath) {
        this.tmImagePath = tmImagePath;
    }

    public void setTmStatus(String tmStatus) {
        this.tmStatus = tmStatus;
    }

    public void setTmShares(String tmShares) {
        this.tmShares = tmShares;
    }

    /**
     * Leaves tmImagepath, tmStatus and tmShares null and tmID at 0, so getTmImagepath returns null
     * for objects built here.
     */
    public MemeModel(String tmTitle, String tmDesc, String tmImagePath, String tmCreatedOn) {
        this.tmTitle = tmTitle;
        this.tmDesc = tmDesc;
        this.tmImagePath = tmImagePath;
        this.tmCreatedOn = tmCreatedOn;
    }
}
