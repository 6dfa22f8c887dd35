/*
 * Holds a DralaZoPresenter wired to DependencyAccess's patientEndpoints and sessionStore, which
 * the fragment reaches directly through dralaZo.
 */
package app.landaren

import app.bootstrap.DependencyAccess
import app.mvp.ErrorHandlingPresenter
import dralazo.DralaZoPresenter
import dralazo.DralaZoView

class LandaRenDoctorPresenter : ErrorHandlingPresenter<Any>() {
    val dralaZo = DralaZoPresenter<DralaZoView>(
        endpoints = DependencyAccess.patientEndpoints,
        processor = DependencyAccess.sessionStore
    )

}
