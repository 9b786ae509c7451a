/*
 * Builds a debug-tool panel of three entries for trying the ad SDK from inside the app. An edit
 * entry takes a typed value, wraps it in a SceneAdRequest, and drives an AdWorker through an ad
 * listener, with a toast at each stage. A button runs the same worker flow with a fixed decoded
 * value and the activity passed to the builder. A third button hands that same activity to j.b.
 * All three entries are appended to one DebugModel in a fixed sequence.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.NoOpAdListener;

public class AdDebugModelFactory {

    /**
     * The activity passed in is captured by the second and third entries. The first entry instead
     * resolves an activity from the context it receives on each change.
     */
    public DebugModel buildAdDebugModel(final Activity activity) {
        DebugModelItem adSDKTest = DebugModelItemEditFac
                        .a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}))  {


                    @Override
                    public String defaultValue() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String text) {
                        // An empty or null value shows a toast on the application context and
                        // returns false, so no AdWorker is created for it.
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.makeText(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            // The activity comes from the callback's context, not from the
                            // captured one. The worker and both success toasts therefore bind to
                            // whichever screen hosts the edit.
                            Activity currentActivity = ActivityUtils.getActivityByContext(context);
                            AdWorker worker = new AdWorker(currentActivity, new SceneAdRequest(text));
                            ToastUtils.makeText(currentActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            // The listener is handed to b before z is called on the same worker.
                            // On onAdLoaded it shows a toast and calls a on that worker with the
                            // same activity. On onAdFailed it shows the raw error text on the
                            // application context.
                            worker.b(new NoOpAdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    ToastUtils.makeText(currentActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                    worker.a(currentActivity);
                                }

                                @Override
                                public void onAdFailed(String error) {
                                    super.onAdFailed(error);
                                    ToastUtils.makeText(AppHelper.getApplication(), error, Toast.LENGTH_SHORT).show();
                                }
                            });
                            worker.z();
                        }
                        // Any non-empty value returns true, whichever listener callback later
                        // runs.
                        return true;
                    }
                });

        DebugModelItem preLoadSDKAd = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // This is the same worker flow without toasts or failure handling. The
                        // request value is fixed, the activity captured by buildAdDebugModel is
                        // used, and onAdFailed is left to NoOpAdListener.
                        AdWorker worker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        worker.b(new NoOpAdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                worker.a(activity);
                            }
                        });
                        worker.z();
                    }
                });

        DebugModelItem setAdContext = new DebugModelItemButtonFac()
                        .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                            @Override
                            public void onClick(Context context) {
                                // Uses the activity captured when the panel was built, not the
                                // context handed to this click.
                                com.polestar.core.adcore.core.j.b(activity);
                            }
                        });
        // Appends the items in this order: edit entry, then the fixed-value button, then the j.b
        // button. Changing the order of these calls changes the order of the model's items.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})) //debug_tool组件的栏目名
                .appendItem(adSDKTest)
                .appendItem(preLoadSDKAd)
                .appendItem(setAdContext);

    }
}
