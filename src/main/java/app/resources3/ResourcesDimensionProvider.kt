/*
 * Reads the UI mode from Android Resources on every access and keeps no cached copy.
 */
package app.resources3

import android.content.res.Resources
import app.ui.util.getUiModeFromResources

class ResourcesDimensionProvider(private val resources: Resources) : DimensionProvider {

    override val value: Int
        get() = resources.getUiModeFromResources()
}
