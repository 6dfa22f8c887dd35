/*
 * Tagged presenter for a card payment view that also takes a transaction.
 */
package patient.payment.ui

import app.mvp.TaggedPresenter

interface PaymentTransactionView<View : PaymentCardView> : TaggedPresenter<View>, PaymentTransactionAware
