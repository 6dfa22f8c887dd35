/*
 * Function value mapping a DoctorClinicModel2 to its isApproved flag, unchanged.
 */
package app.clinic.mapper

import app.doctor.model.DoctorClinicModel2

internal val clinicApproval: (DoctorClinicModel2) -> Boolean = { it.isApproved }
