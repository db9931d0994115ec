/*
 * A plain holder for an account's user name, psw and phone. All three are given to the constructor
 * and each can be replaced through its setter. No value is checked, and null is accepted for each.
 */
package com.dalralix.tcwkit.user;

public class BaseUser {
    private String userName;
    private String psw;
    private String phone;

    public BaseUser(String userName, String psw, String phone) {
        this.userName = userName;
        this.psw = psw;
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
