/*
 * Hosts a video call test screen: the base activity shows the fragment named by fragmentClassName,
 * and the companion launcher starts this activity from any context.
 */
package me.ondoc.patient.ui.screens.settings.videocalls

import android.content.Context
import android.content.Intent
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import videocall.testing.VideoCallTestFragment

class VideoCallTestingActivity: BaseSimpleActivity() {
    override fun fragmentClassName(): String = VideoCallTestFragment::class.java.name

    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(newIntent(context, me.ondoc.patient.ui.screens.settings.videocalls.VideoCallTestingActivity::class.java).apply {
                // CLEAR_TOP reuses an instance already in the back stack and drops the activities
                // above it, so repeated launches from the waiting screen do not stack copies.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }
}
