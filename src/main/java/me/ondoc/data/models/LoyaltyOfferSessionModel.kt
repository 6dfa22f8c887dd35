/*
 * Pairs a loyalty offer with a nullable read flag; id defaults to 1.
 */
package me.ondoc.data.models

class LoyaltyOfferSessionModel(var id: Long = 1,
                               var isRead: Boolean? = null,
                               var loyaltyOffer: LoyaltyOfferModel? = null)
