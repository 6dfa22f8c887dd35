package chat2

/** The facade's merged contracts under the name the presenters and helpers take them by. */
typealias FileUploadHost = PatientClinicsApi
