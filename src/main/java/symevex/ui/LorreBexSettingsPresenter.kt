/*
 * Pairs FamilySettingsPresenter with a LogoutPresenter, both built on the same PatientClinicsApi
 * and SubscriptionManager. setRelationId sends an id to the delegates.
 */
package symevex.ui

import lorrebex.FamilySettingsView
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import lorrebex.FamilySettingsPresenter
import lorrebex.RelationIdSetter

class LorreBexSettingsPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>(), RelationIdSetter {

    val lorreBexSettingsDelegate = FamilySettingsPresenter<FamilySettingsView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    // Forwards the relation id to every delegate that accepts one.
    override fun setRelationId(relationId: Long) {
        // delegates comes from the base class. Entries that are not RelationIdSetter are skipped,
        // and an empty match does nothing.
        delegates
            .mapNotNull { it as? RelationIdSetter }
            .forEach { it.setRelationId(relationId) }
    }
}
