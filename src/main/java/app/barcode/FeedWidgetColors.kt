/*
 * Gives each feed widget type a background color as a hex string, which the mini widget holder
 * parses when the config has no color for that type. One config flag overrides the whole table.
 * Several types share a color, and a block of less-featured types, including unknown, falls back
 * to one shared color.
 */
package app.barcode

import app.bootstrap.AppInjector
import me.ondoc.data.models.FeedWidgetType

object FeedWidgetColors {
    /**
     * Returns a color string in the form Color.parseColor accepts. It is called only after the
     * config lookup for the type returns null.
     */
    fun getColor(type: FeedWidgetType): String {
        // When this config flag is set, every type gets the same color with an alpha byte, and the
        // per-type table below is skipped.
        if (AppInjector.jsonConfig.isShowEmcInfoblock) return "#66C0AF93"
        // The when is used as a value and has no else, so it must list every enum constant. Adding
        // a FeedWidgetType fails to compile until it gets a color here.
        return when (type) {
            FeedWidgetType.doctors_online -> "#ffdca8"
            FeedWidgetType.house_call -> "#b4f5d6"
            FeedWidgetType.support -> "#ffc7bb"
            FeedWidgetType.faq_how_to -> "#ace9fc"
            FeedWidgetType.faq_medical_card -> "#b4f5d6"
            FeedWidgetType.pharmacies -> "#b4f5d6"
            FeedWidgetType.events -> "#b4f5d6"
            FeedWidgetType.finances -> "#ace9fc"
            FeedWidgetType.appointment_doctor -> "#ceb3ef"
            FeedWidgetType.analysis_status -> "#ace9fc"
            FeedWidgetType.loyalty -> "#ace9fc"

            FeedWidgetType.results_rehabilitation -> "#80deea"
            FeedWidgetType.medicament_receptions -> "#8bdfe4"

            FeedWidgetType.treatment_plan,
            FeedWidgetType.campaigns -> "#8bdfe4"
            FeedWidgetType.find_my_clinic -> "#ace9fc"
            FeedWidgetType.clinic_phone -> "#b4f5d6"
            FeedWidgetType.fill_profile -> "#bdd5fa"
            FeedWidgetType.story -> "#000000"

            // These types share one fallback color. This includes unknown, which the backend's
            // unrecognised types are expected to map to.
            FeedWidgetType.esia,
            FeedWidgetType.last_clinic,
            FeedWidgetType.last_doctor,
            FeedWidgetType.greeting_fill_profile,
            FeedWidgetType.news,
            FeedWidgetType.campaign,
            FeedWidgetType.doctor_chat,
            FeedWidgetType.unknown -> "#efedf7"

            FeedWidgetType.personal_doctor -> "#ceb3ef"

            FeedWidgetType.clinic_chat -> "#ffc7bb"
            FeedWidgetType.clinic_program -> "#ffc7bb"

            FeedWidgetType.appointment_cabinet -> "#ffdca8"

            FeedWidgetType.qr_code -> "#8bdfe4"
            FeedWidgetType.link_to_clinic -> "#ff8888"
            FeedWidgetType.opinion_event -> "#ffdca8"
            FeedWidgetType.appointment__deferred_payment_failed -> "#ff8888"
            FeedWidgetType.operator_chat -> "#81d4fa"
            FeedWidgetType.call_ambulance -> "#ABB8FF"
            FeedWidgetType.vaccination,
            FeedWidgetType.doctor_on_duty,
            FeedWidgetType.patient_form_link -> "#e6dfd4"

            FeedWidgetType.pass_analyzes,
            FeedWidgetType.sadkomed_analyzes,
            FeedWidgetType.capitalpolis_oms -> "#B4F5D6" // Green Light
            FeedWidgetType.capitalpolis_ecosystem -> "#ACE9FC" // Blue Light

        }
    }
}
