package me.ondoc.patient.data.models.vm

/**
 * This is the appointment kind of a countdown item. SelroTixEventViewModel always reports
 * EVENT.
 */
enum class SelroTixAppointmentType {
    EVENT,
    QUEUE
}
