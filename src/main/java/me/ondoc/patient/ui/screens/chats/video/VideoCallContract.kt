/*
 * Presenter contract whose view must also listen for audio device changes.
 */
package me.ondoc.patient.ui.screens.chats.video

import app.mvp.TaggedPresenter
import app.melbevex.AudioDeviceListener

interface VideoCallContract<View : AudioDeviceListener> : TaggedPresenter<View>
