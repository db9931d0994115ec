/*
 * Holds a signed-in account's id, phone, user name, nick name, gender, token and token expiry as
 * plain fields with getters and setters. Nothing is checked or derived, so every field stays null
 * until it is set.
 */
package com.dalralix.tcwkit.user;

import java.util.Date;

/**
 * A signed-in account as the server answers it; tokenExpireTime comes as milliseconds.
 */
public class User {
    private String id;
    private String phone;
    private String userName;
    private String nickName;
    /**
     * Boxed, so a missing gender stays null instead of defaulting to zero.
     */
    private Integer gender;
    private String token;
    /**
     * Stored as a Date, so an expiry check compares it with the current time; a null value means
     * no expiry was given.
     */
    private Date tokenExpireTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Date getTokenExpireTime() {
        return tokenExpireTime;
    }

    public void setTokenExpireTime(Date tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime;
    }
}
