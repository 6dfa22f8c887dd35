/*
 * Describes a screen: its fragment factory, back-stack tag and animation flag.
 */
package app.navigation5

import androidx.fragment.app.Fragment

interface Screen {

    val fragmentCreator: () -> Fragment

    val screenTag: String
        get() = this::class.java.name

    val isAnimated: Boolean
}
