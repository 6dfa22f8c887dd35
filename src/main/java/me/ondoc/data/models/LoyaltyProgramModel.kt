/*
 * Describes a clinic group's loyalty program with its member, description and rules texts, and
 * flags for bonuses and discounts, both off by default.
 */
package me.ondoc.data.models

class LoyaltyProgramModel(var id: Long = 1,
                          var clinicGroup: ClinicGroupModel? = null,
                          var programMember: LoyaltyProgramMember? = null,
                          var descriptionTitle: String? = null,
                          var descriptionText: String? = null,
                          var rulesTitle: String? = null,
                          var rulesText: String? = null,
                          var isBonusesEnabled: Boolean = false,
                          var isDiscountEnabled: Boolean = false)
