/*
 * Bundles the campaign list delegate and a logout delegate, both built on the same clinics API and
 * subscription manager, and sends logout requests to the logout delegate.
 */
package campaign.filter

import auth.presenter.LogoutPresenter
import campaign.CampaignPresenter as ClinicCampaignsDelegate
import campaign.CampaignView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi

class CampaignPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) :
    ErrorHandlingPresenter<Any>() {

    val clinicCampaignsDelegate = ClinicCampaignsDelegate<CampaignView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
