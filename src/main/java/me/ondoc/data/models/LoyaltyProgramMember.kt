package me.ondoc.data.models

/**
 * The patient's membership in a loyalty program: its status (e.g. "active",
 * "required_terms_accept"), card number, discount and bonus balance. Every field may be absent.
 */
class LoyaltyProgramMember(var status: String? = null,
                           var number: LoyaltyProgramMemberNumber? = null,
                           var discountPercent: Int? = null,
                           var bonusPoints: Int? = null,
                           var bonusPointsCommonExpirationDate: String? = null)

/**
 * A member's card number and the date it expires.
 */
class LoyaltyProgramMemberNumber(var number: String? = null,
                                 var expiredAt: String? = null)
