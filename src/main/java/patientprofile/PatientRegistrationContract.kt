/*
 * Tagged presenter contract bound to views of type PatientRegistrationView.
 */
package patientprofile

import app.mvp.TaggedPresenter

interface PatientRegistrationContract<View : PatientRegistrationView> : TaggedPresenter<View>
