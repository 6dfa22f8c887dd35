/*
 * Tagged presenter contract bound to views of type PatientBirthdayView.
 */
package patientprofile

import app.mvp.TaggedPresenter

interface PatientBirthdayContract<View : PatientBirthdayView> : TaggedPresenter<View>
