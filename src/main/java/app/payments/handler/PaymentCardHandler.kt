/*
 * Groups several payment presenters behind one handler. Card-id and card-state updates go to every
 * entry of delegates that implements the matching interface, and logout goes to a LogoutPresenter.
 * On start, it reads the stored PaymentCardModel records inside a realm transaction and records
 * whether any of them is primary.
 */
package app.payments.handler

import app.mvp.ErrorHandlingPresenter
import app.payment4.CardPaymentPresenter
import app.payment4.InvoicePaymentPresenter
import app.payment4.CardPaymentPresenter2 as PaymentCardPaymentPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import io.realm.f1_2
import me.ondoc.data.models.PaymentCardModel
import patient.payment.ui.PaymentCardIdAware
import patient.payment.ui.PaymentCardStateListener
import patient.payment.ui.PaymentProgressContentView
import patient.payment.ui.PaymentFormView

class PaymentCardHandler(
	usecases: PatientClinicsApi,
	processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), PaymentCardIdAware, PaymentCardStateListener {

	var hasPrimaryCard = false

	val payWithSberbankDelegate = InvoicePaymentPresenter<PaymentFormView>(usecases, processor)
	val payWithPaymentCardDelegate = PaymentCardPaymentPresenter<PaymentProgressContentView>(processor)
	val confirmPaymentDelegate = CardPaymentPresenter<PaymentProgressContentView>(processor)
	val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

	override fun performLogout() {
		logoutDelegate.onPerformLogout()
	}

	override fun setPaymentCardId(cardId: Long) {
		// Entries that don't implement PaymentCardIdAware are skipped, so with no matching entries
		// the call does nothing.
		delegates
			.filterIsInstance<PaymentCardIdAware>()
			.forEach { it.setPaymentCardId(cardId) }
	}

	override fun setPaymentCardStateHandler(handler: String, isLimitExceeded: Boolean) {
		delegates
			.filterIsInstance<PaymentCardStateListener>()
			.forEach { it.setPaymentCardStateHandler(handler, isLimitExceeded) }
	}

	override fun start() {
		super.start()
		// use closes the realm when the block ends, whether it returns or throws. If the read
		// throws, hasPrimaryCard keeps its earlier value and the exception propagates.
		hasPrimaryCard = f1_2.a().use { realm ->
			try {
				realm.beginTransaction()
				val hasPrimary = PaymentCardModel
					.findAll(realm)
					.any { it.isPrimary }
				realm.e()
				hasPrimary
			} catch (e: Throwable) {
				// Roll back the open transaction before rethrowing
				if (realm.w()) {
					realm.a()
				}
				throw e
			}
		}
	}
}
