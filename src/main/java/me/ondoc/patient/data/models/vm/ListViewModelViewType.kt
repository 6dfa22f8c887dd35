/*
 * Integer view-type codes that list items report through viewType, grouped into nested objects by
 * screen or feature. Groups use separate number bands: 1200s feed, 1300s clinic feed, 1400s doctor
 * feed, 8800s med records and SelroTix, 9000s time zone, prescriptions and second opinion, 77000s
 * survey answers and 555000s program purchase. Names repeat across groups with different values.
 * For example, EVENT is 8911 while Feed.EVENT is 1201, and WelsaFen.ADD_CLINIC is 1301 while
 * DoctorFeed.ADD_CLINIC is 1402. A new code must be checked against every band for a clash.
 */
package me.ondoc.patient.data.models.vm

object ListViewModelViewType {

    // Base
    const val DOCTOR = 100
    const val CLINIC = 200
    const val CLINIC_GROUP = 9300
    /**
     * Zero, below every other code in this object.
     */
    const val HEADER_SEPARATOR = 0

    const val SPECIALIZATION = 500
    const val RECENT_SEARCH = 501

    const val SECOND_OPINION = 9200
    const val SECOND_OPINION_ACTIONS = 9201

    const val SURVEY_QUESTION = 9910
    const val EVENT = 8911

    // Feed
    object Feed {
        /**
         * Feed codes run from 1200 to 1232 with gaps. They are not in numeric order here, so scan
         * the whole block before picking a new value.
         */
        const val NONE = 1200
        const val EVENT = 1201
        const val SURVEY = 1202
        const val NEWS = 1203
        const val CAMPAIGN = 1204
        const val REVIEW = 1205

        const val MEDICAMENT_RECEPTION_ADDED = 1219
        const val MEDICAMENT_RECEPTION_STOPPED = 1220
        const val MEDICAMENT_RECEPTION_ACTIVATE = 1221

        const val DOCTOR_PRIVACY = 1217 //Конфиденциальность

        const val UPCOMING_VIDEO_CHAT = 1226
        const val MEDICAL_SURVEY = 1225

        const val EVENT_REMINDER = 1231
        const val LOYALTY_PROGRAM_TERMS = 1232
        const val PROFILE_RELATIONS = 1230
        const val NOTIFICATION = 1229
    }

    // Doctor Feed
    object DoctorFeed {
        const val DOCTOR = 1400
        const val FIND_DOCTOR = 1401
        const val ADD_CLINIC = 1402
    }


    // Clinic Feed
    object WelsaFen {
        const val CLINIC = 1300
        const val ADD_CLINIC = 1301
        const val MEDRECORD_INFO = 1302
        const val BONUS_INFO = 1303
        const val FIND_CLINIC = 1304
    }

    // Treatment plan
    object TreatmentPlan {
        const val TREATMENT_PLAN = 8900
    }

    // Med card record
    object GarneZoRecord {
        /**
         * 8800 sits right before the SelroTix codes 8801 to 8806, so nothing new can go between
         * them.
         */
        const val MED_CARD_RECORD = 8800
    }

    // SelroTix
    object SelroTix {
        const val PROGRAM_DOCTORS = 8801
        const val DOCTOR_ON_DUTY = 8802
        const val ACTIVATE_CERTIFICATE = 8803
        const val COUNTDOWN = 8804
        const val PROGRAM_LIMITS_AND_OPTIONS = 8805
        const val ONLINE_CONSULTATIONS = 8806
    }


    // Medicine Prescription
    object MedicinePrescription {
        const val ACTIVE = 9100
        const val COMPLETED = 9101
    }

    // TIME_ZONE
    object TimeZone {
        const val TIME_ZONE = 9000
    }

    // PROGRAM_PURCHASE
    object ProgramPurchase {
        const val ONLINE = 555000
        const val OFFLINE = 555001
    }

    // SURVEY ANSWERS
    object SurveyAnswer {
        /**
         * The five mood answers rise from bad (77002) to excellent (77006) in the order of their
         * codes.
         */
        const val TEXT = 77000
        const val NUMBER = 77001
        const val MOOD_BAD = 77002
        const val MOOD_NOT_GOOD = 77003
        const val MOOD_NORMAL = 77004
        const val MOOD_GOOD = 77005
        const val MOOD_EXCELLENT = 77006
        const val LIKE = 77007
        const val DISLIKE = 77008
    }
}
