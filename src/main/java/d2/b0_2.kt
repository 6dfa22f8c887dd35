/*
 * Exposes a lookahead delegate as an r_2. Attachment, bounds and matrix requests go straight to
 * its coordinator. Point conversions also go through that coordinator, with c() added before or
 * after. Converting between two b0_2 instances stays in integer offsets. That path goes through a
 * shared ancestor, or through each side's root lookahead delegate when there is none. Any other
 * source is first placed relative to this node's root delegate. The two results are then combined.
 */
package d2

import androidx.compose.ui.node.j_2
import androidx.compose.ui.node.n_2
import kotlin.math.roundToInt

/**
 * [r_2] view of a [j_2]: calls go to its coordinator [b], with positions shifted by [c].
 */
internal class b0_2(private val lookaheadDelegate: j_2) : r_2 {

    /**
     * Packs the delegate's J0() and x0() into one Long through b3.s_2.a.
     */
    override fun a(): Long = b3.s_2.a(lookaheadDelegate.J0(), lookaheadDelegate.x0())

    fun b(): n_2 = lookaheadDelegate.L1()

    override fun X(): r_2? {
        // s() asks the coordinator, so a detached coordinator makes check throw
        // IllegalStateException before the chain is walked.
        check(s()) { "LayoutCoordinate operations are only valid when isAttached is true" }

        // A null from q2() or k2() ends the chain and gives a null result.
        return b().j2().j0().q2()?.k2()?.K1()
    }

    override fun q(
        sourceCoordinates: r_2,
        relativeToSource: Long
    ): Long {
        // Another b0_2 is handled in integer offsets; any other r_2 is routed through this node's
        // root lookahead delegate.
        return when {
            sourceCoordinates is b0_2 -> {
                val lookaheadDelegate = sourceCoordinates.lookaheadDelegate
                lookaheadDelegate.L1().D2()
                // b2 gives the node shared by both coordinators, and k2() gives its delegate,
                // which may be null.
                val ancestor = b().b2(lookaheadDelegate.L1()).k2()
                if (ancestor != null) {
                    val relativeToAncestor = lookaheadDelegate.R1(ancestor)
                    // Each component of the float source position is rounded to a whole number,
                    // e.g. (2.4, 7.6) becomes (2, 8).
                    val relativeSourceOffset = b3.o_2.a(
                        p1.f_2.o(relativeToSource).roundToInt(),
                        p1.f_2.p(relativeToSource).roundToInt()
                    )
                    val relativeToAncestorOffset = b3.o_2.a(
                        b3.n_2.j(relativeToAncestor) + b3.n_2.j(relativeSourceOffset),
                        b3.n_2.k(relativeToAncestor) + b3.n_2.k(relativeSourceOffset)
                    )
                    val selfAncestorOffset = this.lookaheadDelegate.R1(ancestor)
                    // Subtracting this node's own offset to the ancestor from the source's offset
                    // gives the answer, e.g. source (10,5)+(2,8)=(12,13), minus self (4,3) gives
                    // (8,10).
                    val selfRelativeOffset = b3.o_2.a(
                        b3.n_2.j(relativeToAncestorOffset) - b3.n_2.j(selfAncestorOffset),
                        b3.n_2.k(relativeToAncestorOffset) - b3.n_2.k(selfAncestorOffset)
                    )
                    p1.g_2.a(
                        b3.n_2.j(selfRelativeOffset).toFloat(),
                        b3.n_2.k(selfRelativeOffset).toFloat()
                    )
                } else {
                    // With no shared ancestor, each side is placed in its own root delegate's
                    // space, and that root's h1() is added.
                    val rootSource = lookaheadDelegate.rootLookaheadDelegate
                    val relativeToRoot = lookaheadDelegate.R1(rootSource)
                    val rootSourcePosition = rootSource.h1()
                    val sourceOffsetInRoot = b3.o_2.a(
                        b3.n_2.j(relativeToRoot) + b3.n_2.j(rootSourcePosition),
                        b3.n_2.k(relativeToRoot) + b3.n_2.k(rootSourcePosition)
                    )
                    val relativeSourceOffset = b3.o_2.a(
                        p1.f_2.o(relativeToSource).roundToInt(),
                        p1.f_2.p(relativeToSource).roundToInt()
                    )
                    val relativeRootGlobalOffset = b3.o_2.a(
                        b3.n_2.j(sourceOffsetInRoot) + b3.n_2.j(relativeSourceOffset),
                        b3.n_2.k(sourceOffsetInRoot) + b3.n_2.k(relativeSourceOffset)
                    )
                    val selfRelativeToRoot =
                        this.lookaheadDelegate.R1(this.lookaheadDelegate.rootLookaheadDelegate)
                    val selfRootPosition = this.lookaheadDelegate.rootLookaheadDelegate.h1()
                    val rootGlobalOffset = b3.o_2.a(
                        b3.n_2.j(selfRelativeToRoot) + b3.n_2.j(selfRootPosition),
                        b3.n_2.k(selfRelativeToRoot) + b3.n_2.k(selfRootPosition)
                    )
                    // The difference between the two root-based offsets is then converted from the
                    // source root's coordinator into this root's coordinator.
                    val selfRelativeGlobalOffset = b3.o_2.a(
                        b3.n_2.j(relativeRootGlobalOffset) - b3.n_2.j(rootGlobalOffset),
                        b3.n_2.k(relativeRootGlobalOffset) - b3.n_2.k(rootGlobalOffset)
                    )
                    // The !! throws NullPointerException if either root's q2() is null.
                    val selfRootCoordinator = this.lookaheadDelegate.rootLookaheadDelegate.L1().q2()!!
                    val sourceRootCoordinator = rootSource.L1().q2()!!
                    val rootLocalPosition = selfRootCoordinator.q(
                        sourceRootCoordinator,
                        p1.g_2.a(
                            b3.n_2.j(selfRelativeGlobalOffset).toFloat(),
                            b3.n_2.k(selfRelativeGlobalOffset).toFloat()
                        )
                    )
                    rootLocalPosition
                }
            }

            else -> {
                // The source origin is placed in the root's f2() coordinator, and relativeToSource
                // is converted from the root's N1() to this node; p1.f_2.t combines the two
                // results.
                val rootLookaheadDelegate = lookaheadDelegate.rootLookaheadDelegate
                p1.f_2.t(
                    q(rootLookaheadDelegate.N1(), relativeToSource),
                    rootLookaheadDelegate.L1().f2().q(sourceCoordinates, p1.f_2.b.c())
                )
            }
        }
    }

    /**
     * The local position is combined with c() through p1.f_2.t before the coordinator converts it.
     */
    override fun D(relativeToLocal: Long): Long =
        b().D(p1.f_2.t(relativeToLocal, c()))

    override fun Z(relativeToLocal: Long): Long =
        b().Z(p1.f_2.t(relativeToLocal, c()))

    /**
     * Here the coordinator converts first, and c() is combined afterwards through the same
     * p1.f_2.t.
     */
    override fun u(relativeToWindow: Long): Long {
        val position = b().u(relativeToWindow)
        return p1.f_2.t(position, c())
    }

    /**
     * Offset between the lookahead and the regular position of the root lookahead delegate,
     * seen from this node.
     */
    fun c(): Long {
        val rootLookaheadDelegate = lookaheadDelegate.rootLookaheadDelegate
        val rootCoordinates = rootLookaheadDelegate.K1()
        val zero = p1.f_2.b.c()
        // Both positions are taken at p1.f_2.b.c() and combined by p1.f_2.s. c() is recomputed,
        // and q run again, on every D, Z and u call.
        return p1.f_2.s(
            q(rootCoordinates, zero),
            b().q(rootLookaheadDelegate.L1(), zero)
        )
    }

    override fun s(): Boolean = b().s()

    /**
     * Bounds and matrix requests are forwarded unchanged, without the c() shift that point
     * conversions get.
     */
    override fun T(
        sourceCoordinates: r_2,
        clipBounds: Boolean
    ): p1.h_2 =
        b().T(sourceCoordinates, clipBounds)

    override fun L(
        sourceCoordinates: r_2,
        matrix: FloatArray
    ) = b().L(sourceCoordinates, matrix)
}
