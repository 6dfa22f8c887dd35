/*
 * Tagged presenter contract bound to views that show loyalty rules.
 */
package loyalty

import app.mvp.TaggedPresenter

interface LoyaltyTagContract<View : LoyaltyRulesView> : TaggedPresenter<View>
