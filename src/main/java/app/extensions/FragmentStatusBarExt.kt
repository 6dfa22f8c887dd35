/*
 * Status bar height from the host activity, or zero when detached.
 */
package app.extensions

import androidx.fragment.app.Fragment

fun Fragment.getStatusBarHeight(): Int {
  return activity?.getStatusBarHeight() ?: 0
}
