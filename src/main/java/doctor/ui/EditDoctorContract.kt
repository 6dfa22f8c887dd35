/*
 * Presenter contract for editing a doctor whose id arrives through DoctorIdSetter.
 */
package doctor.ui

import app.mvp.TaggedPresenter
import doctor3.DoctorIdSetter

interface EditDoctorContract<View: EditDoctorView>: TaggedPresenter<View>, DoctorIdSetter
