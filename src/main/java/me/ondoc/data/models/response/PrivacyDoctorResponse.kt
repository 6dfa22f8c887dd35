package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.DoctorModel

/** One doctor the patient has shared the medical card with (PatientEndpoints.privacyDoctors). */
class PrivacyDoctorResponse(@SerializedName("doctor") val doctor: DoctorModel?)
