/*
 * Holds read flags for the health plan and its archived referrals.
 */
package app.common.model

data class HealthPlanState(
    val isRead: Boolean,
    val hasArchivedReferrals: Boolean,
    val hasUnreadArchivedReferrals: Boolean,
)
