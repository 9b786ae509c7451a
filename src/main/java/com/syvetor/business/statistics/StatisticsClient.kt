/*
 * Sends a statistics event to the server. sendRequest builds the URL from a decoded path plus
 * getBaseUrl(), adds the event type to the info from ApiRequestParams.buildWrappedInfo, and queues
 * a ServerJsonRequest on the inherited requestQueue. The companion holds one lazily created shared
 * instance.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.net.ApiRequestParams
import com.syvetor.business.net.BaseNetController
import com.syvetor.business.net.RequestCall
import com.syvetor.business.net.ServerJsonRequest
import com.syvetor.business.utils.AppHelper
import com.syvetor.vipgift.StringDecoder
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import unnamed.DebugConfig

/**
 * 数据统计时间客户端
 *
 */
class StatisticsClient : BaseNetController(AppHelper.getApplication()) {
    companion object {
        /**
         * Built on first access; SYNCHRONIZED makes concurrent first callers get the same
         * instance.
         */
        val lazyInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { StatisticsClient() }
    }

    override fun getBaseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    @Throws(Exception::class)
    fun sendRequest(
        eventType: Int,
        listener: Response.Listener<JSONObject?>,
        errorlistener: Response.ErrorListener
    ): RequestCall {
        val url = ApiRequestParams.buildUrlWithPath(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            getBaseUrl(),
            DebugConfig.encryption()
        )
        val eventInfo = ApiRequestParams.buildWrappedInfo(context)
        // The event type is added under a decoded key before wrapJsonResult packages the info for
        // the body.
        eventInfo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventType)
        val request = ServerJsonRequest(
            url,
            ApiRequestParams.wrapJsonResult(eventInfo, DebugConfig.encryption()),
            listener,
            errorlistener
        )
        request.setUseSecondaryHost(true)
        requestQueue.add(request)
        // The caller gets a handle to the queued request, while results go to the given listeners.
        return RequestCall.create(request)
    }

}
