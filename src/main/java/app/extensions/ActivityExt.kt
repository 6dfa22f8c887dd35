/*
 * Reads whether the activity theme sets a translucent status bar, recycling the attribute array
 * afterwards.
 */
package app.extensions

import android.app.Activity

fun Activity.hasTranslucentStatus(): Boolean {
  return theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowTranslucentStatus))
    .let { array ->
      array.getBoolean(0, false).also {
        array.recycle()
      }
    }
}
