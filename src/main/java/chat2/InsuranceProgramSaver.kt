/*
 * Caches an activated insurance program in a new transaction of its own, for use as a doOnNext
 * side effect when a certificate is connected.
 */
package chat2

import app.cache.ModelCacher
import me.ondoc.data.models.InsuranceActivatedProgramModel

object InsuranceProgramSaver : (InsuranceActivatedProgramModel) -> Unit {
    override fun invoke(model: InsuranceActivatedProgramModel) {
        ModelCacher.cacheInNewTransaction(model)
    }
}
