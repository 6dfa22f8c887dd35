/*
 * Presenter contract for starting a doctor chat that also accepts a doctor id.
 */
package app.chat3

import app.mvp.TaggedPresenter
import doctor3.DoctorIdSetter

interface DoctorChatStarterPresenterView<View: DoctorChatStarterView> : TaggedPresenter<View>, DoctorIdSetter
