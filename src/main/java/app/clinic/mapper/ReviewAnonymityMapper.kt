/*
 * Function value mapping a DoctorClinicModel2 to its isAnonymous flag, unchanged.
 */
package app.clinic.mapper

import app.doctor.model.DoctorClinicModel2

internal val clinicAnonymity: (DoctorClinicModel2) -> Boolean = { it.isAnonymous }
