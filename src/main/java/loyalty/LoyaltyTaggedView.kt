/*
 * Ties TaggedPresenter to views of type LoyaltyDetailsView, adding no members.
 */
package loyalty

import app.mvp.TaggedPresenter

interface LoyaltyTaggedView<View : LoyaltyDetailsView> : TaggedPresenter<View>
