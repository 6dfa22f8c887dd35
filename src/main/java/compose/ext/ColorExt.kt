/*
 * Parses a color string with Android's parser into a Compose Color; if parsing throws, it logs the
 * error and falls back to the given color resource.
 */
package compose.ext

import android.graphics.Color as AndroidColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.logging.Logger2

@Composable
fun Color.Companion.fromHex( colorString: String, defaultColorRes: Int): Color {
    return runCatching {
        Color( AndroidColor.parseColor( colorString ) )
    }.getOrElse {
        Logger2.logError("Color.fromHex", it, "Failed to parse $colorString as a hex color" )
        colorResource( defaultColorRes )
    }
}
