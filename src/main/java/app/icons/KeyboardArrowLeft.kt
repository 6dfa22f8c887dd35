/*
 * Builds the auto-mirrored left keyboard-arrow vector once, on the first read of
 * KeyboardArrowLeft, and hands back that same object on every later read. The backing field
 * _KeyboardArrowLeft is the only state, and the getter both reads and fills it. The shape comes
 * from a chain of coordinate calls on an f_2 builder, set in a 24 by 24 viewport.
 */
package app.icons

import b3.h_2
import q1.a3_2
import q1.b3_2
import q1.q1_2
import q1.z2_2
import r0.a_2
import u1.d_2
import u1.f_2
import u1.o_2

public val app.icons.KeyboardArrowLeft: d_2
    get() {
        // Once the field is set, the build below is skipped and the cached object is returned.
        if (_KeyboardArrowLeft != null) {
            return _KeyboardArrowLeft!!
        }
        // The 24-unit viewport is the coordinate space for the path numbers below, and autoMirror
        // = true matches the AutoMirrored prefix in the name.
        _KeyboardArrowLeft = d_2.a_2(
            name = "AutoMirrored.Filled.KeyboardArrowLeft",
            defaultWidth = h_2.r(
                24.0f
            ),
            defaultHeight = h_2.r(
                24.0f
            ),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).d(
            f_2().apply {
                g(
                    15.41f,
                    16.59f
                )
                // Every pair given to e lies inside the 0 to 24 viewport, while pairs given to f
                // include negatives such as -4.59.
                e(
                    10.83f,
                    12.0f
                )
                f(
                    4.58f,
                    -4.59f
                )
                e(
                    14.0f,
                    6.0f
                )
                f(
                    -6.0f,
                    6.0f
                )
                f(
                    6.0f,
                    6.0f
                )
                f(
                    1.41f,
                    -1.41f
                )
                // After a(), c() turns the builder into the first argument of d, and f() at the
                // end of the chain yields the value stored in the field.
                a()
            }.c(),
            o_2.b(),
            "",
            z2_2(
                q1_2.b.a()
            ),
            1.0f,
            null,
            1.0f,
            1.0f,
            a3_2.a.a(),
            b3_2.a.a(),
            1.0f
        ).f()
        return _KeyboardArrowLeft!!
    }

// Built on first access, then reused.
@Suppress("ObjectPropertyName")
private var _KeyboardArrowLeft: d_2? = null
