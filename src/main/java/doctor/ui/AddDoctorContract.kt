/*
 * Presenter contract for adding a doctor, bound to an AddDoctorView.
 */
package doctor.ui

import app.mvp.TaggedPresenter

interface AddDoctorContract<View: AddDoctorView>: TaggedPresenter<View>
