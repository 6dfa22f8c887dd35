/*
 * Defines a static protected-and-package visibility that normalizes to public. compareTo gives 0
 * for an equal visibility, null for PrivateVisibility itself, 1 for other private visibilities and
 * -1 for everything else.
 */
package app.visibility

import inline.Visibilities
import inline.Visibility

object ProtectedAndPackageVisibility : Visibility(name = "protected_and_package", isStatic = true) {

    override fun normalize(): Visibility {
        return Visibilities.PublicVisibility
    }

    override fun compareTo(visibility: Visibility): Int? {
        when {
            this == visibility -> {
                return 0
            }
            // This check comes before isPrivate so that PrivateVisibility itself yields null
            // rather than 1.
            visibility === Visibilities.PrivateVisibility -> {
                return null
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
        return "protected/*protected and package*/"
    }
}
