/*
 * Listener that opens a clinic within a campaign, given the campaign session and clinic ids.
 */
package app.feed2

interface CampaignClinicCallbacks {

    fun openCampaignClinic(campaignSessionId: Long, clinicId: Long)
}
