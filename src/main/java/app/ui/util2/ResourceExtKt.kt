/*
 * Gives any view binding direct access to its root view's Resources.
 */
package app.ui.util2

import android.content.res.Resources
import androidx.viewbinding.ViewBinding

val ViewBinding.resources: Resources
    get() = root.resources
