package app.melbevex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Keys mix user_id with camelCase and must match the payload exactly; only participantType may be
 * null.
 */
data class ParticipantMeta(
    @c_2("user_id") val userId: Long,
    @c_2("participantType") val participantType: String?,
    @c_2("participantId") val participantId: Int,
)
