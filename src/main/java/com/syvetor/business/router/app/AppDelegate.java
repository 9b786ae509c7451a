/*
 * Gives the business module the host Application and a set of configuration values; getSettingA
 * and getSettingOO return ints, and every other value is a string.
 */
package com.syvetor.business.router.app;

import android.app.Application;

/** The app's settings, handed to ProviderRouter.setAppService by the application at start. */
public interface AppDelegate {

    Application getApplication();

    int getSettingA();

    String getSettingB();

    String getSettingC();

    String getSettingD();

    String getSettingE();

    String getSettingF();

    String getSettingG();

    String getSettingH();

    String getSettingI();

    String getSettingJ();

    String getSettingK();

    String getSettingL();

    String getSettingM();

    String getSettingN();

    String getSettingO();

    String getSettingP();

    String getSettingX();

    String getSettingY();

    String getSettingZ();

    String getSettingBB();

    String getSettingCC();

    String getSettingDD();

    String getSettingEE();

    String getSettingFF();

    String getSettingGG();

    String getSettingHH();

    String getSettingII();

    String getSettingJJ();

    String getSettingKK();

    String getSettingLL();

    String getSettingMM();

    String getSettingNN();

    int getSettingOO();

    String getSettingPP();

    String getSettingQQ();

    String getKeyQ2();

    String getSettingT();

    String getSettingU();

    String getSettingV();

    String getSettingW2();

    String getSettingX2();

    String getSettingY2();

    String getSettingZ2();

    String getSettingAA();

    String getSettingAB();

    String getSettingAC();

    String getSettingAD();

    String getSettingAE();

    String getSettingAF();

    String getSettingAG();

    String getSettingAH();

    String getSettingAI();
}
