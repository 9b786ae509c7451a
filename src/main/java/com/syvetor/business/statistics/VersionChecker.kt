/*
 * Decides whether to send a version request by comparing the caller's version with the last one
 * saved in the default MMKV store. The saved value is cached in cachedVersion, where -5 means
 * nothing has been loaded yet. Only a successful response saves the new version, so after a failed
 * request the old value stays and the next call with the same version tries again.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * 版本检查器 — 与本地保存的版本号比较，决定是否发送请求。
 */
object VersionChecker {
    @JvmField
    val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val versionKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    const val ERROR_CODE_4 = -4
    const val ERROR_CODE_3 = -3
    const val ERROR_CODE_2 = -2
    const val ERROR_CODE_1 = -1
    private var cachedVersion = -5

    /**
     * 首次读取时从 MMKV 加载保存的版本号。
     */
    private fun loadVersion(): Int {
        // While the cache is still -5, each call reads the store again. If no version was ever
        // saved the read returns -5, so any version above -5 counts as newer.
        if (cachedVersion == -5) {
            MMKV.defaultMMKV()?.let { mmkv ->
                cachedVersion = mmkv.getInt(versionKey, -5)
            }
        }
        return cachedVersion
    }

    /**
     * 持久化版本号。
     */
    private fun saveVersion(version: Int) {
        cachedVersion = version
        MMKV.defaultMMKV()?.putInt(versionKey, version)
        LogUtils.i(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
    }

    /**
     * 与已保存的版本号比较，较新时发送请求，请求成功后保存该版本号。
     */
    fun fetchVersion(localVersion: Int) {
        LogUtils.i(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localVersion + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadVersion())

        // For example, with 3 saved, a call with 3 or 2 returns here and a call with 4 sends the
        // request.
        if (localVersion <= loadVersion()) {
            // 版本号没变，不需要发送业务接口
            LogUtils.i(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        try {
            StatisticsClient.lazyInstance.sendRequest(
                localVersion,
                VersionResponseListener(localVersion),
                VersionErrorListener(localVersion)
            )
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.w(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e)
        }
    }

    private class VersionResponseListener(private val version: Int) : Response.Listener<JSONObject?> {
        override fun onResponse(response: JSONObject?) {
            handleResponse(response)
        }

        /**
         * The response body is not examined: any successful response saves the version, so a later
         * call with the same number returns early.
         */
        fun handleResponse(response: JSONObject?) {
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
            saveVersion(version)
        }
    }

    private class VersionErrorListener(private val version: Int) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
        }
    }
}
