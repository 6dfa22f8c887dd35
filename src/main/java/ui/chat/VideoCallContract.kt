/*
 * Presenter contract for the video call screen, joining TaggedPresenter with EventIdView for a
 * view typed as VideoCallView.
 */
package ui.chat

import app.event.EventIdView
import app.mvp.TaggedPresenter

interface VideoCallContract<View : VideoCallView> : TaggedPresenter<View>, EventIdView
