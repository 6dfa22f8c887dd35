/*
 * Holds the invoice count parsed from "invoicesCount", as a mutable Long that defaults to zero.
 */
package app.clinic

import com.google.gson.annotations.SerializedName

@Suppress("NON_FINAL_MEMBER_IN_DATA_CLASS")
data class FinanceCounters(
    @SerializedName("invoicesCount")
    var invoicesCount: Long = 0,
) {
    override fun toString() =
        "CountersFinanceModel(invoicesCount=$invoicesCount)"
}
