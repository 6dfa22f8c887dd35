/*
 * Combines the profile, accept, reject and logout delegates behind one presenter for
 * FamilyAcceptFragment. The accept, reject and logout delegates share the same usecases and
 * processor, and logout requests are forwarded to the logout delegate.
 */
package app.ui.family

import app.torrorio.RelationIdSetter as RelationIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import profiles.AcceptSharedProfilePresenterImpl
import profiles.FamilyUserPresenterImpl
import profiles.RejectSharedProfilePresenterImpl
import profiles.RejectSharedProfileView
import profiles.FamilyUserView
import profiles.AcceptSharedProfileView

class FamilyAcceptPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), RelationIdReceiver {

    val profileInfoDelegate = FamilyUserPresenterImpl<FamilyUserView>()
    val acceptSharedProfileDelegate = AcceptSharedProfilePresenterImpl<AcceptSharedProfileView>(usecases, processor)
    val rejectSharedProfileDelegate = RejectSharedProfilePresenterImpl<RejectSharedProfileView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    override fun setRelationId(relationId: Long) {
        // Forwards the id to every entry of the inherited delegates list that is a
        // RelationIdReceiver and skips the rest; nothing is stored here.
        delegates.filterIsInstance<RelationIdReceiver>().forEach { it.setRelationId(relationId) }
    }
}
