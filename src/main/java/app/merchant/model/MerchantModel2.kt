/*
 * Describes one merchant as received in JSON: its settings, clinic group and clinics, display
 * texts and image, feature flags, an optional balance and whether invoices are unpaid. Gson builds
 * it through the no-arg constructor and then sets fields by reflection, so the flags start false
 * and the optional parts start null when their keys are missing. Equality, hashing and text cover
 * all eleven fields.
 */
package app.merchant.model

import app.clinic.ClinicGroupModel2
import app.clinic.ClinicModel2
import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName

class MerchantModel2 {

    /**
     * If the JSON omits a lateinit field, reading it throws UninitializedPropertyAccessException,
     * and that includes reads inside equals, hashCode and toString.
     */
    @field:SerializedName("merchantSettings")
    lateinit var merchantSettings: MerchantSettingsModel

    @field:SerializedName("clinicGroup")
    lateinit var clinicGroup: ClinicGroupModel2

    @field:SerializedName("clinics")
    lateinit var clinics: List<ClinicModel2>

    @field:SerializedName("title")
    lateinit var title: String

    @field:SerializedName("subtitle")
    lateinit var subtitle: String

    @field:SerializedName("image")
    var image: FileModel2? = null

    /**
     * The flags default to false, so an absent key reads the same as an explicit false.
     */
    @field:SerializedName("isInvoicesEnabled")
    var isInvoicesEnabled: Boolean = false

    @field:SerializedName("isBalanceRechargeEnabled")
    var isBalanceRechargeEnabled: Boolean = false

    @field:SerializedName("isStatementsEnabled")
    var isStatementsEnabled: Boolean = false

    @field:SerializedName("balance")
    var balance: MerchantRelationBalanceModel? = null

    @field:SerializedName("hasUnpaidInvoices")
    var hasUnpaidInvoices: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MerchantModel2) return false

        // Nested objects and the clinics list are compared through their own equals, so the result
        // depends on those types.
        if (merchantSettings != other.merchantSettings) return false
        if (clinicGroup != other.clinicGroup) return false
        if (clinics != other.clinics) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (image != other.image) return false
        if (isInvoicesEnabled != other.isInvoicesEnabled) return false
        if (isBalanceRechargeEnabled != other.isBalanceRechargeEnabled) return false
        if (isStatementsEnabled != other.isStatementsEnabled) return false
        if (balance != other.balance) return false
        if (hasUnpaidInvoices != other.hasUnpaidInvoices) return false

        return true
    }

    /**
     * Combines fields as 31 * result + h in field order, with 0 for null optional parts.
     * Boolean.hashCode gives 1231 for true and 1237 for false, so flipping one flag changes the
     * hash.
     */
    override fun hashCode(): Int {
        var result = merchantSettings.hashCode()
        result = 31 * result + clinicGroup.hashCode()
        result = 31 * result + clinics.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + isInvoicesEnabled.hashCode()
        result = 31 * result + isBalanceRechargeEnabled.hashCode()
        result = 31 * result + isStatementsEnabled.hashCode()
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + hasUnpaidInvoices.hashCode()
        return result
    }

    override fun toString(): String {
        return "MerchantModel(" +
                "merchantSettings=$merchantSettings, " +
                "clinicGroup=$clinicGroup, " +
                "clinics=$clinics, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "image=$image, " +
                "isInvoicesEnabled=$isInvoicesEnabled, " +
                "isBalanceRechargeEnabled=$isBalanceRechargeEnabled, " +
                "isStatementsEnabled=$isStatementsEnabled, " +
                "balance=$balance, " +
                "hasUnpaidInvoices=$hasUnpaidInvoices)"
    }
}
