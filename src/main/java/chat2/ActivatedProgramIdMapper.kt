/*
 * Extracts the id of an activated insurance program, for use as a stream map step.
 */
package chat2

import me.ondoc.data.models.InsuranceActivatedProgramModel

object ActivatedProgramIdMapper : (InsuranceActivatedProgramModel) -> Long {
    override fun invoke(program: InsuranceActivatedProgramModel): Long {
        return program.id
    }
}
