/*
 * Tints the drawable an ImageView currently shows with a colour resource, passing the view's own
 * context to applyTint.
 */
package app.extensions

import android.widget.ImageView
import androidx.annotation.ColorRes

fun ImageView.tintDrawable(@ColorRes tintResId: Int) {
    drawable.applyTint(context, tintResId)
}
