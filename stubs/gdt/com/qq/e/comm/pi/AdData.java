/* Stand-in for the Tencent GDT ad SDK's ad data (com.qq.e.comm.pi.AdData), which no registry serves. */
package com.qq.e.comm.pi;

public interface AdData {

    int getECPM();

    String getECPMLevel();
}
