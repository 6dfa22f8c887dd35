/*
 * Loads four Roboto typefaces from the assets/fonts folder into one instance kept in the companion
 * object, and serves them through static-style getters. load must run before any getter, since
 * instance throws until it has been set.
 */
package app.ui.utils

import android.content.res.AssetManager
import android.graphics.Typeface
import app.logging.Loggable
import kotlin.properties.Delegates

class FontUtils(assetManager: AssetManager) {
    companion object FontsAccessor : Loggable {
        /**
         * Calling load again replaces the instance with newly created Typeface objects, while
         * spans that were built earlier keep the old ones.
         */
        var instance: FontUtils by Delegates.notNull()

        fun getLight() = instance.light

        fun getMedium() = instance.medium

        fun getRegular() = instance.regular

        fun getCondensedRegular() = instance.condensedRegular

        fun load(assetManager: AssetManager) {
            instance = FontUtils(assetManager)
        }
    }

    /**
     * All four fonts are created together in the constructor, so one load call reads every file.
     */
    private val light: Typeface = Typeface.createFromAsset(assetManager, "fonts/Roboto-Light.ttf")
    private val regular: Typeface = Typeface.createFromAsset(assetManager, "fonts/Roboto-Regular.ttf")
    private val medium: Typeface = Typeface.createFromAsset(assetManager, "fonts/Roboto-Medium.ttf")
    private val condensedRegular: Typeface = Typeface.createFromAsset(assetManager, "fonts/RobotoCondensed-Regular.ttf")
}
