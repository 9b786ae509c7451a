/*
 * Sends one fixed tracking event: report builds a JSON object holding an action and the type 26,
 * the same two-field shape as AdStatistics.buildJson, and passes it to SensorsTracker under
 * eventName.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsTracker
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter2 {
    private val eventName: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun report() {
        val action = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val value = buildJson(action, 26)

        SensorsTracker.trackEvent(eventName, value)
    }

    /**
     * A JSONException is only printed, so a partly filled object is still returned and reported.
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
}
