/*
 * Tagged presenter type for the loyalty info screen.
 */
package app.loyalty

import app.mvp.TaggedPresenter

interface LoyaltyInfoTagged<View: LoyaltyInfoView> : TaggedPresenter<View>
