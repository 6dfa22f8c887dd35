package app.clinic

/** The clinic group as the API sends it; the model is clinic.ClinicGroupModel. */
typealias ClinicGroupModel2 = clinic.ClinicGroupModel
