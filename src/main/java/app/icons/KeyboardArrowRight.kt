/*
 * Builds the auto-mirrored right keyboard-arrow vector on the first read of KeyboardArrowRight and
 * caches it in _KeyboardArrowRight for every later read. It has the same structure as
 * KeyboardArrowLeft: a 24 by 24 viewport, a chain of coordinate calls on an f_2 builder, and the
 * same fill and stroke arguments after the path.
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

public val app.icons.KeyboardArrowRight: d_2
    get() {
        if (_KeyboardArrowRight != null) {
            return _KeyboardArrowRight!!
        }
        _KeyboardArrowRight = d_2.a_2(
            name = "AutoMirrored.Filled.KeyboardArrowRight",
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
                // Each x here added to its counterpart in KeyboardArrowLeft gives 24 (8.59 +
                // 15.41, 13.17 + 10.83), so the two shapes mirror each other across x = 12.
                g(
                    8.59f,
                    16.59f
                )
                e(
                    13.17f,
                    12.0f
                )
                // Here e takes an absolute-looking point, at the place where KeyboardArrowLeft
                // uses an f call.
                e(
                    8.59f,
                    7.41f
                )
                e(
                    10.0f,
                    6.0f
                )
                f(
                    6.0f,
                    6.0f
                )
                f(
                    -6.0f,
                    6.0f
                )
                f(
                    -1.41f,
                    -1.41f
                )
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
        return _KeyboardArrowRight!!
    }

// Built on first access, then reused.
@Suppress("ObjectPropertyName")
private var _KeyboardArrowRight: d_2? = null
