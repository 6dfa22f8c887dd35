/*
 * Holds, for each notification category, the set of channels that category may use.
 */
package me.ondoc.platform.config

class NotificationsConfig(
    val newMedicalData: Set<NotificationType>,
    val event: Set<NotificationType>,
    val chatMessageFromDoctor: Set<NotificationType>,
    val chatMessageFromClinic: Set<NotificationType>,
    val medicament: Set<NotificationType>,
    val marketingCampaign: Set<NotificationType>,
    val marketingNews: Set<NotificationType>,
    val marketingSurvey: Set<NotificationType>,
    val review: Set<NotificationType>,
    val marketingLoyaltyProgram: Set<NotificationType>,
    val newSiteFeatures: Set<NotificationType>,
) {

    /**
     * Yields the eleven sets in constructor order, so callers can check every category in one
     * pass. For example, any { NotificationType.Push in it } tells whether any category uses push.
     */
    fun asSequence() = sequenceOf(
        newMedicalData,
        event,
        chatMessageFromDoctor,
        chatMessageFromClinic,
        medicament,
        marketingCampaign,
        marketingNews,
        marketingSurvey,
        review,
        marketingLoyaltyProgram,
        newSiteFeatures,
    )
}
