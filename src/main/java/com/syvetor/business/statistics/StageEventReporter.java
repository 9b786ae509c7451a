/*
 * Sends funnel stage events to SensorsTracker, each a JSON object made by buildEvent with an event
 * name, a numeric stage type and a flag from AppConfig, tracked under TAG. All state is static and
 * process-wide: currentStage holds the last stage sent, AtomicBooleans let stages 4, 5, 6 and 7 go
 * out once each, and two timestamps feed the elapsed-time fields. reportStage1_0 and
 * reportStage3_0 set those timestamps, so they should run before stages 4 to 7. If the first
 * timestamp is never set, the first timing field holds the raw wall-clock time. reportStage7_0
 * reads currentStage and is dropped once stage 6.0 or later has been recorded.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the funnel stages 1.0 to 7.0 as tracking events.
 */
public class StageEventReporter {

    /**
     * Passed as the first argument to every SensorsTracker.trackEvent call in this class, so all
     * stages go out under one tracked name.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
        new byte[]{});

    /** Session and startup tracking */
    private static long sessionStartMillis = 0L;
    /**
     * Zero means the second session has not started yet; addTimingFields leaves out its startup
     * field while the value is zero.
     */
    private static long secondSessionStartMillis = 0L;

    /** Per-process cached flag, resolved once from AppConfig */
    private static Boolean cachedFlag = null;

    /** One-shot guards to avoid duplicate stage reports */
    private static final AtomicBoolean stageSixSent = new AtomicBoolean(false);
    private static final AtomicBoolean stageSevenSent = new AtomicBoolean(false);
    /**
     * Shared by reportStage4_1, 4_2 and 4_3, so whichever runs first sends and the other two
     * return at once for the rest of the process.
     */
    private static final AtomicBoolean stageFourSent = new AtomicBoolean(false);
    /**
     * Shared the same way by reportStage5_1 and reportStage5_2.
     */
    private static final AtomicBoolean stageFiveSent = new AtomicBoolean(false);

    private static final float VERSION_7_0 = 7.0f;
    /**
     * Set after every send, whether or not that stage has a one-shot guard; only reportStage7_0
     * reads it, to block itself once stage 6.0 or later has been recorded.
     */
    private static float currentStage = 0f;
    private static final float VERSION_1_0 = 1.0f;
    private static final float VERSION_2_0 = 2.0f;
    /**
     * Float constants such as 2.1f are only stored in currentStage and compared with 6.0, so their
     * inexact binary value has no effect.
     */
    private static final float VERSION_2_1 = 2.1f;
    private static final float VERSION_2_2 = 2.2f;
    private static final float VERSION_2_3 = 2.3f;
    private static final float VERSION_2_11 = 2.11f;
    private static final float VERSION_2_12 = 2.12f;
    private static final float VERSION_2_21 = 2.21f;
    private static final float VERSION_2_22 = 2.22f;
    private static final float VERSION_2_31 = 2.31f;
    private static final float VERSION_2_32 = 2.32f;
    private static final float VERSION_3_0 = 3.0f;
    private static final float VERSION_4_1 = 4.1f;
    private static final float VERSION_4_2 = 4.2f;
    private static final float VERSION_4_3 = 4.3f;
    private static final float VERSION_5_1 = 5.1f;
    private static final float VERSION_5_2 = 5.2f;
    private static final float VERSION_6_0 = 6.0f;

    /** Stage 1.0; also marks the session start. */
    public static void reportStage1_0() {
        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 1);
        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_1_0;
        // Runs after the event is tracked, so the stage 1.0 event has no timing fields. Each call
        // resets the baseline that later addTimingFields calls measure from.
        markSessionStart();
    }

    /** Stage 2.0 */
    public static void reportStage2_0() {
        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 2);
        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_2_0;
    }

    /** Stage 2.1 */
    public static void reportStage2_1() {
        // Stage types 50 and 51 are shared by the 2.1, 2.2 and 2.3 reports and their variants, so
        // only the decoded event name tells those stages apart.
        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 50);
        // The literal value is empty, so putNonEmptyStrings drops it and writes at most the key
        // entry.
        putNonEmptyStrings(props, StringDecoder.decode(
            new byte[]{},
            new byte[]{}), "");
        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_2_1;
    }

    /**
     * Stage 2.1 split into 2.11 / 2.12.
     * @param isManual selects stage 2.11 when true, 2.12 otherwise
     */
    public static void reportStage2_1Variant(boolean isManual) {
        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 51);
        String extKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
        String extVal = isManual
            ? StringDecoder.decode(
                new byte[]{-117, -4, -30, -118, -22, -29},
                new byte[]{})
            : StringDecoder.decode(
                new byte[]{-89, -69, -45, -41, -6, -83},
                new byte[]{});
        // Writes the decoded key and the chosen variant value as two separate properties, each
        // only if it is non-empty.
        putNonEmptyStrings(props, extKey, extVal);
        SensorsTracker.trackEvent(TAG, props);
        // The branch here must match the branch that chose extVal, or the recorded stage would
        // disagree with the sent value.
        currentStage = isManual ? VERSION_2_11 : VERSION_2_12;
    }

    /** Stage 2.2 */
    public static void reportStage2_2() {
        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 50);
        putNonEmptyStrings(props, StringDecoder.decode(
            new byte[]{},
            new byte[]{}), "");
        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_2_2;
    }

    /**
     * Stage 2.2 split into 2.21 / 2.22.
     * @param isManual selects stage 2.21 when true, 2.22 otherwise
     */
    public static void reportStage2_2Variant(boolean isManual) {
        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 51);
        String extKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
        String extVal = isManual
            ? StringDecoder.decode(
                new byte[]{-89, -14, -50, -124, -58, -19},
                new byte[]{})
            : StringDecoder.decode(
                new byte[]{4, 76, 112, 32, 89, 90},
                new byte[]{});
        putNonEmptyStrings(props, extKey, extVal);
        SensorsTracker.trackEvent(TAG, props);
        currentStage = isManual ? VERSION_2_21 : VERSION_2_22;
    }

    /** Stage 2.3 */
    public static void reportStage2_3() {
        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 50);
        putNonEmptyStrings(props, StringDecoder.decode(
            new byte[]{},
            new byte[]{}),
            "");
        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_2_3;
    }

    /**
     * Stage 2.3 split into 2.31 / 2.32.
     * @param isManual selects stage 2.31 when true, 2.32 otherwise
     */
    public static void reportStage2_3Variant(boolean isManual) {
        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 51);
        String extKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
        String extVal = isManual
            ? StringDecoder.decode(
                new byte[]{-8, -3, -111, -117, -103, -30},
                new byte[]{})
            : StringDecoder.decode(
                new byte[]{-78, 89, -58, 53, -17, 79},
                new byte[]{});
        putNonEmptyStrings(props, extKey, extVal);
        SensorsTracker.trackEvent(TAG, props);
        currentStage = isManual ? VERSION_2_31 : VERSION_2_32;
    }

    /** Stage 3.0; also marks the second session start. */
    public static void reportStage3_0() {
        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 3);
        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_3_0;
        // Called after tracking, so the stage 3.0 event carries no timing. A later stage 3.0
        // report moves the startup baseline again.
        markSecondSessionStart();
    }

    /** Stage 4.1 (only one of the stage 4 reports is sent) */
    public static void reportStage4_1() {
        // The guard is set before the event is built, so if building or tracking fails, no other
        // stage 4 report can send later. For example, after reportStage4_2 runs, reportStage4_1
        // returns here without sending.
        if (!stageFourSent.compareAndSet(false, true)) {
            return;
        }

        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 4);
        addTimingFields(props);
        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_4_1;
    }

    /** Stage 4.2 (only one of the stage 4 reports is sent) */
    public static void reportStage4_2() {
        if (!stageFourSent.compareAndSet(false, true)) {
            return;
        }

        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 4);
        addTimingFields(props);
        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_4_2;
    }

    /** Stage 4.3 (only one of the stage 4 reports is sent) */
    public static void reportStage4_3() {
        if (!stageFourSent.compareAndSet(false, true)) {
            return;
        }

        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 4);
        addTimingFields(props);
        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_4_3;
    }

    /**
     * Stage 5.1 (only one of the stage 5 reports is sent).
     * @param autoSwitch flag added to the event
     */
    public static void reportStage5_1(boolean autoSwitch) {
        if (!stageFiveSent.compareAndSet(false, true)) {
            return;
        }

        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 5);
        addTimingFields(props);
        // If put throws, the exception is only printed and the event is still sent, without the
        // flag.
        try {
            props.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), autoSwitch);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_5_1;
    }

    /**
     * Stage 5.2 (only one of the stage 5 reports is sent).
     * @param autoView flag added to the event
     */
    public static void reportStage5_2(boolean autoView) {
        if (!stageFiveSent.compareAndSet(false, true)) {
            return;
        }

        JSONObject props = buildEvent(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), 5);
        addTimingFields(props);
        try {
            props.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), autoView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsTracker.trackEvent(TAG, props);
        currentStage = VERSION_5_2;
    }

    /** Stage 6.0 with timing fields */
    public static void reportStage6_0() {
        // The guard is shared with reportStage6_0Fallback, so only the first of the two to run
        // sends stage 6.0, with or without timing.
        if (stageSixSent.compareAndSet(false, true)) {
            JSONObject props = buildEvent(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 6);
            addTimingFields(props);
            SensorsTracker.trackEvent(TAG, props);
            currentStage = VERSION_6_0;
        }
    }

    /**
     * Stage 6.0 without timing fields; shares the one-shot guard with reportStage6_0.
     */
    public static void reportStage6_0Fallback() {
        if (stageSixSent.compareAndSet(false, true)) {
            JSONObject props = buildEvent(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 6);
            SensorsTracker.trackEvent(TAG, props);
            currentStage = VERSION_6_0;
        }
    }

    /**
     * Stage 7.0: sent at most once, and only while the funnel is still below stage 6.0.
     */
    public static void reportStage7_0(String answer) {
        // This check runs before the one-shot guard, so a rejected call leaves stageSevenSent
        // unset. A later call can still send if currentStage has dropped again, for example after
        // reportStage1_0 sets it to 1.0.
        if (currentStage >= VERSION_6_0) {
            return;
        }

        if (stageSevenSent.compareAndSet(false, true)) {
            JSONObject props = buildEvent(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 7);
            addTimingFields(props);
            try {
                props.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), answer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackEvent(TAG, props);
            // After this, currentStage is 7.0, which is at least 6.0, so any further call also
            // stops at the stage check above.
            currentStage = VERSION_7_0;
        }
    }

    /**
     * Build a base event with the event name, stage type and cached flag.
     */
    private static JSONObject buildEvent(String eventName, int stageType) {
        // A JSONException on any of the three puts is printed, and the object is returned with
        // whatever entries were already added, so callers still track a partly filled event.
        JSONObject props = new JSONObject();
        try {
            props.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), eventName);
            props.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), stageType);
            // resolveCachedFlag is called on every build, but AppConfig is queried only on the
            // first build in the process.
            props.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), resolveCachedFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return props;
    }

    /** Put only non-empty values to avoid null/empty properties being sent. */
    private static void putNonEmptyStrings(JSONObject props, String key, String value) {
        // A null props object is ignored without an error, so callers need no null check of their
        // own.
        if (props == null) {
            return;
        }

        try {
            // TextUtils.isEmpty is true for both null and "", so neither is written. The key is
            // stored as a value under its own decoded property name, not used as the JSON key.
            if (!TextUtils.isEmpty(key)) {
                props.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), key);
            }
            if (!TextUtils.isEmpty(value)) {
                props.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add the time elapsed since the session start and, once set, since the second session start.
     */
    private static void addTimingFields(JSONObject props) {
        if (props == null) {
            return;
        }

        try {
            long now = System.currentTimeMillis();

            // The time is measured from the last markSessionStart. For example, a start of 1000
            // and now of 4500 gives 3500. If no start was marked, the baseline is 0 and the value
            // equals now.
            long s2s3Millis = now - sessionStartMillis;
            props.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), s2s3Millis);

            // The startup field appears only after reportStage3_0 or markSecondSessionStart has
            // run in this process.
            if (secondSessionStartMillis > 0) {
                long startupMillis = now - secondSessionStartMillis;
                props.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), startupMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Resolve the per-process cached flag from AppConfig. */
    private static boolean resolveCachedFlag() {
        // The value is fetched once and kept for the life of the process, so later changes in
        // AppConfig's state do not reach later events.
        if (cachedFlag == null) {
            cachedFlag = AppConfig.getInstance().hasValidState();
        }
        return cachedFlag;
    }

    /** Mark current moment as the first session start. */
    public static void markSessionStart() {
        // The log line and the stored timestamp read the clock separately, so the logged time can
        // be a few milliseconds off from sessionStartMillis.
        LogUtils.log(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), StringDecoder.decode(
            new byte[]{},
            new byte[]{}) + System.currentTimeMillis());
        sessionStartMillis = System.currentTimeMillis();
    }

    /** Mark current moment as the second session start. */
    public static void markSecondSessionStart() {
        // The second-session start is logged the same way; the value read on the next line is the
        // one the timing fields use.
        LogUtils.log(StringDecoder.decode(
            new byte[]{},
            new byte[]{}), StringDecoder.decode(
            new byte[]{},
            new byte[]{}) + System.currentTimeMillis());
        secondSessionStartMillis = System.currentTimeMillis();
    }
}
