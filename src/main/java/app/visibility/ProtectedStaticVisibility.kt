package app.visibility

import inline.Visibilities
import inline.Visibility

/**
 * compareTo is inherited from Visibility. Like the other variants, it normalizes to public.
 */
object ProtectedStaticVisibility : Visibility(name = "protected_static", isStatic = true) {

    override fun normalize(): Visibility {
        return Visibilities.PublicVisibility
    }

    override fun getDisplayName(): String {
        return "protected/*protected static*/"
    }
}
