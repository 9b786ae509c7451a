/*
 * Answers yes/no and naming questions about the running build by comparing a few inputs against
 * fixed strings produced by StringDecoder. The inputs are the channel string from
 * ChannelUtil.getChannel, a second channel from the account service reached through
 * ProviderRouter, the ConfigKeys.settingNN value, and, in one place, Build.MANUFACTURER. Every
 * method is static; the only shared state is mainChannel and the channel list, both filled once
 * when the class initializes, while each call re-reads the channel and re-decodes its comparison
 * strings. isRestrictedChannel, isSupportedDevice and isFeatureEnabled combine smaller checks with
 * AppConfig state, so the order of their sub-checks decides which log lines and AppConfig calls
 * happen.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ChannelUtil;
import unnamed.ConfigKeys;
import unnamed.ProviderRouter;

/**
 * 渠道工具
 */
public class ChannelUtils {

    /**
     * Decoded once during class initialization and shared by isMainChannel, isSpecialAppAllowed
     * and isMainChannelOrBrand as the channel that passes without any brand condition.
     */
    public static final String mainChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 黑名单渠道列表
    private static final List<String> channelWhitelist = new ArrayList<>();

    static {
        // 初始化黑名单渠道 (使用加密字符串)

        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Together with the add just above, twelve entries are placed in the list once at class
        // load; the list is private and only read afterwards by isRestrictedChannel through
        // contains.
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channelWhitelist.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Compared as channel.equals(mainChannel), so a null channel from ChannelUtil would throw
     * NullPointerException here, whereas isMainChannelOrBrand compares the other way round and
     * returns false.
     */
    public static boolean isMainChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        return channel.equals(mainChannel);
    }

    /**
     * Tests run in the order list, group one, two, three, five, four and stop at the first hit.
     * Groups one to five each log on a match, and group three also logs on a miss, so reordering
     * these steps changes which log lines appear but not the result.
     */
    public static boolean isRestrictedChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        if (channelWhitelist.contains(channel)) {
            return true;
        }
        if (isChannelInGroupOne(context)) {
            return true;
        }
        if (isChannelInGroupTwo(context)) {
            return true;
        }
        if (isChannelInGroupThree(context)) {
            return true;
        }
        if (isChannelInGroupFive(context)) {
            return true;
        }

        if (isChannelInGroupFour(context)) {
            return true;
        }
        return false;
    }

    public static boolean isChannelInGroupOne(Context context) {
        String channel = ChannelUtil.getChannel(context);

        // Matches when the channel equals any of eight constants; the || chain stops at the first
        // hit, so a non-matching channel decodes and compares all eight strings on every call.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The second argument is a decoded prefix with the raw channel appended, so the log
            // shows exactly which channel value matched.
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same eight-way test as group one with its own constants. isSupportedDevice calls this twice
     * per call, once for its log line and once for its result, so a matching channel logs twice
     * there.
     */
    public static boolean isChannelInGroupTwo(Context context) {
        String channel = ChannelUtil.getChannel(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Written as constant.equals(channel), so a null channel yields false instead of throwing.
     */
    public static boolean isSpecificChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel);
    }

    /**
     * Same eight-way shape as groups one and two, but unlike them it logs on both outcomes,
     * through a different message on each branch.
     */
    public static boolean isChannelInGroupThree(Context context) {
        String channel = ChannelUtil.getChannel(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        } else {
            // Reached only when none of the eight constants matched; this miss log also fires
            // whenever isRestrictedChannel gets this far without an earlier match.
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return false;
        }
    }

    /**
     * Checked last in isRestrictedChannel, after group five, so it is evaluated only when the list
     * and groups one, two, three and five all miss.
     */
    public static boolean isChannelInGroupFour(Context context) {
        String channel = ChannelUtil.getChannel(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Eight-way channel match like the other groups; isRestrictedChannel tests it before group
     * four.
     */
    public static boolean isChannelInGroupFive(Context context) {
        String channel = ChannelUtil.getChannel(context);

        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps settingNN to a returned string through seven equality tests, the first matching test
     * deciding the result; any value matching none of them, including null, gets the string from
     * the final else. For example, if settingNN equals the third tested constant, the third return
     * string is given and the later tests are not decoded.
     */
    public static String getBrandName(Context context) {
        String brand = ConfigKeys.settingNN;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Same seven-case lookup shape as getBrandName with its own table, keyed only on settingNN, so
     * two calls in one run give the same answer unless settingNN changes.
     */
    public static String getModelBrand() {
        String brand = ConfigKeys.settingNN;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * All four conditions must hold: settingNN is a known brand, AppConfig.wasShownBefore returned
     * true, the channel is in group two, and the manufacturer matches.
     */
    public static boolean isSupportedDevice(Context context) {
        boolean isAppFirstLaunch = AppConfig.getInstance().wasShownBefore();
        // Every sub-check is evaluated here to build the log message and then evaluated again in
        // the return below, so group two can log twice and settingNN is read twice per call.
        LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isKnownBrand() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isAppFirstLaunch + StringDecoder.decode(new byte[]{}, new byte[]{}) + isChannelInGroupTwo(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isTargetManufacturer());

        // Short-circuit order means a false from isKnownBrand skips the remaining checks in this
        // expression, though they already ran once for the log line.
        return isKnownBrand() && isAppFirstLaunch && isChannelInGroupTwo(context) && isTargetManufacturer();
    }

    public static boolean isFeatureEnabled() {
        // consumeFlag is called first and unconditionally, so whatever it does to AppConfig
        // happens even when isVendorBrand is false; placing it after isVendorBrand inside the &&
        // would skip that call for non-matching brands.
        boolean consumed = AppConfig.getInstance().consumeFlag();
        return isVendorBrand() && consumed;
    }

    /**
     * Six exact comparisons written as constant.equals(brand), so a null settingNN returns false
     * rather than throwing.
     */
    public static boolean isKnownBrand() {
        String brand = ConfigKeys.settingNN;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts settingNN if it starts with one constant or exactly equals one of four others; the
     * prefix test runs first, so any value carrying that prefix passes regardless of the
     * exact-match list.
     */
    public static boolean isVendorBrand() {

        // If settingNN were null, model.startsWith would throw NullPointerException, unlike the
        // constant-first comparisons used elsewhere in this class.
        String model = ConfigKeys.settingNN;

        if (model.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(model)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(model)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(model)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(model)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTargetManufacturer() {
        // String.equals is case-sensitive, so Build.MANUFACTURER must match the decoded constant
        // exactly, including letter case, for this to return true.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Returns a new single-element list on each call, holding the getBrandName result for the
     * application context from AppHelper, so callers may change it without affecting later calls.
     */
    public static List<String> getCurrentBrandList() {
        List<String> brands = new ArrayList<>();
        brands.add(getBrandName(AppHelper.getApplication()));
        return brands;
    }

    /**
     * Only one brand is conditional: if settingNN equals the decoded constant, the answer is
     * AppConfig.shouldShowGuide(); every other brand returns true at once. So the method returns
     * false only for that brand while shouldShowGuide is false.
     */
    public static boolean isBrandAllowed() {
        String brand = ConfigKeys.settingNN;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) {
            if (AppConfig.getInstance().shouldShowGuide()) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Reads the channel from two sources, ChannelUtil and the account service, and passes only
     * when both agree on an allowed value.
     */
    public static boolean isSpecialAppAllowed(Context context) {
        final String channel = ChannelUtil.getChannel(context);
        final String secondChannel = ProviderRouter.getInstance().getAccountService().getChannel();

        // Both channels equal to mainChannel pass regardless of settingNN; if only one of them
        // does, control moves on to the brand-gated pairs below.
        if (mainChannel.equals(channel) && mainChannel.equals(secondChannel)) {
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            // Outside the two listed settingNN values the method returns false straight away, so
            // the five channel pairs below are only considered for those brands.
            if (ConfigKeys.settingNN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    ConfigKeys.settingNN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Each branch requires a specific pair, the first constant for the ChannelUtil
                // channel and the second for the account channel; a brand match with no matching
                // pair falls out of this chain to the final return false.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondChannel)) {
                    LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondChannel)) {
                    LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondChannel)) {
                    LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondChannel)) {
                    LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondChannel)) {
                    LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Like isSpecialAppAllowed but consults only the ChannelUtil channel, so the account service
     * is never called here.
     */
    public static boolean isMainChannelOrBrand(Context context) {
        String channel = ChannelUtil.getChannel(context);


        // Written as mainChannel.equals(channel), so a null channel is treated as not main and
        // handled by the brand check that follows.
        if (mainChannel.equals(channel)) {
            return true;
        } else {
            // For the two listed settingNN values, five single channel constants are accepted; any
            // other brand returns false, and a listed brand with no channel match reaches the
            // final return false.
            if (ConfigKeys.settingNN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    ConfigKeys.settingNN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                    return true;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                    return true;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                    return true;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                    return true;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns false only when settingNN is one of the two listed values and both channels form one
     * of five pairs; every other case returns true, including when both channels equal
     * mainChannel.
     */
    public static boolean isNotRestricted(Context context) {
        String channel = ChannelUtil.getChannel(context);
        // The account channel is fetched before the brand test, so the ProviderRouter lookup runs
        // on every call even when settingNN rules out all five pairs.
        String secondChannel = ProviderRouter.getInstance().getAccountService().getChannel();

        if (ConfigKeys.settingNN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                ConfigKeys.settingNN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondChannel)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondChannel)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondChannel)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondChannel)) {
                return false;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondChannel)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the prefix test on settingNN, without the exact-match branches that isVendorBrand adds
     * after its own prefix check.
     */
    public static boolean startsWithVendorPrefix() {
        String model = ConfigKeys.settingNN;

        if (model.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

}
