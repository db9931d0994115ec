/*
 * Holds a single phone number that is set at construction and can be replaced through its setter.
 */
package com.dalralix.tcwkit.user;

public class BasePhoneUser {
    private String phone;

    public BasePhoneUser(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
