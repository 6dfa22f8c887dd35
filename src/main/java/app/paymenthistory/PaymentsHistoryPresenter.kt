/*
 * Holds two delegates built from the same usecases and processor: one for loading and filtering
 * transactions, and one for logout. The fragment talks to paymentsHistoryDelegate directly.
 */
package app.paymenthistory

import app.clinic4.ClinicTransactionsPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import transactionfilter.DatePickedListener

class PaymentsHistoryPresenter(
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val paymentsHistoryDelegate = ClinicTransactionsPresenter<DatePickedListener>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Logout is forwarded entirely to logoutDelegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
