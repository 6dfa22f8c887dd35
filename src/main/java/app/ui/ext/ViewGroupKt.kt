/*
 * Empty and non-empty checks for a ViewGroup based on its child count.
 */
package app.ui.ext

import android.view.ViewGroup

val ViewGroup.isEmpty: Boolean
    get() = childCount == 0

val ViewGroup.isNotEmpty: Boolean
    get() = !isEmpty
