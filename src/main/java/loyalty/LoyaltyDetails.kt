/*
 * Pairs a program member with three display flags: info, bonuses, discounts.
 */
package loyalty

import me.ondoc.data.models.LoyaltyProgramMember

data class LoyaltyDetails(
    val loyaltyMember: LoyaltyProgramMember,
    val showLoyaltyInfo: Boolean,
    val isBonusesEnabled: Boolean,
    val isDiscountEnabled: Boolean
)
