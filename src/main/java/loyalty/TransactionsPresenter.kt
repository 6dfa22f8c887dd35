/*
 * Owns the bonus point transactions presenter and a logout presenter, both built on one
 * SubscriptionManager. The accessors expose them to the screen, and performLogout forwards to the
 * logout delegate.
 */
package loyalty

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class TransactionsPresenter(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {
    private val transactions = BonusPointsTransactionsPresenter<TransactionsListView>(processor)
    private val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    fun getLogoutDelegate(): LogoutPresenter<Any> {
        return logoutDelegate
    }

    fun getTransactions(): BonusPointsTransactionsPresenter<TransactionsListView> {
        return transactions
    }
}
