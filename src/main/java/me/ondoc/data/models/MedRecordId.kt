package me.ondoc.data.models

/** A medical-card entry that belongs to a medical record. */
interface MedRecordId {
    val medicalRecordId: Long
}
