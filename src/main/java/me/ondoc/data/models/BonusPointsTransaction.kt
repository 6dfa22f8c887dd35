/*
 * Mutable record of one bonus-points transaction; with no arguments it has id 1 and counts as
 * income.
 */
package me.ondoc.data.models

class BonusPointsTransaction(
    var id: Long = 1,
    var madeAt: String? = null,
    var type: BonusTransactionType? = null,
    var amount: Int? = null,
    var title: String? = null,
    val isIncome: Boolean = true,
    val expiredAt: String? = null
)
