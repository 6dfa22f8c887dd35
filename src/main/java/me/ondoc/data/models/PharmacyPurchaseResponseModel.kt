/*
 * Pharmacy purchase response: Rigla availability flag and hostname, defaulting to false and empty.
 */
package me.ondoc.data.models

class PharmacyPurchaseResponseModel {

    var isRiglaPharmacyAvailable: Boolean = false
    var riglaPharmacyHostname: String = ""
}
