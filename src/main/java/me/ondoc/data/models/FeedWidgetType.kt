/*
 * Catalogue of feed widget kinds, matched against type strings by exact enum name.
 */
package me.ondoc.data.models

enum class FeedWidgetType {
    faq_how_to,
    faq_medical_card,
    support,
    doctors_online,
    house_call,
    appointment_doctor,
    loyalty,
    pharmacies,
    medicament_receptions,
    finances,
    clinic_chat,
    campaigns,
    events,
    appointment_cabinet,
    greeting_fill_profile,
    clinic_program,
    clinic_phone,
    qr_code,
    personal_doctor,
    analysis_status,
    treatment_plan,
    find_my_clinic,
    link_to_clinic,
    fill_profile,
    appointment__deferred_payment_failed,
    last_clinic,
    last_doctor,
    esia,
    results_rehabilitation,
    opinion_event,
    doctor_on_duty,
    news,
    campaign,
    operator_chat,
    doctor_chat,
    call_ambulance,
    patient_form_link,
    pass_analyzes,
    vaccination,
    story,
    capitalpolis_ecosystem,
    capitalpolis_oms,
    sadkomed_analyzes,
    unknown;

    companion object {
        /**
         * Linear scan over every constant, comparing names case-sensitively. "news" gives news,
         * while "News" or null gives null. appointment__deferred_payment_failed needs its double
         * underscore.
         */
        fun fromString(type: String?): FeedWidgetType? {
            for (widgetType in values()) {
                if (widgetType.toString() == type) {
                    return widgetType
                }
            }
            return null
        }

        /**
         * Names of the results_rehabilitation and unknown constants, held as a mutable set of
         * strings.
         */
        val unsupportedWidgets = setOf(
                results_rehabilitation,
                unknown
        ).mapTo(mutableSetOf()) { it.toString() }

        /**
         * Names of every constant, including the two in unsupportedWidgets.
         */
        val supportedTypes: HashSet<String> = values().map { it.toString() }.toHashSet()
    }
}
