/*
 * Tagged presenter that combines a card id, a transaction and card state handling.
 */
package patient.payment.ui

import app.mvp.TaggedPresenter

interface PaymentFullView<View : PaymentVisibilityView> :
        TaggedPresenter<View>,
        PaymentCardIdAware,
        PaymentTransactionAware,
        PaymentCardStateListener
