/*
 * Converts enum values from the hr types into their inline and typesystem counterparts, covering
 * class kind, modality, declared variance and projection variance. The object holds no state, and
 * each function is a pure `when` lookup.
 */
package `as`

import typesystem.w1_2
import hr.c_2
import hr.k_2
import hr.q_2
import hr.s_2
import inline.e0_2
import inline.f_2

object b0_2 {
    // Unknown or missing kinds fall back to a plain class
    fun a(protoKind: c_2.c_3?): f_2 = when (protoKind) {
        c_2.c_3.CLASS -> f_2.CLASS
        c_2.c_3.INTERFACE -> f_2.INTERFACE
        c_2.c_3.ENUM_CLASS -> f_2.ENUM_CLASS
        c_2.c_3.ENUM_ENTRY -> f_2.ENUM_ENTRY
        c_2.c_3.ANNOTATION_CLASS -> f_2.ANNOTATION_CLASS
        // Objects and companion objects both become OBJECT, so the result no longer tells them
        // apart.
        c_2.c_3.OBJECT, c_2.c_3.COMPANION_OBJECT -> f_2.OBJECT
        else -> f_2.CLASS
    }

    /**
     * A null or unmatched modality falls back to FINAL.
     */
    fun b(modality: k_2?): e0_2 = when (modality) {
        k_2.FINAL -> e0_2.FINAL
        k_2.OPEN -> e0_2.OPEN
        k_2.ABSTRACT -> e0_2.ABSTRACT
        k_2.SEALED -> e0_2.SEALED
        else -> e0_2.FINAL
    }

    fun d(variance: s_2.c_2): w1_2 = when (variance) {
        s_2.c_2.IN -> w1_2.IN_VARIANCE
        s_2.c_2.OUT -> w1_2.OUT_VARIANCE
        s_2.c_2.INV -> w1_2.INVARIANT
    }

    fun c(projection: q_2.b_2.c_2): w1_2 = when (projection) {
        q_2.b_2.c_2.IN -> w1_2.IN_VARIANCE
        q_2.b_2.c_2.OUT -> w1_2.OUT_VARIANCE
        q_2.b_2.c_2.INV -> w1_2.INVARIANT
        // A star projection has no variance, so callers must handle STAR before calling c.
        q_2.b_2.c_2.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
    }
}
