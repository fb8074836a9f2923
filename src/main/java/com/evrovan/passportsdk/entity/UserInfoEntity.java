/*
 * Carries profile data for one account between Android components through a Parcel. Fields are
 * public and also reachable by getters and setters. writeToParcel and the Parcel constructor must
 * handle the same seven fields in the same order. Because infotime is not written, an unparceled
 * copy always has infotime null.
 */
package com.evrovan.passportsdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * sgid          用户ID
 * userid        第三方登录账号ID
 * uniqname      第三方账号昵称
 * gender        性别
 * avataurl      用户头像地址
 * packageName   来源包名
 * infotime      用户信息更新时间（不写入Parcel）
 * accouttype    第三方账户类型
 */
public class UserInfoEntity implements Parcelable {

    public String sgid;
    public String userid;
    public String uniqname;
    /**
     * A primitive int, so an unset gender reads as 0 rather than null.
     */
    public int gender;
    public String avataurl;
    public String accouttype;
    /**
     * Boxed Long: getInfotime can return null, for example on any unparceled copy, and unboxing it
     * into a long then throws NullPointerException.
     */
    public Long infotime;
    public String packageName;

    public String getAccouttype() {
        return accouttype;
    }

    public void setAccouttype(String accouttype) {
        this.accouttype = accouttype;
    }

    public String getAvataurl() {
        return avataurl;
    }

    public void setAvataurl(String avataurl) {
        this.avataurl = avataurl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Long getInfotime() {
        return infotime;
    }

    public void setInfotime(Long infotime) {
        this.infotime = infotime;
    }

    public String getSgid() {
        return sgid;
    }

    public void setSgid(String sgid) {
        this.sgid = sgid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUniqname() {
        return uniqname;
    }

    public void setUniqname(String uniqname) {
        this.uniqname = uniqname;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Android looks up a static field with exactly this name to rebuild objects from a Parcel; it
     * delegates to the Parcel constructor below.
     */
    public static final Creator<UserInfoEntity> CREATOR = new Creator<UserInfoEntity>() {
        @Override
        public UserInfoEntity createFromParcel(Parcel source) {
            return new UserInfoEntity(source);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {
            return new UserInfoEntity[size];
        }
    };

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this is needed
     * for plain new UserInfoEntity().
     */
    public UserInfoEntity(){

    }

    @Override
    public int describeContents() {
        // 0 means no special content such as file descriptors is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: four values (three strings and then the int gender),
        // followed by avataurl, accouttype and packageName.
        dest.writeString(sgid);
        dest.writeString(userid);
        dest.writeString(uniqname);
        dest.writeInt(gender);
        dest.writeString(avataurl);
        dest.writeString(accouttype);
        dest.writeString(packageName);
    }

    /**
     * Reads must mirror writeToParcel exactly; swapping any two reads shifts every later value
     * into the wrong field, and reading gender out of place misreads the stream.
     */
    public UserInfoEntity(Parcel in){
        this.sgid = in.readString();
        this.userid = in.readString();
        this.uniqname = in.readString();
        this.gender = in.readInt();
        this.avataurl = in.readString();
        this.accouttype = in.readString();
        this.packageName = in.readString();
    }
}
