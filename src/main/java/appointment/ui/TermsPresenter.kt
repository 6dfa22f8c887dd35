/*
 * Presenter for the terms step that pairs a confirmation delegate with a terms-acceptance
 * delegate. The confirmation delegate uses the session store, patient endpoints and the given
 * time-zone provider. Arguments go to each inherited delegate that implements ArgsAware.
 */
package appointment.ui

import app.bootstrap.DependencyAccess
import appointment.ConfirmationView
import app.mvp.DelegatingPresenter
import app.ui.util2.TimeZoneProvider
import appointment.AcceptTermsPresenter
import appointment.ArgsAware
import appointment.LoadingView

class TermsPresenter(tzProvider: TimeZoneProvider) : DelegatingPresenter<Any>(), ArgsAware {
    val termsDelegate = appointment.ConfirmationPresenter<ConfirmationView>(
        DependencyAccess.sessionStore,
        DependencyAccess.patientEndpoints,
        tzProvider
    )

    val termsConfirmDelegate = AcceptTermsPresenter<LoadingView>(
        DependencyAccess.sessionStore,
        DependencyAccess.patientEndpoints
    )

    override fun setArgs(args: HashMap<String, Any>) {
        // Delegates that do not implement ArgsAware are skipped.
        delegates
                .mapNotNull { delegate -> delegate as? ArgsAware }
                .forEach { delegate -> delegate.setArgs(args) }
    }
}
