/*
 * Counts shows and clicks of reward-video ads and reports them as tracking events together with
 * details of the ad. The counters live in the companion object, so every instance shares them.
 * They are reloaded from an MMKV store while zero and written back after each increment.
 * reportWithCode sends a type 1 event at once through sendReport. reportDelayed sends a type 2
 * event, with a page name added, 45 seconds later on AsyncRunner. Each public method returns
 * straight away unless isRewardVideo accepts the worker.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsTracker
import com.syvetor.vipgift.StringDecoder
import com.polestar.core.adcore.core.AdWorker
import com.polestar.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import unnamed.AsyncRunner
import org.json.JSONException
import org.json.JSONObject

class AdStatistics {
    /**
     * 记录广告展示次数
     */
    fun recordShow(worker: AdWorker?) {
        // 如果是激励视频广告
        if (!isRewardVideo(worker)) return
        // A zero counter is treated as not yet loaded, so a saved 7 becomes 8 here rather than the
        // count restarting at 1.
        if (showCount == 0) {
            getShowCount()
        }
        showCount++
        // 缓存到本地
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.encode(showCountKey, showCount)
        LogUtils.i(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount)
    }

    /**
     * 记录广告点击次数
     */
    fun recordClick(worker: AdWorker?) {
        // 如果是激励视频广告
        if (!isRewardVideo(worker)) return
        // This goes through the daily rule in getClickCount: with today's date saved and a saved
        // count of 3 the result is 4, while on a new day the count restarts from 0 and ends at 1.
        if (clickCount == 0) {
            getClickCount()
        }
        clickCount++
        // 缓存到本地
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.encode(clickCountKey, clickCount)
        LogUtils.i(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount)
    }

    /**
     * 延迟上报广告数据
     */
    fun reportDelayed(worker: AdWorker?, code: String) {
        // 如果是激励视频广告
        if (!isRewardVideo(worker)) return
        val startTime = TimeUtils.getNowString()
        startTime?.let {
            LogUtils.i(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
        }

        // The task captures worker and code, so S(), both counts and the page name are all read
        // when it runs, not when reportDelayed is called.
        val runnable: Runnable = object : Runnable {
            override fun run() {
                val endTime = TimeUtils.getNowString()
                endTime?.let {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
                }
                var adThirdId = ""
                var ecpm = 0.0
                var parsedCode = 0
                if (worker != null) {
                    try {
                        // A code that is not a whole number, such as "abc", leaves parsedCode at 0
                        // and the event is still sent.
                        parsedCode = code.toInt()
                    } catch (e: Exception) {
                    }
                    worker.S()?.let {
                        ecpm = it.d()
                        adThirdId = it.c()
                    }
                }
                val jsonObject: JSONObject = buildJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                // All puts share one try, so if one throws, the fields after it are left out but
                // the event is still tracked.
                try {
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getClickCount())
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getShowCount())
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), parsedCode)
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adThirdId)
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getPageName())
                }catch (e:Exception) {

                }
                SensorsTracker.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)

            }
        }
        AsyncRunner.postDelayed(runnable, 45 * 1000L)
    }

    /**
     * 上报广告数据
     */
    fun reportWithCode(worker: AdWorker?, code: String) {
        if (!isRewardVideo(worker)) return
        // These defaults of 0.0, 0 and an empty ID are what gets sent when S() yields null or the
        // code cannot be parsed.
        var ecpm = 0.0
        var parsedCode = 0
        var adThirdId = ""
        if (worker != null) {
            try {
                parsedCode = code.toInt()
            } catch (e:Exception) {
            }

            worker.S()?.let {
                ecpm = it.d()
                adThirdId = it.c()
            }
        }

        sendReport(ecpm, parsedCode, adThirdId)
    }

    /**
     * Builds a type 1 event with both counts, which are read through the getters so they load from
     * storage if still zero, plus the ad fields, and tracks it under reportEventName.
     */
    private fun sendReport(ecpm:Double, code:Int, adThirdId:String) {
        val jsonObject: JSONObject = buildJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {

            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getClickCount())
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getShowCount())
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adThirdId)
        } catch (e:Exception) {

        }
        SensorsTracker.trackEvent(reportEventName, jsonObject)
    }

    /**
     * Returns the default name unless the app is in the foreground with a non-null top activity.
     * In that case one of two names is picked by a case-sensitive substring test on the activity's
     * localClassName.
     */
    private fun getPageName():String {
        var name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (AppUtils.isAppForeground()) {
            val currentActivity = ActivityUtils.getTopActivity()
            if (currentActivity != null) {
                val clsName = currentActivity.localClassName
                if (clsName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = false)) {
                    name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                else{
                    name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        return name
    }

    /**
     * Reads the saved show count only while the cached one is 0. Unlike clicks there is no date
     * check, so the show count carries over from day to day.
     */
    private fun getShowCount(): Int {
        if (showCount == 0) {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                showCount = it.decodeInt(showCountKey, 0)
            }
        }
        return showCount
    }

    private fun getClickCount(): Int {
        if (clickCount == 0) {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                val oldDate = it.decodeString(appInfoKey, "")
                // 同一天内才恢复已保存的计数，否则记下今天的日期
                if (oldDate == DateUtils.getNowDate()) {
                    clickCount = it.decodeInt(clickCountKey, 0)
                } else {
                    it.encode(appInfoKey, DateUtils.getNowDate())
                }
                LogUtils.i(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + oldDate)
            }
        }
        return clickCount
    }

    /**
     * 是否是激励视频广告
     */
    private fun isRewardVideo(worker: AdWorker?) : Boolean {
        // Returns true only when worker, S() and b() are all non-null and the type equals
        // AdSourceType.REWARD_VIDEO's type; any null in the chain gives false.
        worker?.S()?.b()?.let {
            if (it.type == AdSourceType.REWARD_VIDEO.type) {
                return true
            }
        }
        return false
    }

    /**
     * Starts every event with the action and type fields. A JSONException is only printed, so the
     * object may come back with fewer fields.
     */
    private fun buildJson(action: String, type: Int): JSONObject {
        val value = JSONObject()
        try {
            value.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), action)
            value.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        return value
    }

    /**
     * Because the counters are held here, every instance, including instanceLazy, shares one show
     * count and one click count for the process.
     */
    companion object {
        @JvmField
        val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val reportEventName =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val appInfoKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val showCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private var clickCount = 0
        private var showCount = 0

        /**
         * Created on first access under a lock, so concurrent first callers get the same instance.
         */
        val instanceLazy: AdStatistics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdStatistics() }
    }
}
