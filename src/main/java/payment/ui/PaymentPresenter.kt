package payment.ui

import app.mvp.TaggedPresenter

/**
 * Ties a tagged presenter to a view that implements PaymentCardView.
 */
interface PaymentPresenter<View : PaymentCardView> : TaggedPresenter<View>
