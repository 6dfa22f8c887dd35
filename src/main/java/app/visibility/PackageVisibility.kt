/*
 * Defines a non-static "package" visibility that normalizes to public. It compares equal only to
 * itself, ranks above any visibility that Visibilities.isPrivate accepts, and ranks below every
 * other visibility.
 */
package app.visibility

import inline.Visibilities
import inline.Visibility

object PackageVisibility : Visibility(name = "package", isStatic = false) {

    override fun normalize(): Visibility {
        return Visibilities.PublicVisibility
    }

    override fun compareTo(visibility: Visibility): Int? {
        when {
            this === visibility -> {
                return 0
            }
            Visibilities.isPrivate(visibility) -> {
                return 1
            }
            else -> {
                return -1
            }
        }
    }

    override fun getDisplayName(): String {
        return "public/*package*/"
    }
}
