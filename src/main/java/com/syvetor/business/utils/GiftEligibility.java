/*
 * Decides whether this device currently qualifies, from four values in user prefs: a stored day
 * number, a request count for that day, a reference date and a JSON list of status entries. The
 * entry whose udidTail equals the last character of the device id supplies a strategy and a
 * pollStatus. The days elapsed from the stored date, plus one, give the current day number. When
 * accumulate is set, the count is incremented or reset and saved before checkStatusCombination
 * turns the four numbers into a yes or no. A missing value, a failed lookup or an exception yields
 * false.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateFormatUtil;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.UdidStatus;

/**
 * 资格校验
 */
public class GiftEligibility {

    /**
     * 根据设备号尾数匹配资格状态，结合本地记录的天数与次数判断是否有资格
     * @param accumulate 是否计数资格次数，计数时不一致需要重置
     * @return 是否有资格
     */
    public static boolean checkGiftEligibility(boolean accumulate) {
        PrefsHelper prefsHelper = PrefsHelper.getUserPrefs(AppHelper.getApplication());

        // The -1 and empty-string defaults mark values that were never stored; the check below
        // rejects them.
        int now = prefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int count = prefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String date = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String jsonString = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + now + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + date);
        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonString);
        if (TextUtils.isEmpty(date) || now == -1 || count == -1 || TextUtils.isEmpty(jsonString)) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            //获取全部资格状态
            List<UdidStatus> statusList = JSON.parseArray(jsonString, UdidStatus.class);
            if (statusList == null) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            Context context = AppHelper.getApplication();
            String deviceId = ApiRequestParams.getDeviceId(context);
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            //获取设备号尾数，以此判断并获取对应的资格状态
            String tailDigit = deviceId.substring(deviceId.length() - 1);

            Integer strategy = null;
            Integer pollStatus = null;

            // The first matching entry wins; later entries with the same tail are ignored.
            for (UdidStatus udidStatus : statusList) {
                if (tailDigit.equals(udidStatus.udidTail)) {
                    strategy = udidStatus.strategy;
                    pollStatus = udidStatus.pollStatus;
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + udidStatus.udidTail + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollStatus);
                    break;
                }
            }

            // No entry matched, or the matched entry lacked one of the two values.
            if (strategy == null || pollStatus == null) {
                //未找到对应资格状态
                return false;
            }

            String currentDate = DateFormatUtil.formatDate(new Date());
            //计算日期差
            int dateDiffDays = DateFormatUtil.daysBetween(currentDate, date);
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + date + StringDecoder.decode(new byte[]{}, new byte[]{}) + dateDiffDays);
            // A result of -1 is read as a failed date calculation.
            if (dateDiffDays == -1) {
                //日期差计算失败
                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // Without accumulate, the stored day and count are used as they are, without checking
            // them against today's date.
            if (accumulate) {
                //此次资格调用会计数，次数和日期更新到本地
                if (now == (dateDiffDays + 1)) {
                    //与记录的天数一致，次数叠加
                    count += 1;
                } else {
                    //否则天数重置为新值，次数重置为1
                    now = dateDiffDays + 1;
                    count = 1;

                    // The day number is written only when it changes, while the count is written
                    // every time.
                    prefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), now);
                }
                prefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
                prefsHelper.commit2();

                LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + now);
            }

            boolean eligibility = checkStatusCombination(strategy, pollStatus, now, count);
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eligibility);

            return eligibility;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 校验每种状态组合的值
     * @param strategy 策略类型
     * @param pollStatus 轮询状态
     * @param days 已轮询天数
     * @param dayCount 当天请求次数
     * @return true - 有资格 false - 无资格
     */
    public static boolean checkStatusCombination(int strategy, int pollStatus, int days, int dayCount) {
        // strategy picks the day rule (0 needs day > 1, 1 needs day == 1, 2 accepts any day) and
        // pollStatus picks the count rule (0 needs count > 1, 1 needs count == 1, 2 accepts any
        // count). For example, strategy 1 with pollStatus 1 is true for day 1, count 1 and false
        // for day 1, count 2.
        if (strategy == 0 && pollStatus == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days > 1 && dayCount > 1;
        } else if (strategy == 0 && pollStatus == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days > 1 && dayCount == 1;
        } else if (strategy == 0 && pollStatus == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days > 1;
        } else if (strategy == 1 && pollStatus == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days == 1 && dayCount > 1;
        } else if (strategy == 1 && pollStatus == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days == 1 && dayCount == 1;
        } else if (strategy == 1 && pollStatus == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return days == 1;
        } else if (strategy == 2 && pollStatus == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dayCount > 1;
        } else if (strategy == 2 && pollStatus == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return dayCount == 1;
        } else if (strategy == 2 && pollStatus == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // A strategy or pollStatus outside 0 to 2 never qualifies.
        return false;
    }
}
