package app.patient.confirm

import auth.presenter.LogoutAware
import patientprofile.PatientRegistrationView

/**
 * The cabinet connect screen: the name step of registration, and logout.
 */
interface PatientCabinetConnectView : PatientRegistrationView, LogoutAware
