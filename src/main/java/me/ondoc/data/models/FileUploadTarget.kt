/*
 * Lists upload destinations and turns each into a multipart form part whose text is the constant's
 * name in lowercase.
 */
package me.ondoc.data.models

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

enum class FileUploadTarget {
    DIGITIZE_REQUEST, DENTAL_CHECKUP, GENERIC_IMAGE, CHAT_MESSAGE, CONSULTATION,
    ANALYSIS, COMMENT, EXAM, ALLERGY, SUPPORT, PATIENT_EVENT, NOTE, MEDICAL_REFERRAL;

    /**
     * Locale.ROOT keeps the result independent of device locale, so MEDICAL_REFERRAL always
     * becomes medical_referral.
     */
    private fun toTarget(): String = name.lowercase(Locale.ROOT)

    fun toRequestBody(): RequestBody {
        return toTarget().toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }
}
