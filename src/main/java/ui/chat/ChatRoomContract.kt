/*
 * Combines the tagged presenter contract, imported as LoadTaggedPresenter, with DoctorIdSetter and
 * ChatRoomBinder into one presenter interface for a ChatRoomView.
 */
package ui.chat

import app.mvp.TaggedPresenter as LoadTaggedPresenter
import chat3.ChatRoomBinder
import doctor3.DoctorIdSetter

interface ChatRoomContract<View : ChatRoomView> : LoadTaggedPresenter<View>, DoctorIdSetter, ChatRoomBinder
