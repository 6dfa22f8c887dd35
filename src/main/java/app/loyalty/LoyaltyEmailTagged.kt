/*
 * Tagged presenter type for the loyalty email screen.
 */
package app.loyalty

import app.mvp.TaggedPresenter

interface LoyaltyEmailTagged<View: LoyaltyEmailView> : TaggedPresenter<View>
