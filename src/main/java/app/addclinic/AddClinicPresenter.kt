/*
 * Holds the PromoCodePresenter that AddClinicByPromocodeFragment calls, wired to patient endpoints
 * and the session store.
 */
package app.addclinic

import promocode.PromoCodeBaseView
import app.mvp.ErrorHandlingPresenter
import app.bootstrap.DependencyAccess
import promocode.PromoCodePresenter

class AddClinicPresenter : ErrorHandlingPresenter<Any>() {

    val addClinic = PromoCodePresenter<PromoCodeBaseView>(
            endpoints = DependencyAccess.getPatientEndpoints(),
            processor = DependencyAccess.getSessionStore()
    )
}
