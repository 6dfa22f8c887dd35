package ps0

import flow.FlowNavigation

/**
 * What a host fragment drives its steps through. State holds the step ids that flow presenters
 * put in their step lists and hosts map to screens.
 */
interface FlowPresenter {
    val flowDelegate: FlowNavigation

    object State {
        const val PHONE = 0
        const val USER = 1
        const val PATIENT_ID = 2
        const val DATETIME = 3
        const val FINISH = 4
        const val EMAIL = 5
        const val CLINIC_AGREEMENT_DENIED = 6
        const val OMS_POLIS = 7
        const val CLINIC_BRANCH = 8
        const val CLINIC_SPECIALIZATION2 = 9
        const val CLINIC_BRANCH2 = 10
        const val CLINIC_SPECIALIZATION3 = 11
        const val CLINIC_EVENT_TYPE = 12
        const val CLINIC_DOCTOR = 13
        const val CLINIC_DATETIME = 14
        const val CLINIC_TICKET = 15
        const val CLINIC_TALON = 16
        const val CLINIC_DENIED = 17
        const val CONFIRM_ENTRY_POINT = 18
        const val CLINIC_ENTRY_POINT = 19
        const val ESIA_ENTRY_POINT = 20
    }
}
