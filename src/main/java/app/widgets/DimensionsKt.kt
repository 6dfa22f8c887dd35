/*
 * Converts a dp Int to pixels using system density, rounded half-up.
 */
package app.widgets

import android.content.res.Resources

val Int.dpToPx : Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
