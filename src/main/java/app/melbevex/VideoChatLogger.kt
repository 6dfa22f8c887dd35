/*
 * Sends call events for one session to the videochat endpoints as JSON. log builds an object with
 * the event's message and an optional context object filled by the caller's lambda. It then posts
 * the object on a new IO coroutine without waiting, and a failed send is only written to the local
 * log. logCallStats turns a list of stats samples into one CallStats event.
 */
package app.melbevex

import app.logging.Logger2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.ondoc.patient.libs.network.videochat.data.VideochatEndpoints

class VideoChatLogger(private val sessionId: Long, private val endpoints: VideochatEndpoints) {

    /**
     * The lambda gets the same context object as both receiver and argument, so it can write
     * either way. Without a lambda, no context key is added.
     */
    fun log(event: VideoChatEvent, setContext: (JsonObject.(JsonObject) -> Unit)? = null) {
        val message = JsonObject().apply {
            if (setContext != null) {
                val context = JsonObject()
                setContext.invoke(context, context)
                add("context", context)
            }
            addProperty("message", event.message)
        }
        // Each call launches its own coroutine, so the caller never blocks, and the order in which
        // two events reach the server is not fixed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                endpoints.log(sessionId, message)
            } catch (t: Throwable) {
                Logger2.error("VideoChatLogger", "failed to report event: ${t.message}")
            }
        }
    }

    /**
     * Samples are split column-wise into parallel arrays, so index i of every array belongs to the
     * i-th sample. For example, two samples give timestamp [t0, t1], rtt [r0, r1] and so on. An
     * empty list still sends the event, with empty arrays.
     */
    fun logCallStats(callStatsData: List<Stats>) {
        log(VideoChatEvent.CallStats) {
            val timestamps: JsonArray = JsonArray()
            val rtts: JsonArray = JsonArray()
            val audioPacketsSent: JsonArray = JsonArray()
            val audioPacketsReceived: JsonArray = JsonArray()
            val videoPacketsSent: JsonArray = JsonArray()
            val videoPacketsReceived: JsonArray = JsonArray()
            var audioLoss: JsonArray = JsonArray()
            var videoLoss: JsonArray = JsonArray()
            callStatsData.forEach { stats ->
                timestamps.add(stats.timeStamp)
                rtts.add(stats.rtt)
                audioPacketsSent.add(stats.audioPacketsSent)
                audioPacketsReceived.add(stats.audioPacketsReceived)
                videoPacketsSent.add(stats.videoPacketsSent)
                videoPacketsReceived.add(stats.videoPacketsReceived)
                audioLoss.add(stats.audioLoss)
                videoLoss.add(stats.videoLoss)
            }
            // These add calls run with the context object as receiver, so the arrays land under
            // context, beside the top-level message.
            add("timestamp", timestamps)
            add("rtt", rtts)
            add("audioPacketsSent", audioPacketsSent)
            add("audioPacketsReceived", audioPacketsReceived)
            add("videoPacketsSent", videoPacketsSent)
            add("videoPacketsReceived", videoPacketsReceived)
            add("audioLoss", audioLoss)
            add("videoLoss", videoLoss)
        }
    }
}
