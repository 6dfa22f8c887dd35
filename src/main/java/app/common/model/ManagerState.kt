/*
 * Holds a manager's id, name, avatar and optional phone number.
 */
package app.common.model

import app.avatar.model.Avatar

data class ManagerState(
    val id: Long,
    val fullName: String,
    val avatar: Avatar,
    val phone: String?,
)
