/*
 * Presenter that does nothing on logout and exposes an AffiliatesPresenter delegate, which the map
 * fragment gives the clinic id.
 */
package app.clinic.review

import app.clinic.ui3.ClinicAffiliatesView
import app.clinic.ui3.AffiliatesPresenter
import app.mvp.ErrorHandlingPresenter

class ClinicAffiliatesPresenter: ErrorHandlingPresenter<Any>() {
    override fun performLogout() {}
    val clinicAffiliatesMapDelegate = AffiliatesPresenter<ClinicAffiliatesView>()
}
