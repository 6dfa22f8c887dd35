package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * These counts are Long, while the counters in EmcCountersModel are Int.
 */
data class EmcmosCountersLorriBexModel(
  @ApiField("hasUnreadGoals")
  val hasUnreadGoals: Boolean,
  @ApiField("unreadNotesCount")
  val unreadNotesCount: Long,
  @ApiField("unreadActiveReferralsCount")
  val unreadActiveReferralsCount: Long,
)
