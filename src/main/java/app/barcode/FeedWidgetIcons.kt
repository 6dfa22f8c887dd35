/*
 * Maps a feed widget type to a drawable resource id for the mini widget icon, or to null when the
 * type has no icon. The ids come from three resource holders: DrawableIds, the uikit R.drawable
 * and ResourceIds. The caller sets an image only when the result is non-null. Because the when
 * lists every constant plus null, a new enum constant will not compile until it is placed in a
 * branch.
 */
package app.barcode

import app.res.DrawableIds
import app.resources2.ResourceIds
import app.uikit.R
import me.ondoc.data.models.FeedWidgetType

/**
 * This public entry point passes straight through to resolveIcon. The holder calls it with the
 * raw, nullable widget type.
 */
fun getIcon(type: FeedWidgetType?): Int? {
    return resolveIcon(type)
}

/**
 * The nullable parameter lets the null branch below return no icon. This differs from titles and
 * colors, which are given a type already defaulted to faq_how_to.
 */
fun resolveIcon(from: FeedWidgetType?): Int? {
    return when (from) {
        FeedWidgetType.support -> DrawableIds.greeting_support
        FeedWidgetType.doctors_online -> DrawableIds.greeting_doctors_online
        FeedWidgetType.house_call -> DrawableIds.greeting_house_call
        FeedWidgetType.appointment_doctor -> DrawableIds.greeting_appointment_doctor
        FeedWidgetType.loyalty -> DrawableIds.greeting_loyalty
        FeedWidgetType.faq_medical_card -> DrawableIds.greeting_faq_medical_card
        FeedWidgetType.pharmacies -> DrawableIds.greeting_pharmacies
        FeedWidgetType.medicament_receptions -> DrawableIds.greeting_medicament_receptions
        FeedWidgetType.faq_how_to -> DrawableIds.greeting_faq_how_to
        FeedWidgetType.finances -> DrawableIds.greeting_finances
        FeedWidgetType.clinic_chat -> DrawableIds.greeting_clinic_chat
        FeedWidgetType.campaigns -> DrawableIds.greeting_campaigns
        FeedWidgetType.events -> DrawableIds.greeting_events
        FeedWidgetType.appointment_cabinet -> DrawableIds.greeting_appointment_cabinet
        FeedWidgetType.clinic_program -> DrawableIds.greeting_clinic_program
        FeedWidgetType.clinic_phone -> DrawableIds.greeting_clinic_phone
        FeedWidgetType.qr_code -> DrawableIds.greeting_qr_code
        FeedWidgetType.personal_doctor -> DrawableIds.greeting_personal_doctor
        FeedWidgetType.analysis_status -> DrawableIds.greeting_analysis_status
        FeedWidgetType.treatment_plan -> DrawableIds.greeting_treatment_plan
        FeedWidgetType.doctor_on_duty -> DrawableIds.greeting_doctor_on_duty
        FeedWidgetType.operator_chat -> DrawableIds.greeting_operator_chat
        FeedWidgetType.call_ambulance -> DrawableIds.greeting_call_ambulance
        FeedWidgetType.pass_analyzes -> DrawableIds.greeting_pass_analyzes
        FeedWidgetType.vaccination -> R.drawable.uikit_ic_vaccination
        FeedWidgetType.capitalpolis_ecosystem -> R.drawable.uikit_ic_ecosystem

        // This branch takes its id from ResourceIds rather than from DrawableIds or R.drawable.
        // Any resource the id points to must still be valid for ImageView.setImageResource.
        FeedWidgetType.capitalpolis_oms -> ResourceIds.oms_gorzdrav_spb
        FeedWidgetType.sadkomed_analyzes -> R.drawable.uikit_ic_analyzes
        // Every type here returns null, as does a null type. MiniWidgetViewHolder then skips
        // setImageResource.
        FeedWidgetType.fill_profile,
        FeedWidgetType.greeting_fill_profile,
        FeedWidgetType.appointment__deferred_payment_failed,
        FeedWidgetType.results_rehabilitation,
        FeedWidgetType.link_to_clinic,
        FeedWidgetType.find_my_clinic,
        FeedWidgetType.last_clinic,
        FeedWidgetType.opinion_event,
        FeedWidgetType.esia,
        FeedWidgetType.news,
        FeedWidgetType.story,
        FeedWidgetType.campaign,
        FeedWidgetType.last_doctor,
        FeedWidgetType.patient_form_link,
        FeedWidgetType.doctor_chat,
        FeedWidgetType.unknown,
        null -> null
    }
}
