/*
 * Gson maps the JSON keys user_id, participantType and participantId onto these fields.
 */
package app.melbevex

import com.google.gson.annotations.SerializedName

data class ParticipantMeta(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("participantType") val participantType: String?,
    @SerializedName("participantId") val participantId: Int,
)
