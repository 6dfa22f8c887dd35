/*
 * Selection callbacks for offers, adding a dedicated click for one offer.
 */
package loyalty

import app.widgets.SelectionCallbacks

interface LoyaltyOfferListCallbacks : SelectionCallbacks<LoyaltyOffer> {
  fun onOfferClick(model: LoyaltyOffer)
}
