package app.intent2

import android.content.Intent
import androidx.activity.result.ActivityResult

/** Runs [block] on the result's intent; null when the result carries none. */
internal inline fun <T> ActivityResult.withIntent(block: (Intent) -> T): T? = data?.let(block)

/** Reads a serializable extra that must be there, as [T]. */
@Suppress("DEPRECATION")
internal inline fun <reified T> Intent.requireSerializable(key: String): T =
    getSerializableExtra(key) as? T
        ?: throw IllegalStateException("No required Serializable for key: $key in the intent: $this")
