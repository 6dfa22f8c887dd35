/*
 * Presenter contract for the chat price screen that also accepts a doctor id.
 */
package app.chat3

import app.mvp.TaggedPresenter2
import doctor3.DoctorIdSetter

interface DoctorChatPresenterView<View: DoctorClinicView> : TaggedPresenter2<View>, DoctorIdSetter
