/*
 * Takes the first activated program, caches it in a new transaction and returns its id. An empty
 * list returns -1 and caches nothing.
 */
package chat2

import app.cache.ModelCacher
import me.ondoc.data.models.InsuranceActivatedProgramModel

object FirstActivatedProgramId : (List<InsuranceActivatedProgramModel>) -> Long {

    override fun invoke(activatedPrograms: List<InsuranceActivatedProgramModel>): Long {
        val program = activatedPrograms.firstOrNull()
        return if (program != null) {
            ModelCacher.cacheInNewTransaction(program)
            program.id
        } else {
            // No activated programs
            -1
        }
    }
}
