package app.medical

/** The server-side medical data type of a medical card record, as the API sends it. */
typealias DoctorNoteTimestamps = String
