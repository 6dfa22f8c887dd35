/*
 * Immutable data class holding a single required loyalty class id string.
 */
package me.ondoc.data.models

data class LoyaltyProgramWalletSettings(val androidLoyaltyClassId: String)
