/*
 * Who a chat is opened with: a doctor, a clinic or technical support.
 */
package me.ondoc.patient.data.models.vm

enum class ChatTarget {
    DOCTOR,
    CLINIC,
    TECHNICAL_SUPPORT,
}
