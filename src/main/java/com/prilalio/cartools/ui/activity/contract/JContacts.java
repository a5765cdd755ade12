package com.prilalio.cartools.ui.activity.contract;

/**
 * 通讯录里的一条联系人：姓名和手机号。
 */
public class JContacts {

    private String jName;
    private String jPhoneNumber;

    public String getjName() {
        return jName;
    }

    public void setjName(String jName) {
        this.jName = jName;
    }

    public String getjPhoneNumber() {
        return jPhoneNumber;
    }

    public void setjPhoneNumber(String jPhoneNumber) {
        this.jPhoneNumber = jPhoneNumber;
    }

    /**
     * 同 {@link #getjPhoneNumber()}
     */
    public String getPhoneNumber() {
        return jPhoneNumber;
    }
}
