/*
 * Tagged presenter for a payment form view that also takes a transaction.
 */
package patient.payment.ui

import app.mvp.TaggedPresenter

interface PaymentTransactionAwareView<View : PaymentFormView> : TaggedPresenter<View>, PaymentTransactionAware
