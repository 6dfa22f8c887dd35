/*
 * Holds a merchant balance snapshot: the update time, the available, debt and reserved amounts,
 * and the currency. Gson fills the fields, and the three amounts stay null when their keys are
 * absent. The timestamp and currency are lateinit and must be set before equals, hashCode or
 * toString run.
 */
package app.merchant.model

import me.ondoc.data.models.Currency
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

class MerchantRelationBalanceModel {

    @field:SerializedName("updatedAt")
    lateinit var updatedAt: ZonedDateTime

    @field:SerializedName("available")
    var available: Double? = null

    @field:SerializedName("debt")
    var debt: Double? = null

    @field:SerializedName("reserved")
    var reserved: Double? = null

    @field:SerializedName("currency")
    lateinit var currency: Currency

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MerchantRelationBalanceModel) return false

        // ZonedDateTime equality also compares the zone, so the same instant stated in two zones
        // makes the objects unequal.
        if (updatedAt != other.updatedAt) return false
        if (available != other.available) return false
        if (debt != other.debt) return false
        if (reserved != other.reserved) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = updatedAt.hashCode()
        result = 31 * result + (available?.hashCode() ?: 0)
        result = 31 * result + (debt?.hashCode() ?: 0)
        result = 31 * result + (reserved?.hashCode() ?: 0)
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "MerchantRelationBalanceModel(" +
                "updatedAt=$updatedAt, " +
                "available=$available, " +
                "debt=$debt, " +
                "reserved=$reserved, " +
                "currency=$currency)"
    }
}
