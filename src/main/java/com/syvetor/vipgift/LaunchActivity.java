/*
 * Runs the app's launch flow. onCreate drops a duplicate launch, reads any push route into scheme
 * and shows the privacy agreement. After agreement, requestPermission either opens
 * MustCheckPermissionActivity, whose RESULT_OK comes back through onActivityResult, or calls
 * handleActivityResult directly. handleActivityResult either opens MainActivity at once on the
 * cached path or first waits for device activation, storing its channel data and branching into ad
 * reporting. scheme is the shared state: it is filled from the intent and forwarded to
 * MainActivity in gotoMainActivity.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StageEventReporter;
import com.syvetor.business.statistics.VersionChecker;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.MainAppInit;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.deviceActivate.DeviceActivateBean;
import com.polestar.core.deviceActivate.DeviceActivateManager;
import com.polestar.core.privacyAgreement.PrivacyAgreementCallback;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.RewardAdManager;
import unnamed.NatureChannelHelper;
import unnamed.ServiceRegistry;
import unnamed.TaskExecutor;

public class LaunchActivity extends BaseActivity {
    /**
     * Instance log tag used by the LogUtils calls below.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Request code for MustCheckPermissionActivity; onActivityResult acts only on this code.
     */
    private static final int REQUEST_PERMISSTION = 1;
    /**
     * Left non-private so the generated ARouter injector can write it; onCreate also assigns it
     * from parseIntent. An empty value means no route is forwarded.
     */
    protected String scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity is not the task root and the intent carries a specific category and
        // action, a task already exists, so the launch finishes at once instead of starting a
        // second launch flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) && Objects.equals(action, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }

        AdContextHolder.setLaunchTag(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // parseIntent returns "" rather than null when there is no usable payload.
        scheme = NotificationRouter.getInstance().parseIntent(getIntent());

        // All further work waits for the agreement callback: onAgree continues the flow, and
        // onAction only records actions.
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        AdContextHolder.checkPrivacyAgreement(this, new PrivacyAgreementCallback() {
            @Override
            public void onAgree() {
                StageEventReporter.reportStage1_0();

                VersionChecker.INSTANCE.fetchVersion(-4);

                requestPermission();
            }

            @Override
            public void onAction(int type) {
                // Only action types 0, 1 and 2 are uploaded; any other type is ignored.
                switch ( type ) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    private void requestPermission() {
        // A non-nature channel skips the permission screen entirely.
        if (!isNatureChannel()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
            return;
        }
        boolean shouldShowHuaweiName = ChannelUtils.isMainChannelOrBrand(this);
        if (shouldShowHuaweiName) {
            handleActivityResult();
            return;
        }
        // Skipping needs both conditions: the guide is not required and skipPermission matches a
        // channel group.
        if (!AppConfig.getInstance().shouldShowGuide() && skipPermission()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
            return;
        }
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the screen is shown, the flow resumes only through onActivityResult with RESULT_OK.
        if (MustCheckPermissionActivity.needRequestPermission(this)) {
            Intent intent = new Intent(this, MustCheckPermissionActivity.class);
            startActivityForResult(intent, REQUEST_PERMISSTION);
        } else {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
        }
    }

    /**
     * Returns true when any one of the four channel checks matches; since each check returns at
     * once, their order does not change the result.
     */
    private boolean skipPermission() {
        if (ChannelUtils.isChannelInGroupThree(this)) {
            return true;
        }
        if (ChannelUtils.isChannelInGroupFive(this)) {
            return true;
        }
        if (ChannelUtils.isChannelInGroupOne(this)) {
            return true;
        }
        if (ChannelUtils.isSpecificChannel(this)) {
            return true;
        }
        return false;
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // The route is attached only when non-empty, so MainActivity sees no extra when there is
        // no push route.
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        // Finishing removes the launch screen from the back stack; the finish override also
        // suppresses the transition animation.
        finish();
    }

    private void upLoadActionRecord(int type) {
        ServiceRegistry.getInstance().actionRecordService().upload(type);
    }

    private void handleActivityResult() {
        AppConfig mAppConfig = AppConfig.getInstance();
        // Cached path: activation still runs with a null callback, so its result is not awaited,
        // and MainActivity opens immediately.
        if (mAppConfig.hasPreference() && !mAppConfig.isDateExpired()) {
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
        } else {
            // Uncached path: navigation waits until activation reports success; failure shows the
            // relaunch dialog instead.
            deviceActivate(new ActivateCallback(){

                @Override
                public void onSuccess() {
                    // If consumeFlag returns true, a boolean preference is set and committed and
                    // an ad event is posted. Otherwise eCPM polling starts in the background. In
                    // both branches gotoMainActivity runs at once, without waiting for that work.
                    if (AppConfig.getInstance().consumeFlag()) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        PrefsHelper mUserPrefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
                        mUserPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        mUserPrefs.commit2();

                        RewardAdManager.getInstance().postAdEvent(false);
                    } else {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // upLoadEcpm sleeps for up to about 5 seconds, so it must not run on the
                        // main thread.
                        TaskExecutor.runInBackground(() -> startUploadEcpm());
                    }
                    gotoMainActivity();
                }

                private void startUploadEcpm() {
                    upLoadEcpm();
                }

                @Override
                public void onFailure() {
                    // Dialog work is posted to the main thread because UI must be shown there.
                    TaskExecutor.runOnMain(() -> showLaunchFailDialog());
                }

                private void showLaunchFailDialog() {
                    LaunchAppFailDialog launchAppFailDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunch());
                    // The dialog is not shown on an activity that is already finishing.
                    if (!LaunchActivity.this.isFinishing() ) {
                        launchAppFailDialog.show();
                    }
                }

                private static void relaunch() {
                    // relaunchApp(true) restarts the app and kills the current process.
                    AppUtils.relaunchApp(true);
                }
            });
        }


    }

    /**
     * @param activityCallback 激活结果回调
     */
    private void deviceActivate(ActivateCallback activityCallback) {
        int activityType;
        // activityType is 1 when the permissions are granted and 2 otherwise, and is passed to the
        // SDK's deviceActivate.
        boolean allowReadPhone = PermissionUtils.hasSelfPermissions(this, new String[]{});
        if (allowReadPhone) {
            activityType = 1;
        } else {
            activityType = 2;
        }
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((activityType == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))));

        //设备激活
        MainAppInit initPlugin = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        // The privacy-accepted hook runs before the activation request, and is skipped when the
        // application has no proxy.
        if (initPlugin != null) {
            initPlugin.onPrivacyAccepted();
        }
        AdContextHolder.deviceActivate(activityType, (DeviceActivateBean activateBean) -> {
            // Only code 200 counts as success. The channel, nature flag and attribution count are
            // stored before onSuccess so it reads updated AppConfig. Any other code calls
            // onFailure; with a null callback both outcomes are silent.
            if (activateBean.code == 200) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activateBean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + activateBean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + activateBean.attributionCount);
                ServiceRegistry.getInstance().channelService().setActivityChannel(activateBean.activityChannel);
                AppConfig.getInstance().setPreferenceFlag(activateBean.isNature());
                AppConfig.getInstance().setStoredInt(activateBean.attributionCount);
                if (activityCallback != null) {
                    activityCallback.onSuccess();
                }
            } else {
                if (activityCallback != null) {
                    activityCallback.onFailure();
                }
            }
        });

        // Nature-channel handling starts right after the request is made and does not wait for the
        // activation result.
        if (isNatureChannel()) {
            NatureChannelHelper.getInstance().handleNatureChannel();
        }
    }

    private void upLoadEcpm() {
        PrefsHelper mUserPrefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        String mEcpm = mUserPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // Polls up to 100 times, 50 ms apart, for about 5 s at most. For example, if the value
        // appears on the 12th read, the loop exits with count 12 after about 600 ms.
        int count = 0;
        while (TextUtils.isEmpty(mEcpm) && count < 100) {
            try {
                Thread.sleep(50);
                mEcpm = mUserPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{-57, 83, -113, 98, -121, 83, -120, 87, -122, 87, -123, 70, -42}, new byte[]{}) + mEcpm);
                count++;
            } catch (Exception e) {
                e.printStackTrace();
                mUserPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                mUserPrefs.commit2();
                RewardAdManager.getInstance().onAdResult(false, false);
            }
        }

        // Three outcomes. An empty value sets the preference and dismisses the ad. A value equal
        // to the blocked marker sets the preference and reports onAdResult(false, false). Any
        // other value loads the ad with it and reports onAdResult(true, false).
        boolean isEcpmReadFailure = TextUtils.isEmpty(mEcpm);
        boolean isBlocked = mEcpm.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!isEcpmReadFailure && !isBlocked) {
            RewardAdManager.getInstance().loadAd(mEcpm);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mEcpm);
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mEcpm);
            mUserPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            mUserPrefs.commit2();
        }


        if (isEcpmReadFailure) {
            RewardAdManager.getInstance().dismissAd();
        } else {
            RewardAdManager.getInstance().onAdResult(!isBlocked, false);

        }

    }

    private boolean isNatureChannel() {
        return DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 right after finish disables the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSTION) {
            // Any other result code leaves the flow stopped on the launch screen.
            if (resultCode == RESULT_OK) {
                handleActivityResult();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Reported after super.onBackPressed has handled the back press.
        StageEventReporter.reportStage7_0(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
