/*
 * Holds a curator's ID, name, avatar, category text and notes indicator.
 */
package app.common.model

import app.avatar.model.Avatar

data class CuratorState(
    val id: Long,
    val fullName: String,
    val avatar: Avatar,
    val categories: String,
    val notesState: Indicator
)
