package me.ondoc.data.models.local

import java.io.Serializable

/** An insurance certificate the patient connects: its number and end date; kept in a screen's saved state. */
class LocalInsuranceCertificateModel : Serializable {
    var number: String = ""
    var expiredAt: String? = null
}
