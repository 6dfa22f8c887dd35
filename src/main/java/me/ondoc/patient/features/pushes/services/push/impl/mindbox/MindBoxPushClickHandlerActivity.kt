/*
 * Trampoline activity opened from a Mindbox push click. It finishes itself and starts the activity
 * chosen by app state. If app init has not completed, it waits for it and opens the default push
 * intent. Otherwise it opens a deep link for the current session id, or the default intent when
 * the id is null.
 */
package me.ondoc.patient.features.pushes.services.push.impl.mindbox

import android.content.Intent
import android.os.Bundle
import gg0.PushIntentFactory
import mg0.DeepLinkIntentFactory
import org.koin.android.ext.android.inject
import app.startup.AppInitProvider
import vu.DeepLink
import yi0.UserSession

internal class MindBoxPushClickHandlerActivity : l.c_2() {

    private val userSession by inject<UserSession>()
    val router by inject<DeepLinkIntentFactory>()
    val intentFactory by inject<PushIntentFactory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish only marks this activity to close, so the startActivity below still runs.
        finish()
        val intent = buildPushIntent()
        startActivity(intent)
    }

    fun buildPushIntent(): Intent {
        val initializer = (applicationContext as AppInitProvider).appInit()
        return if (!initializer.isInitialized()) {
            initializer.awaitAppInitBlocking()
            buildDefaultIntent()
        } else {
            val userId = userSession.currentId()
            if (userId != null) {
                router.create(applicationContext, DeepLink.ById(userId))
            } else {
                buildDefaultIntent()
            }
        }
    }

    fun buildDefaultIntent(): Intent {
        return intentFactory.create(applicationContext, null)
    }
}
