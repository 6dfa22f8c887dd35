/*
 * Tagged presenter for a progress-content view that also listens to card state.
 */
package patient.payment.ui

import app.mvp.TaggedPresenter

interface PaymentCardStateView<View : PaymentProgressContentView> : TaggedPresenter<View>, PaymentCardStateListener
