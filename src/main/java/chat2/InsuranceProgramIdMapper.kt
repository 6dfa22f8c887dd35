package chat2

import me.ondoc.data.models.InsuranceActivatedProgramModel

object InsuranceProgramIdMapper : (InsuranceActivatedProgramModel) -> Long {
    /**
     * Maps a connected program to its id for the caller.
     */
    override fun invoke(program: InsuranceActivatedProgramModel): Long {
        return program.id
    }
}
