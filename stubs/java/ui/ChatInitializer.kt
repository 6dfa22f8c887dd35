// Stands in for the edna chat SDK's (im.threads, not served) initializer of its chat screen: it puts the
// SDK's chat fragment into the screen's chat container, once.
package ui

import androidx.fragment.app.FragmentActivity
import im.threads.ui.fragments.ChatFragment
import me.ondoc.patient.R

object ChatInitializer {

    fun init(activity: FragmentActivity) {
        val fragments = activity.supportFragmentManager
        if (fragments.findFragmentById(R.id.frChatContainer) == null) {
            fragments.beginTransaction().add(R.id.frChatContainer, ChatFragment()).commitNow()
        }
    }
}
