/*
 * Carries a call participant's mic and camera mute flags and endpoint id, tagged with a fixed
 * media_state_changed type.
 */
package me.ondoc.patient.features.videochat.provider.melbevex

import androidx.annotation.Keep

@Keep
internal data class MelbevexMediaState(
    val micMuted: Boolean?,
    val cameraMuted: Boolean?,
    val endpointId: String?,
) {
    @Suppress("All")
    private val type = "media_state_changed"
}
