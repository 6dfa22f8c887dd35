/*
 * Gives the fragment two delegates built from the same use cases and subscription manager. The
 * fragment drives the date range delegate directly, while logout and ArgsAware calls are forwarded
 * to the matching delegate.
 */
package appointment.ui

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import appointment.ArgsAware
import appointment.DateRangeSelectionPresenter
import appointment.DateRangeView
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

/**
 * Callback booking: the wished time range and comment go to the clinic as an appointment request.
 */
class AppointmentRequestFragmentPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any?>(), ArgsAware {

    /**
     * The fragment calls this delegate directly to pick and submit the range.
     */
    val dateRangeDelegate = DateRangeSelectionPresenter<DateRangeView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any?>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Only the range delegate receives the booking args; the logout delegate never sees them.
     */
    override fun setArgs(args: HashMap<String, Any>) {
        dateRangeDelegate.setArgs(args)
    }
}
