/*
 * Reads the doctor from an ActivityResult's intent extras into ClinicRef.Specialized.Doctor. When
 * withIntent yields null, the result is ClinicRef.Unspecified.
 */
package app.intent2

import androidx.activity.result.ActivityResult
import app.avatar.model.Avatar
import clinics.ClinicRef

fun toDoctorBooking(result: ActivityResult): ClinicRef = result.withIntent { intent ->
    val (doctorId, doctorDetails) = intent.requireSerializable<Pair<Long, Triple<String, String, String?>>>("extra::doctor_id")
    val specializations = intent.requireSerializable<List<Pair<Long, String>>>("extra::specialization")
    val imageUri = intent.getStringExtra("extra::image_uri")

    // The name joins the second, first and third strings, each trimmed, with a null third treated
    // as empty. For example, ("A", "B", null) gives "B A".
    ClinicRef.Specialized.Doctor(
        id = doctorId,
        avatar = imageUri?.let { Avatar.SpecifiedGender(url = it, null) } ?: Avatar.UnknownGender,
        name = listOf(
            doctorDetails.second.orEmpty().trim(),
            doctorDetails.first.orEmpty().trim(),
            doctorDetails.third.orEmpty().trim()
        ).joinToString(" ").trim(),
        specialization = specializations.joinToString(", ") { specialization ->
            specialization.second
        }.trim(),
    )
} ?: ClinicRef.Unspecified
