/*
 * Reports whether a t_2 value passes a given class id to its callback. hasTargetAnnotation hands
 * klass.e a visitor that holds a shared BooleanRef, then reads the flag once e returns.
 */
package app.annotations

import fr.t_2
import kotlin.jvm.internal.Ref
import mr.b_2
import inline.a1_2
import wq.a0_2
import wq.b0_2

object ClassAnnotationChecker {

    val targetClassId = b_2.m(b0_2.j)
    /**
     * Six ids, each mapped through b_2.m; toSet drops any duplicates that the mapping produces.
     */
    val nullableAnnotationIds =
        listOf(
            b0_2.a,
            b0_2.l,
            b0_2.m,
            b0_2.d,
            b0_2.f,
            b0_2.i,
        ).map { b_2.m(it) }.toSet()

    fun hasTargetAnnotation(klass: t_2): Boolean {
        val foundAnnotation = Ref.BooleanRef()
        klass.e(AnnotationPresenceVisitor(foundAnnotation), null)
        return foundAnnotation.element
    }

    private class AnnotationPresenceVisitor(
        private val found: Ref.BooleanRef
    ) : t_2.c_2 {

        override fun a() {}

        /**
         * Sets the flag only when the id equals a0_2.a.a(), and returns null either way; a later
         * call with an id that doesn't match never clears the flag.
         */
        override fun c(classId: b_2, source: a1_2) =
            if (classId == a0_2.a.a()) {
                found.element = true
                null
            } else {
                null
            }
    }
}
