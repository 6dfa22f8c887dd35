/*
 * Unread state for one nested counter group: a goals flag and two unread counts held as Long.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class EmcmosCountersLorriBexModel(
  @SerializedName("hasUnreadGoals")
  val hasUnreadGoals: Boolean,
  @SerializedName("unreadNotesCount")
  val unreadNotesCount: Long,
  @SerializedName("unreadActiveReferralsCount")
  val unreadActiveReferralsCount: Long,
)
