/*
 * Wallet presenter contract whose tag comes from TaggedPresenter's shared tag helper.
 */
package loyalty

import app.mvp.TaggedPresenter2

interface LoyaltyWalletContract<V : LoyaltyWalletView> : TaggedPresenter2<V> {
  object TagHelper {
    fun <V : LoyaltyWalletView> getTag(presenter: LoyaltyWalletContract<V>): String = app.mvp.TaggedPresenter.TagHelper.getTag(presenter)
  }
}
