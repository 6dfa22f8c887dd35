package spring

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Closed-form model of a damped spring that pulls a value towards [finalPosition].
 */
class SpringForce(var finalPosition: Float) {

    /**
     * Whether the cached spring constants are up to date. Changing [dampingRatio] or
     * [stiffness] resets it, so the constants are recalculated on the next update.
     */
    private var valid = false
    /**
     * Roots of the characteristic equation, used only when dampingRatio > 1.
     */
    private var posRoot = 0.0

    private var negRoot = 0.0

    // Cached value for under damping case
    private var dampedFreq = 0.0
    /**
     * Stiffness is angularFreq squared, so the default stiffness is 50.
     */
    private var angularFreq = sqrt(50.0)

    /**
     * The damping ratio of the spring; 1 by default. Must be non-negative.
     */
    var dampingRatio = 1f
        get() = field
        set(value) {
            // Zero is allowed: it takes the underdamped branch, where exp(0) = 1 gives no decay.
            if (value < 0) {
                throw IllegalArgumentException("Damping ratio must be non-negative")
            }
            field = value
            // At the next subsequent animation pass, spring constants will be recalculated based
            // on the new damping ratio value.
            valid = false
        }

    /**
     * The stiffness of the spring.
     */
    var stiffness: Float
        get() = (angularFreq * angularFreq).toFloat()
        set(value) {
            // Validates the new stiffness.
            if (value <= 0) {
                throw IllegalArgumentException("Spring stiffness constant must be positive.")
            }
            // Stiffness is stored as its square root: 400 gives angularFreq 20.
            angularFreq = sqrt(value.toDouble())
            valid = false
        }

    /**
     * Calculates the spring system constants that describe the spring motion. Does nothing
     * while the cached constants are still valid.
     *
     * @throws IllegalStateException if [finalPosition] has not been set.
     */
    fun computeConstants() {
        if (valid) {
            return
        }
        if (finalPosition == SpringValues.unsetValue()) {
            throw IllegalStateException("Error: Final position of the spring " +
                    "must be set before the animation starts")
        }
        // This is dampingRatio squared: 0.5 gives 0.25, so dampedFreq = angularFreq * sqrt(0.75).
        val naturalFreqSquared = dampingRatio.toDouble() * dampingRatio
        // A ratio of exactly 1 caches nothing, since the critical solver needs only angularFreq.
        if (dampingRatio > 1) {
            // over damped
            posRoot = -dampingRatio * angularFreq +
                    angularFreq * sqrt(
                naturalFreqSquared - 1)
            // Ratio 2 and angularFreq 10 give posRoot = -20 + 17.32 = -2.68 and negRoot = -37.32.
            // Both are negative, so both terms decay.
            negRoot = -dampingRatio * angularFreq -
                    angularFreq * sqrt(
                naturalFreqSquared - 1)
        } else if (dampingRatio >= 0 && dampingRatio < 1) {
            // under damped
            dampedFreq = angularFreq * sqrt(1 - naturalFreqSquared)
        }
        valid = true
    }

    /**
     * Advances the spring by [timeElapsed] milliseconds, starting from the position
     * [lastDisplacement] with the velocity [lastVelocity].
     *
     * @return the new position and velocity, packed with [SpringValues.pack].
     */
    fun updateValues(lastDisplacement: Float, lastVelocity: Float, timeElapsed: Long): Long {
        // Ensures the spring constants are already calculated.
        computeConstants()

        // The solvers work relative to finalPosition, which is added back to get newPosition.
        val lastDisplacementFromEquilibrium = lastDisplacement - finalPosition
        // We are using milliseconds as the time unit in animation, but the spring math is using
        // seconds. So we convert it here for consistency.
        val deltaTInSec = timeElapsed / 1000.0
        // deltaTInSec is in seconds: a 16 ms frame gives 0.016.
        val dv: DoubleArray
        // Only a ratio of exactly 1f is critical. Any ratio below 1 uses the dampedFreq cached by
        // computeConstants.
        dv = if (dampingRatio > 1) { // overdamping
            solveOverDamped(angularFreq, lastDisplacementFromEquilibrium.toDouble(),
                lastVelocity.toDouble(), negRoot, posRoot, deltaTInSec)
        } else if (dampingRatio == 1f) { // critically damped
            solveCriticallyDamped(angularFreq,
                lastDisplacementFromEquilibrium.toDouble(), lastVelocity.toDouble(), deltaTInSec)
        } else { // underdamped
            solveUnderDamped(angularFreq, dampingRatio, lastDisplacementFromEquilibrium.toDouble(),
                lastVelocity.toDouble(), dampedFreq, deltaTInSec)
        }
        val newDisplacementFromEquilibrium = dv[0]
        val newPosition = (newDisplacementFromEquilibrium + finalPosition).toFloat()
        val newVelocity = dv[1].toFloat()
        // Position and velocity travel together in one Long.
        return SpringValues.pack(newPosition, newVelocity)
    }

    // Solve the spring function for under damped scenarios.
    // naturalFreq: undamped natural frequency
    // Damping ratio: damping factor
    // dampedFreq: damped resonant frequency
    // displacement0: initial displacement given to the spring
    // velocity0: initial velocity given to the spring
    // t: time since the spring's initial state, or [velocity0, displacement0]
    private fun solveUnderDamped(
        naturalFreq: Double,
        dampingRatio: Float,
        displacement0: Double,
        velocity0: Double,
        dampedFreq: Double,
        t: Double
    ): DoubleArray {
        val cosCoeff = displacement0
        // Chosen so velocity at t = 0 is -ratio * naturalFreq * displacement0 + dampedFreq *
        // sinCoeff = velocity0.
        val sinCoeff = 1 / dampedFreq *
                (dampingRatio * naturalFreq * displacement0 + velocity0)
        // Decay envelope: ratio 0.5 and naturalFreq 10 give exp(-5t).
        val coeff = exp(-dampingRatio * naturalFreq * t)
        val position = coeff * ((cosCoeff * cos(dampedFreq * t) +
                sinCoeff * sin(dampedFreq * t)))
        // Derivative of position by the product rule.
        val velocity = -position * naturalFreq * dampingRatio +
                coeff * (-dampedFreq * cosCoeff * sin(dampedFreq * t) +
                dampedFreq * sinCoeff *
                cos(dampedFreq *
                        t))
        return doubleArrayOf(position, velocity)
    }

    // Solve the spring function for the critically damped scenario.
    // naturalFreq: undamped natural frequency
    // displacement0: initial displacement given to the spring
    // velocity0: initial velocity given to the spring
    // t: time since the spring's initial state, or [velocity0, displacement0]
    private fun solveCriticallyDamped(
        naturalFreq: Double,
        displacement0: Double,
        velocity0: Double,
        t: Double
    ): DoubleArray {
        val cosCoeff = displacement0
        // At t = 0 velocity is sinCoeff - naturalFreq * displacement0, which equals velocity0.
        val sinCoeff = velocity0 + naturalFreq * displacement0
        val position = (cosCoeff + sinCoeff * t) * exp(-naturalFreq * t)
        // Derivative of position by the product rule.
        val velocity = (cosCoeff + sinCoeff * t) * exp(-naturalFreq * t) * (-naturalFreq) +
                sinCoeff * exp(-naturalFreq * t)
        return doubleArrayOf(position, velocity)
    }

    // Solve the spring function for the overdamped scenario.
    // naturalFreq: undamped natural frequency
    // displacement0: initial displacement given to the spring
    // velocity0: initial velocity given to the spring
    // negRoot: the negative root for the spring function solution
    // posRoot: the positive root for the spring function solution
    // t: time since the spring's initial state, or [velocity0, displacement0]
    private fun solveOverDamped(
        naturalFreq: Double,
        displacement0: Double,
        velocity0: Double,
        negRoot: Double,
        posRoot: Double,
        t: Double
    ): DoubleArray {
        // get the coefficients for the spring function
        val cof2 = (displacement0 * negRoot - velocity0) / (negRoot - posRoot)
        // cof1 makes position at t = 0 equal displacement0. cof2 makes cof1 * negRoot + cof2 *
        // posRoot equal velocity0.
        val cof1 = displacement0 - cof2
        val position = cof1 * exp(negRoot * t) + cof2 * exp(posRoot * t)
        val velocity = cof1 * negRoot * exp(negRoot * t) +
                cof2 * posRoot * exp(posRoot * t)
        return doubleArrayOf(position, velocity)
    }
}
