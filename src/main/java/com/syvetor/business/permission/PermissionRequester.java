/*
 * Runs the request flow for two permission groups on behalf of MustCheckPermissionActivity and
 * routes every outcome back to its package-private handlers. A request first checks whether the
 * group is already granted, then whether a rationale is due; otherwise it asks the system directly
 * with the group's request code. onRequestResult, fed from the activity's
 * onRequestPermissionsResult, uses that code to pick the granted, never-ask-again or denied
 * handler. The two nested PermissionRequest classes hold the activity weakly, so a pending request
 * does not keep it alive.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {
    private final static String[] STORAGE_PERMISSIONS = new String[]{};
    private final static String[] PHONE_STATE_PERMISSIONS = new String[]{};
    /**
     * onRequestResult switches on these two codes; a result with any other code matches no case,
     * and nothing is called.
     */
    private static final int REQUEST_STORAGE_CODE = 0;
    private static final int REQUEST_PHONE_STATE_CODE = 1;

    private PermissionRequester() {
    }

    static void requestStoragePermission(MustCheckPermissionActivity activity) {
        PermissionRequest request;
        String[] permission = STORAGE_PERMISSIONS;
        // Already granted: the success handler runs straight away and no system dialog is shown.
        if (PermissionUtils.hasSelfPermissions(activity, permission)) {
            activity.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permission)) {
            request = new StoragePermissionRequest(activity);
            activity.onStorageShowRationale(request);
        } else {
            ActivityCompat.requestPermissions(activity, permission, REQUEST_STORAGE_CODE);
        }
    }

    static void requestPhoneStatePermission(MustCheckPermissionActivity activity) {
        PermissionRequest request;
        String[] permission = PHONE_STATE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(activity, permission)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permission)) {
            request = new PhoneStateCallback(activity);
            activity.onStorageNotPhoneStateShowRationale(request);
        } else {
            ActivityCompat.requestPermissions(activity, permission, REQUEST_PHONE_STATE_CODE);
        }
    }

    static void onRequestResult(MustCheckPermissionActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkStorageNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.onStorageNeverAskAgain();
                } else {
                    activity.onStorageDenied();
                }
                break;
            case REQUEST_PHONE_STATE_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PHONE_STATE_PERMISSIONS)) {
                    activity.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    activity.onStorageNotPhoneStateDenied();
                }
                break;
        }
    }

    /**
     * If the activity has been collected before proceed or cancel runs, the call returns without
     * doing anything.
     */
    private static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StoragePermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Dropping the rationale counts as a denial, which also saves the denial time through
            // onStorageDenied.
            target.onStorageDenied();
        }
    }

    private static final class PhoneStateCallback implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private PhoneStateCallback(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_PHONE_STATE_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Dropping the rationale counts as a denial, which also saves the denial time through
            // onStorageNotPhoneStateDenied.
            target.onStorageNotPhoneStateDenied();
        }
    }
}
