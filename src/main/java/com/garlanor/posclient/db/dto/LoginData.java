package com.garlanor.posclient.db.dto;

/**
 * The stored login of one user: phone (the user name), password and PIN.
 */
public class LoginData {
    private String phone;
    private String pass;
    private String pin;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** The user name, which is the phone column of the store. */
    public String getUser() {
        return phone;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
