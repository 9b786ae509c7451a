/*
 * Shows a permission statement screen and asks for one runtime permission group, chosen from the
 * Android version and the AppConfig state. PermissionRequester runs the request and calls back
 * into the package-private handlers here. Each of those handlers reports stage events and ends in
 * finish. A denial time saved in user prefs is read back by hasDenied, which keeps any new request
 * from starting for 24 hours.
 */
package com.syvetor.business.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StageEventReporter;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than from an Activity.
     */
    public static void checkPermission() {
        Context context = AppHelper.getApplication();
        Intent i = new Intent(context, MustCheckPermissionActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * True only when the permission group is missing and no denial was recorded in the last 24
     * hours.
     */
    public static boolean needRequestPermission(Context context) {
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }
        return PermissionUtils.hasSelfPermissions(context, new String[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishing here still goes through the overridden finish, so stage 3_0 and RESULT_OK are
        // sent even when nothing is asked.
        if (hasDenied()) {//被拒过一次之后一段时间内不再弹权限申请
            finish();
            return;
        }

        setContentView(R.layout.permission_statement);
        TextView tvStorage = findViewById(R.id.permission_storage);
        SpannableString string = new SpannableString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Bolds the first five characters here and the first eight below; setSpan throws
        // IndexOutOfBoundsException if the decoded text is shorter than that.
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvStorage.setText(string);
        TextView tvPhoneState = findViewById(R.id.permission_phonestate);
        string = new SpannableString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPhoneState.setText(string);
        // On API 29 and later, or without a valid AppConfig state, the phone-state line is hidden
        // and the phone-state group is requested. Otherwise the storage group is requested and
        // both stage 2 events are reported.
        if (isNotNeedImeiPermission()) {
            tvPhoneState.setVisibility(View.GONE);
            PermissionRequester.requestPhoneStatePermission(this);
            StageEventReporter.reportStage2_1();
        } else {
            PermissionRequester.requestStoragePermission(this);
            StageEventReporter.reportStage2_1();
            StageEventReporter.reportStage2_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionRequester uses the request code to pick the granted, denied or never-ask-again
        // handler below.
        PermissionRequester.onRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(),
                new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(),
                new String[]{});
    }

    void checkStorageNeedPermission() {
        StageEventReporter.reportStage2_1Variant(true);
        StageEventReporter.reportStage2_2Variant(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StageEventReporter.reportStage2_1Variant(true);
        finish();
    }

    /**
     * Saves the denial time first so that hasDenied blocks new requests for a day, then reports
     * each group's actual current grant state.
     */
    void onStorageDenied() {
        saveDenied();
        StageEventReporter.reportStage2_1Variant(hasStoragePermission());
        StageEventReporter.reportStage2_2Variant(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StageEventReporter.reportStage2_1Variant(false);
        finish();
    }

    /**
     * Proceeds at once, so no rationale screen is shown and the system dialog is requested again.
     */
    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike onStorageDenied, no denial time is saved here, so the one-day hold in hasDenied does
     * not start.
     */
    void onStorageNeverAskAgain() {
        StageEventReporter.reportStage2_1Variant(hasStoragePermission());
        StageEventReporter.reportStage2_2Variant(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StageEventReporter.reportStage2_1Variant(false);
        finish();
    }

    /**
     * Reports stage 3_0 and returns RESULT_OK with no data whatever the outcome. It then turns off
     * the close animation.
     */
    @Override
    public void finish() {
        StageEventReporter.reportStage3_0();
        setResult(Activity.RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefs.putLong(StringDecoder.decode(new byte[]{},
                new byte[]{}), System.currentTimeMillis());
        prefs.apply();
    }

    private static boolean hasDenied() {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        long lastTime = prefs.getLong(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0L);
        // oneDay is 86,400,000 ms. A denial saved at T makes a check at T plus 3 hours (10,800,000
        // ms) return true. With no saved time, the default 0 makes the difference far larger than
        // a day, so the check returns false.
        long oneDay = 24 * 60 * 60 * 1000L;
        return System.currentTimeMillis() - lastTime < oneDay;
    }

    private static boolean isNotNeedImeiPermission() {
        boolean isNotNeed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !AppConfig.getInstance().hasValidState();
        if (isNotNeed) {
            LogUtils.log(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return isNotNeed;
    }
}
