/*
 * Function value mapping a DoctorClinicModel2 to its isVisible flag, unchanged.
 */
package app.clinic.mapper

import app.doctor.model.DoctorClinicModel2

internal val clinicVisibility: (DoctorClinicModel2) -> Boolean = { it.isVisible }
