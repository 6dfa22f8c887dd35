/*
 * Presenter contract for deleting a doctor whose id arrives through DoctorIdSetter.
 */
package doctor.ui

import app.mvp.TaggedPresenter
import doctor3.DoctorIdSetter

interface DeleteDoctorContract<View: DeleteDoctorView>: TaggedPresenter<View>, DoctorIdSetter
