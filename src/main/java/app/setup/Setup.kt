package app.setup

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate

/**
 * Process-wide settings made once, first thing in Application.onCreate: vector drawables may be
 * used from resources on every API level.
 */
fun setupApplication(application: Application) {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
}
