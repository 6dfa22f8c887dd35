package app.intent

import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

/**
 * Both helpers call show(), so configure everything, such as actions, before calling them.
 */
fun Snackbar.applyElevation(customElevation: Float?) : Snackbar {
    return applyElevationAndStyle(customElevation)
}

// Applies the elevation, limits the text to four lines and shows the snackbar
fun Snackbar.applyElevationAndStyle(customElevation: Float?) : Snackbar {
    if (customElevation != null) {
        view.elevation = customElevation
    }
    // Uses the Material snackbar's own text view id to cap the message at four lines.
    view.findViewById<TextView>(R.id.snackbar_text)
        ?.apply {
            maxLines = 4
        }
    show()
    return this
}
