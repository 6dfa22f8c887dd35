/*
 * A paged view of offers, with no members beyond PagedView.
 */
package loyalty

import app.mvp.PagedView

interface LoyaltyOfferListView : PagedView<LoyaltyOffer>
