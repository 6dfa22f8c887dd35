/*
 * Tagged presenter type for the loyalty card screen, bound to LoyaltyCardView.
 */
package app.loyalty

import app.mvp.TaggedPresenter

interface LoyaltyTagged<View: LoyaltyCardView> : TaggedPresenter<View>
