/*
 * Mutable holder for a name and a phone number. Its toString joins both values between decoded
 * label text, a quote after each value, and a closing brace.
 */
package com.syvetor.business.bean;

import com.syvetor.vipgift.StringDecoder;

public class PhoneDto {
    private String name;
    private String telPhone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    @Override
    public String toString() {
        // A null field is printed as the text null, because string concatenation converts it.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                name + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                telPhone + '\'' +
                '}';
    }
}
