/*
 * Tagged presenter contract bound to views of type EmcmosView.
 */
package patientprofile

import app.mvp.TaggedPresenter

interface PatientProfileContract<View : EmcmosView> : TaggedPresenter<View>
