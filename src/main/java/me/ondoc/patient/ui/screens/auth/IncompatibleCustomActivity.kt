/*
 * Shows a screen with one button, whose label and click action are chosen in onCreate from an
 * error-code extra. One code offers an app download that opens a store page. The other offers a
 * website link that opens a fixed address. start clears the task, so this screen becomes the only
 * activity left in it.
 */
package me.ondoc.patient.ui.screens.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.extensions.openPlayStore
import app.intent.viewUri
import app.ui.KoinActivity
import app.viewfinder.activityView
import feature.R
import strings.StringRes

class IncompatibleCustomActivity : KoinActivity() {
    private val actionButton by activityView<Button>(R.id.aic_actionButton)

    /**
     * The clicked view is passed in but not used; only the chosen action runs.
     */
    private fun invokeActionOnClick(action: () -> Unit, view: View) = action()

    private fun goToAppDownload() {
        openAppInStore()
    }

    private fun goToWebsite() {
        openWebsite()
    }

    private fun openWebsite() {
        val uri = Uri.parse("https://clinic-portal.example")
        viewUri(uri)
    }

    private fun openAppInStore() {
        openPlayStore("me.ondoc.main")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_incompatible_custom)

        // The error code decides the button's label and what it opens
        val (textId, action) = when (val action = intent.getStringExtra(EXTRA_GOTO_ACTION)) {
            "customization.invalid_request_customization_type" -> StringRes.download_app to ::goToAppDownload
            "customization.invalid_request_platform_type" -> StringRes.go_to_website to ::goToWebsite
            else -> throw IllegalStateException("Unexpected action: $action")
        }
        // If the extra is missing (null) or matches neither code, the when above throws before the
        // label or listener is set, so callers must pass one of the two codes.
        actionButton.text = getString(textId)
        actionButton.setOnClickListener { invokeActionOnClick(action, it) }
    }

    companion object {
        private const val EXTRA_GOTO_ACTION = "EXTRA_GOTO_ACTION"

        fun start(context: Context, error: String) {
            val instance = Intent(context, IncompatibleCustomActivity::class.java)
            instance.putExtra(EXTRA_GOTO_ACTION, error)
            // The flags are assigned, not added. NEW_TASK lets start run from a non-activity
            // Context, and CLEAR_TASK removes every other activity already in that task.
            instance.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(instance)
        }
    }
}
