/*
 * Serializable data class of merchant feature flags, optional balance and required settings;
 * clinicGroup and clinics sit in the body, so equals, hashCode and copy ignore them.
 */
package me.ondoc.data.models

import java.io.Serializable

data class MerchantModel(var id: Long = 1L,
                         val isInvoicesEnabled: Boolean = false,
                         val isBalanceEnabled: Boolean = false,
                         val isBalanceRechargeEnabled: Boolean = false,
                         val isStatementsEnabled: Boolean = false,
                         val balance: Balance? = null,
                         val merchantSettings: MerchantSettings
) : Serializable {
    var clinicGroup: ClinicGroupModel? = null
    var clinics: List<ClinicModel>? = null
}
