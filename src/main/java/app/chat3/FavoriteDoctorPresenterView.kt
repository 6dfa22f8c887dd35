/*
 * Presenter contract for toggling a doctor's favorite state that also accepts a doctor id.
 */
package app.chat3

import app.mvp.TaggedPresenter
import doctor3.DoctorIdSetter

interface FavoriteDoctorPresenterView<View: FavoriteDoctorView> : TaggedPresenter<View>, DoctorIdSetter
