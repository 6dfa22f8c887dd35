/*
 * A snapshot of call quality: round-trip time, audio and video packet counts, and loss.
 */
package app.melbevex

data class Stats(
    val timeStamp: Double,
    val rtt: Double,
    val audioPacketsSent: Long,
    val audioPacketsReceived: Long,
    val videoPacketsSent: Long,
    val videoPacketsReceived: Long,
    val audioLoss: Double,
    val videoLoss: Double
)
