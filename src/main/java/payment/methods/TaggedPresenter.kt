/*
 * Limits the base tagged presenter to views of payment card screens.
 */
package payment.methods

import app.mvp.TaggedPresenter as BaseTaggedPresenter

interface TaggedPresenter<V : PaymentCardsView> : BaseTaggedPresenter<V>
