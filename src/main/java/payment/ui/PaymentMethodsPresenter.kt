/*
 * Presenter contract for PaymentMethodsView implementations, built on TaggedPresenter.
 */
package payment.ui

import app.mvp.TaggedPresenter

interface PaymentMethodsPresenter<View : PaymentMethodsView> : TaggedPresenter<View>
