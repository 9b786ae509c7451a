/*
 * Decides whether the app may proceed, using values from app settings and the app's channel.
 * isNotBlocked checks the configured setting value against a block list and logs its decision on
 * both outcomes. isKnownDevice checks the current channel against a fixed set of decoded strings.
 * getKnownNames builds a list of decoded names. No state is kept between calls, and each call
 * decodes its strings again.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChannelUtil;
import unnamed.ConfigKeys;

/**
 * 渠道与配置相关逻辑判断
 */
public class DeviceCheckUtils {

    /**
     * 检查配置值是否在屏蔽列表中，如果不存在则返回true
     *
     * @return 如果不在屏蔽列表中返回true，否则返回false
     */
    public static boolean isNotBlocked() {
        // The setting is read once per call; equals is called on it, so a null setting would throw
        // NullPointerException as soon as the list has an entry.
        String settingNN = ConfigKeys.settingNN;
        for (String blocked : Arrays.asList(new String[]{})) {
            if (settingNN.equals(blocked)) {
                // Only the first matching entry is logged, and false is returned at once, so
                // duplicate entries change nothing.
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + settingNN
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        // Reached only when no entry equals the setting; the setting value is logged between two
        // decoded fragments and the call allows.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + settingNN
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 检查渠道是否在已知渠道中
     *
     * @return 如果渠道在已知渠道中返回true，否则返回false
     */
    public static boolean isKnownDevice() {
        String channel = ChannelUtil.getChannel(AppHelper.getApplication());
        // The channel is always the argument of equals, so a null channel simply fails every
        // comparison instead of throwing; the || chain stops at the first match.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)

                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
        ) {
            return true;
        }

        return false;
    }

    public static List<String> getKnownNames() {
        // A new list is built on every call, so a caller may change it without affecting later
        // callers.
        List<String> list = new ArrayList<>();
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

}
