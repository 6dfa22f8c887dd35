/*
 * Holds a loyalty offer button's state: enabled by default, with optional consultation type,
 * specialization and doctor or cabinet service prices.
 */
package me.ondoc.data.models

import me.ondoc.data.models.response.ClinicCabinetServicePrice
import me.ondoc.data.models.response.ClinicDoctorServicePrice

class LoyaltyOfferButtonModel(var isEnabled: Boolean = true,
                              var consultationType: String? = null,
                              var doctorSpecialization: SpecializationModel? = null,
                              var clinicDoctorServicePrice: ClinicDoctorServicePrice? = null,
                              var clinicCabinetServicePrice: ClinicCabinetServicePrice? = null)
