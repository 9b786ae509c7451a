/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the device's advertising ids (OAID and the SDK's own CDID). */
package com.polestar.core.adcore.core;

public class MdidInfo {

    private String oaid;
    private String cdid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
