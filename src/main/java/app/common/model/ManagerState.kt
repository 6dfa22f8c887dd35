package app.common.model

import kh0.Avatar

/**
 * phone is nullable, so a manager may have no number to dial.
 */
data class ManagerState(
    val id: Long,
    val fullName: String,
    val avatar: Avatar,
    val phone: String?,
)
