package app.doctor.model

/** The doctor model under the name some models and mappers use. */
typealias DoctorModel2 = DoctorModel
