/*
 * Presenter contract for LoyaltyView implementations, built on TaggedPresenter.
 */
package payment.ui

import app.mvp.TaggedPresenter

interface LoyaltyPresenter<View : LoyaltyView> : TaggedPresenter<View>
