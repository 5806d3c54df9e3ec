/*
 * Holds one update-check result as Gson reads it from the JSON keys ver, url, desc, versionname,
 * title and isforce. The getters expose these fields, turning the version into an int and isforce
 * into a flag.
 */
package com.example.update.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateData implements Serializable {

    @SerializedName("ver")
    private String newVersion;
    @SerializedName("url")
    private String downloadUrl;
    @SerializedName("desc")
    private String updateVersionInfo;
    @SerializedName("versionname")
    private String versionname;// 更新版本名
    @SerializedName("title")
    private String title;// 更新标题
    @SerializedName("isforce")
    private int isforce;// 是否强制更新 0 强制更新   1 不强制更新
    private boolean update = true;

    private String rightButton="";

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getNewVersion() {
        // Parses ver as a decimal int, so "12" gives 12. A missing or non-numeric ver makes
        // valueOf throw NumberFormatException.
        return Integer.valueOf(newVersion);
    }

    public String getUpdateVersionInfo() {
        return updateVersionInfo;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getTitle() {
        return title;
    }
    public boolean isForce(){
        // Only 0 means forced. An isforce absent from the JSON keeps the int default 0, so it
        // reads as forced.
        return isforce==0;
    }

    public boolean isUpdate() {
        return update;
    }

    public String getRightButton() {
        return rightButton;
    }

    @Override
    public String toString() {
        return "UpdateData{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", newVersion=" + newVersion +
                '}';
    }
}
