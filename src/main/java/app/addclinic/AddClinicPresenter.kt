package app.addclinic

import app.mvp.ErrorHandlingPresenter
import app.bootstrap.DependencyAccess
import promocode.PromoCodePresenter

/**
 * Holds the promo code delegate, built with endpoints and session store from DependencyAccess.
 */
class AddClinicPresenter : ErrorHandlingPresenter<Any>() {

    val addClinic = PromoCodePresenter<Any>(
            endpoints = DependencyAccess.getPatientEndpoints(),
            sessionStore = DependencyAccess.getSessionStore()
    )
}
