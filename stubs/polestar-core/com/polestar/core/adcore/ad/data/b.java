/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: what is known of a loaded ad: its kind, the source's
   ad id, its eCPM and the placement name. */
package com.polestar.core.adcore.ad.data;

import com.polestar.core.adcore.global.AdSourceType;

public class b {

    private AdSourceType adSourceType;
    private String sourceId;
    private String placement;
    private double ecpm;

    public void a(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public AdSourceType b() {
        return adSourceType;
    }

    public void a(double ecpm) {
        this.ecpm = ecpm;
    }

    public double d() {
        return ecpm;
    }

    public void b(String sourceId) {
        this.sourceId = sourceId;
    }

    public String c() {
        return sourceId;
    }

    public void d(String placement) {
        this.placement = placement;
    }

    public String f() {
        return placement;
    }
}
