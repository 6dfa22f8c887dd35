/*
 * Merges an incoming DoctorClinicModel into the record from findOrCreate for its id, overwriting
 * the doctor id, the clinic link and every feature flag outright.
 */
package app.cache

import io.realm.Realm

import me.ondoc.data.models.DoctorClinicModel

fun Realm.copyDoctorClinic(model: DoctorClinicModel) =
        DoctorClinicModel.findOrCreate(this, model.id).apply {

            model.cacheTransform()

            doctorId = model.doctorId
            clinic = cacheOrNullIn(model.clinic)
            // Prices and schedule durations keep their stored values when cacheOrNullIn returns
            // null, unlike the clinic link above.
            prices = cacheOrNullIn(model.prices) ?: prices
            scheduleDurations = cacheOrNullIn(model.scheduleDurations) ?: scheduleDurations
            isVisitEnabled = model.isVisitEnabled
            isAppointmentChatEnabled = model.isAppointmentChatEnabled
            isInstantChatEnabled = model.isInstantChatEnabled
            isVideoEnabled = model.isVideoEnabled
            isCallbackEnabled = model.isCallbackEnabled
            isOpinionEnabled = model.isOpinionEnabled
        }
