/*
 * A presenter that owns a ColdStartDelegate built for one ColdStartType, using the shared patient
 * endpoints and session store. Logout does nothing here.
 */
package app.coldstart

import app.bootstrap.DependencyAccess
import app.mvp.ErrorHandlingPresenter
import coldstartdelegate.ColdStartDelegate
import coldstartdelegate.ColdStartType

class ColdStartPresenter(
    type: ColdStartType
) : ErrorHandlingPresenter<ColdStartView>() {

    val coldStartDelegate = ColdStartDelegate(
        coldStartType = type,
        endpoints = DependencyAccess.patientEndpoints,
        sessionStore = DependencyAccess.sessionStore
    )

    override fun performLogout() {
        //no-op
    }

}
