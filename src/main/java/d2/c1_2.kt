/*
 * Measures every child with the incoming constraints and places each one at (0, 0). With no
 * children, the size comes from the constraints alone. Otherwise the size comes from the
 * children's J0() and x0() values, passed through b3.c_2.g and f.
 */
package d2

import androidx.compose.ui.node.f_2

internal object c1_2 :
    f_2.f_3("Undefined intrinsics block and it is required") {
    override fun i0_2.e(
        measurables: List<f0_2>,
        constraints: Long
    ): h0_2 {
        return when {
            measurables.isEmpty() -> {
                // With no children, the size comes from b3.b_2.p and o of the constraints, and the
                // placement block is empty.
                s1(b3.b_2.p(constraints), b3.b_2.o(constraints)) {}
            }

            measurables.size == 1 -> {
                val singleMeasurable = measurables[0].R(constraints)
                s1(
                    b3.c_2.g(constraints, singleMeasurable.J0()),
                    b3.c_2.f(constraints, singleMeasurable.x0())
                ) {
                    singleMeasurable.n(0, 0)
                }
            }

            else -> {
                val placeables = measurables.map { it.R(constraints) }
                // The maxima are taken separately and may come from different children, e.g.
                // children with J0 10, x0 40 and J0 30, x0 20 give 30 and 40.
                val maxWidth = placeables.maxByOrNull { it.J0() }?.J0() ?: 0
                val maxHeight = placeables.maxByOrNull { it.x0() }?.x0() ?: 0

                // Position the children.
                s1(
                    b3.c_2.g(constraints, maxWidth),
                    b3.c_2.f(constraints, maxHeight)
                ) {
                    for (index in 0 until placeables.size) {
                        placeables[index].n(0, 0)
                    }
                }
            }
        }
    }
}
