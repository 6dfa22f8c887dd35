/*
 * Three fixed sizes; each object's toString returns its own name.
 */
package app.clinic.ui2

sealed class Size() {

    data object Big : Size() {

        override fun toString(): String = "Big"
    }

    data object Medium : Size() {

        override fun toString(): String = "Medium"
    }

    data object Small : Size() {

        override fun toString(): String = "Small"
    }
}
