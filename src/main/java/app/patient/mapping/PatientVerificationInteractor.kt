/*
 * Declares suspend operations on the patient profile and its verification. Each one reports the
 * resulting Patient, or a failure, through Result.
 */
package app.patient.mapping

import patient.Patient
import patient.PatientVerification

interface PatientVerificationInteractor {
    suspend fun getPatientProfile(): Result<Patient>
    suspend fun updatePatientVerification(patientVerification: PatientVerification): Result<Patient>
    suspend fun getPatientVerificationStatus(): Result<Patient>
    suspend fun refreshPatientVerification(): Result<Patient>
}
