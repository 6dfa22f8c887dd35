/*
 * Models balance screen state in two shapes, both exposing a total debt in currency through the
 * abstract property. Other keeps its amounts in mutable late-initialized properties with
 * hand-written equality, while Emc is an immutable data class that adds visibility flags, prepaid
 * values and unit amounts.
 */
package balance.ui

import app.ui.state.Amount

sealed class BalanceState {
    class Other : BalanceState() {
        /**
         * Reading any of these three properties before assignment throws
         * UninitializedPropertyAccessException, and equals, hashCode and toString read all three.
         */
        override lateinit var totalDeptInCurrency : Amount.CurrencyAmount
        lateinit var depositTotal : Amount
        lateinit var depositAvailable : Amount

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Other) return false
            if (totalDeptInCurrency != other.totalDeptInCurrency) return false
            if (depositTotal != other.depositTotal) return false
            if (depositAvailable != other.depositAvailable) return false
            return true
        }

        /**
         * Combines the same three properties that equals compares, using the factor 31, so equal
         * instances produce equal hashes.
         */
        override fun hashCode(): Int =
            (totalDeptInCurrency.hashCode() * 31 + depositTotal.hashCode()) * 31 + depositAvailable.hashCode()

        override fun toString(): String =
            "Other(totalDeptInCurrency=$totalDeptInCurrency, depositTotal=$depositTotal, depositAvailable=$depositAvailable)"
    }

    data class Emc(
        val canSeeAllUsers: Boolean,
        override val totalDeptInCurrency : Amount.CurrencyAmount,
        val totalDeptUnit: Amount.UnitAmount,
        val canSeeUsersByDebt: Boolean,
        val prepaidInCurrency: Amount.CurrencyAmount,
        val prepaidInUnit: Amount.UnitAmount,
        val depositTotal : Amount,
        val canSeeUsersByDeposit: Boolean,
        val depositAvailable : Amount,
    ) : BalanceState()

    abstract val totalDeptInCurrency : Amount.CurrencyAmount
}
