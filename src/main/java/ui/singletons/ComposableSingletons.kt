/*
 * Keeps composable lambdas with an o0_2 receiver in shared mutable fields, so callers reuse one
 * instance each. lambda1 renders nothing, while lambda2 and lambda3 both pass the uikit_ic_delete
 * drawable, via e_2.d, to a0_2.a with a null argument and Modifier.c(b_2.a.i()).
 */
package ui.singletons

import a0.a0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import e0.o0_2
import k1.b_2
import k2.e_2
import uikit.DrawableRes

internal object ComposableSingletons {

    /**
     * Reads the field on each call, so callers get whatever lambda1 currently holds.
     */
    fun getLambda1(): @Composable (o0_2.() -> Unit) = lambda1

    // Empty content slot.
    @JvmField
    var lambda1: @Composable (o0_2.() -> Unit) = @Composable {

    }

    @JvmField
    var lambda2: @Composable (o0_2.() -> Unit) = @Composable {
        a0_2.a(
            e_2.d(
                DrawableRes.uikit_ic_delete
            ),
            null,
            Modifier.c(b_2.a.i())
        )
    }

    /**
     * Same body as lambda2 but a separate field, so reassigning one leaves the other unchanged.
     */
    @JvmField
    var lambda3: @Composable (o0_2.() -> Unit) = @Composable {
        a0_2.a(
            e_2.d(
                DrawableRes.uikit_ic_delete
            ),
            null,
            Modifier.c(b_2.a.i())
        )
    }
}
