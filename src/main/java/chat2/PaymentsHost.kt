package chat2

/** The facade's merged contracts under the name the payment helpers take them by. */
typealias PaymentsHost = PatientClinicsApi
