/*
 * Presenter contract for a chat room screen that also accepts a doctor id.
 */
package app.chat3

import app.mvp.TaggedPresenter
import doctor3.DoctorIdSetter

interface DoctorChatView<View: ChatRoomView> : TaggedPresenter<View>, DoctorIdSetter
