/*
 * Plain holder for one language entry: display name, code, an int flag and a checked state. The
 * constructor leaves checkLang false, so an entry stays unchecked until setlanguageCheck(true) is
 * called.
 */
package com.torlevik.meetingcall.videocall.Language;

public class Lang_Model {

    private String lName;
    private String lCode;
    private boolean checkLang;

    private int bannerFlag;

    public Lang_Model(String lName, String lCode, int flag) {
        this.lName = lName;
        this.lCode = lCode;
        this.bannerFlag = flag;


    }

    public int getBannerFlag() {
        return bannerFlag;
    }

    public String getlCode() {
        return lCode;
    }

    public String getlName() {
        return lName;
    }

    public boolean islanguageCheck() {
        return checkLang;
    }

    public void setBannerFlag(int bannerFlag) {
        this.bannerFlag = bannerFlag;
    }

    public void setlCode(String lCode) {
        this.lCode = lCode;
    }

    public void setlName(String lName) {
        this.lName = lName;
    }

    public void setlanguageCheck(boolean checkLang) {
        this.checkLang = checkLang;
    }
}
