/*
 * Checks how judgeNature answers the ad SDK: a cached organic flag from the app server makes the
 * answer true, and the second test expects the SDK's own guess passed back.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.polestar.core.deviceActivate.PrejudgeNatureBean;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocalAppServer;


/** The ad SDK's organic-install prejudge, as the app answers it. */
@RunWith(RobolectricTestRunner.class)
public class NatureChannelCheckerTest {

    @Before
    public void wireTheApp() {
        LocalAppServer.wireTheApp();
    }

    @Test
    public void theServersOrganicFlagOutweighsTheSdksGuess() {
        NatureChannelChecker checker = new NatureChannelChecker();
        // what MainServiceImpl keeps from the app server's answer
        NatureChannelChecker.setCachedNature(true);

        // The SDK guesses not organic, yet the cached true wins.
        assertTrue(judge(checker, false));
    }

    @Test
    public void withoutTheServersFlagTheSdksGuessStands() {
        NatureChannelChecker checker = new NatureChannelChecker();

        assertFalse(judge(checker, false));
        assertTrue(judge(checker, true));
    }

    /**
     * Builds the SDK's prejudge bean with the given guess and returns what judgeNature passes to
     * its callback.
     */
    private static boolean judge(NatureChannelChecker checker, boolean sdkGuess) {
        PrejudgeNatureBean bean = new PrejudgeNatureBean();
        bean.isNatureChannel = sdkGuess;
        // The holder starts at the opposite of the guess, so the guess is read back only if
        // judgeNature calls back with it.
        AtomicBoolean answer = new AtomicBoolean(!sdkGuess);
        checker.judgeNature(bean, answer::set);
        return answer.get();
    }
}
