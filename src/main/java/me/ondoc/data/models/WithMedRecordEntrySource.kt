package me.ondoc.data.models

/** A medical-card entry that says who made it ("user", "doctor", ...). */
interface WithMedRecordEntrySource {
    val source: String?
}
