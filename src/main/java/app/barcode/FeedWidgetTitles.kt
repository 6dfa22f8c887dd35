/*
 * Resolves user-visible title strings for feed widget types from string resources, using the given
 * Context. getTitle maps almost every type to a resource id, or to null when the type has no
 * title. One type's choice depends on a feature flag read on each call. getFixedTitle is a
 * separate lookup that gives a second label only for the deferred-payment-failed type. Both
 * methods return null rather than throwing when no string applies.
 */
package app.barcode

import android.content.Context
import app.bootstrap.FeatureFlags
import app.uikit.R
import me.ondoc.data.models.FeedWidgetType

object FeedWidgetTitles {
    /**
     * Returns a string only for appointment__deferred_payment_failed. Every other type falls to
     * else and gives null, so callers must handle null.
     */
    fun getFixedTitle(type: FeedWidgetType, context: Context): String? {
        val resId = when (type) {
            FeedWidgetType.appointment__deferred_payment_failed -> R.string.fix
            else -> null
        }
        // The let runs getString only for a non-null id, so a type without a fixed title never
        // touches resources.
        return resId?.let { context.getString(it) }
    }

    /**
     * The when is exhaustive over the enum without an else, so resId is Int? and null marks a type
     * with no title. The holder assigns the result directly to a TextView, and the analytics event
     * turns it into a string.
     */
    fun getTitle(type: FeedWidgetType, context: Context): String? {
        val resId = when (type) {
            FeedWidgetType.support -> R.string.question
            FeedWidgetType.doctors_online -> R.string.doctors_online
            FeedWidgetType.house_call -> R.string.doctor_house_call
            FeedWidgetType.appointment_doctor -> R.string.appointment
            FeedWidgetType.loyalty -> R.string.loayalty_program
            FeedWidgetType.faq_medical_card -> R.string.how_to_get_medical_card_from_clinic
            FeedWidgetType.pharmacies -> R.string.order_medicaments_title
            FeedWidgetType.medicament_receptions -> R.string.medicaments
            FeedWidgetType.faq_how_to -> R.string.how_is_ondoc_used
            FeedWidgetType.finances -> R.string.nav_item_finances
            FeedWidgetType.clinic_chat -> R.string.clinic_chat
            FeedWidgetType.campaigns -> R.string.finances_clinic_services
            FeedWidgetType.events -> R.string.my_appointments
            FeedWidgetType.appointment_cabinet -> R.string.mrt_kt_appointment
            FeedWidgetType.clinic_program -> R.string.title_screen_insurance_certificate_connect
            FeedWidgetType.clinic_phone -> R.string.contact_with_clinic
            FeedWidgetType.qr_code -> R.string.my_qr_code
            FeedWidgetType.personal_doctor -> R.string.insurance_program_personal_doctor
            FeedWidgetType.analysis_status -> R.string.analysis_readiness
            FeedWidgetType.treatment_plan -> R.string.health_treatment_plan
            FeedWidgetType.find_my_clinic -> R.string.add_your_clinic
            FeedWidgetType.link_to_clinic -> R.string.feed_hello_activate_title
            FeedWidgetType.fill_profile -> R.string.fill_information_about_yourself
            FeedWidgetType.appointment__deferred_payment_failed -> R.string.error_while_trying_to_pay
            FeedWidgetType.esia -> R.string.esia_widget_desc
            // FeatureFlags.isEmc2() is read on every call. Flipping the flag while the app runs
            // changes titles on the next bind without recreating the holder.
            FeedWidgetType.doctor_on_duty ->
                if (FeatureFlags.isEmc2()) R.string.home_widget_doctor_on_duty else R.string.doctor_on_duty
            FeedWidgetType.operator_chat -> R.string.home_widget_operator_chat
            FeedWidgetType.call_ambulance -> R.string.home_widget_call_ambulance
            FeedWidgetType.patient_form_link -> R.string.home_widget_patient_form_link
            // These types get no title. The TextView then receives null, and the analytics label
            // for the type becomes the text "null".
            FeedWidgetType.greeting_fill_profile,
            FeedWidgetType.last_clinic,
            FeedWidgetType.last_doctor,
            FeedWidgetType.results_rehabilitation,
            FeedWidgetType.opinion_event,
            FeedWidgetType.news,
            FeedWidgetType.campaign,
            FeedWidgetType.doctor_chat,
            FeedWidgetType.unknown,
            FeedWidgetType.story -> null
            // These branches come after the null group, but order does not matter here because
            // each enum constant appears exactly once.
            FeedWidgetType.pass_analyzes -> R.string.analyzes
            FeedWidgetType.vaccination -> R.string.emc_vaccination_title
            FeedWidgetType.capitalpolis_ecosystem -> R.string.health_capitalpolis_ecosystem
            FeedWidgetType.capitalpolis_oms -> R.string.health_capitalpolis_oms
            FeedWidgetType.sadkomed_analyzes -> R.string.health_sadkomed_analyzes
        }

        return resId?.let { context.getString(it) }
    }

}
