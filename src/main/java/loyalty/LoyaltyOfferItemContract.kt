/*
 * Contract for offer item presenters, whose tag comes from the shared tagged-presenter helper.
 */
package loyalty

import app.mvp.TaggedPresenter

interface LoyaltyOfferItemContract<View : LoyaltyOfferItemView> : TaggedPresenter<View> {
    object ContractTagHelper {
        fun <View : LoyaltyOfferItemView> getTag(presenter: LoyaltyOfferItemContract<in View>): String = TaggedPresenter.TagHelper.getTag(presenter)
    }

}
