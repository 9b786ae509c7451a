/*
 * Forwards selected third-party statistics events to the app's own statistics server and keeps the
 * id the server sends back. The ad core calls execUpload with an event name and a JSON payload. An
 * event whose name is in EVENTS is logged and uploaded through StatisticsNetController. A
 * successful response has its stats id saved in MmkvStatsStore; a failed upload is only logged.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.MmkvStatsStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.StatisticsNetController;

public class AdStatistics implements IThirdPartyStatistics {
    /**
     * Allow-list checked by execUpload: an event name not in this list is dropped with no log and
     * no upload.
     */
    private static final List<String> EVENTS = Arrays.asList(
                                                            );

    @Override
    public void execUpload(Context context, String s, JSONObject jsonObject) {
        if (EVENTS.contains(s)) {
            try {
                LogUtils.debug(StringDecoder.decode(new byte[]{

                }, new byte[]{

                }), s + StringDecoder.decode(new byte[]{

                }, new byte[]{

                }) + jsonObject.toString());

                // Exceptions thrown while the request is being set up are caught below and only
                // printed; the two callbacks handle the asynchronous success and error results.
                StatisticsNetController.getInstance().upload(jsonObject, jsonObject1 -> {
                    LogUtils.debug(StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }), jsonObject1.toString());
                    String stats_id = jsonObject1.optString(StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }));
                    // optString yields an empty string when the key is missing, so a response
                    // without an id saves nothing.
                    if (!TextUtils.isEmpty(stats_id)) {
                        MmkvStatsStore.save(stats_id);
                    }
                }, volleyError -> {
                    LogUtils.error(StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }), volleyError);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
