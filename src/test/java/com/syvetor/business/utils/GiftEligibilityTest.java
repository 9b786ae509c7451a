package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which strategy and poll status make a device eligible for the gift on which day and which request. */
public class GiftEligibilityTest {

    @Test
    public void strategyAndPollStatusChooseTheDaysAndRequests() {
        // strategy 0: from the second day on; poll status 0: not the day's first request, 1: only the first, 2: any
        assertTrue(GiftEligibility.checkStatusCombination(0, 0, 2, 2));
        assertFalse(GiftEligibility.checkStatusCombination(0, 0, 2, 1));
        assertFalse(GiftEligibility.checkStatusCombination(0, 1, 1, 1));
        assertTrue(GiftEligibility.checkStatusCombination(0, 2, 3, 1));
        // strategy 1: only the first day
        assertTrue(GiftEligibility.checkStatusCombination(1, 1, 1, 1));
        assertFalse(GiftEligibility.checkStatusCombination(1, 2, 2, 1));
        // strategy 2: any day
        assertTrue(GiftEligibility.checkStatusCombination(2, 1, 9, 1));
        assertFalse(GiftEligibility.checkStatusCombination(2, 1, 9, 2));
        assertTrue(GiftEligibility.checkStatusCombination(2, 2, 9, 5));
        // unknown combinations are never eligible
        assertFalse(GiftEligibility.checkStatusCombination(3, 0, 2, 2));
    }
}
