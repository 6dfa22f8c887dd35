package me.ondoc.data.models

/**
 * Receives the activated insurance program it works on.
 */
interface InsuranceActivatedProgramIdDelegate {
    fun setInsuranceActivatedProgramId(programId: Long)
}
