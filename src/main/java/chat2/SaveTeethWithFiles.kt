/*
 * Caches the merged model from attachPelneZaToRecord. In one transaction it calls d() on the
 * DENTAL_CHECKUP teeth cached for its id, caches the model and sets copies of its teeth, exactly
 * as ResaveTeeth does, then caches its files.
 */
package chat2

import app.cache.copyPelneZaTooth
import app.cache.ModelCacher
import io.realm.RealmList
import io.realm.getDefaultRealm
import me.ondoc.data.models.PelneZaModel
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.ToothType

object SaveTeethWithFiles : (PelneZaModel) -> Unit {

    override fun invoke(model: PelneZaModel) {

        getDefaultRealm().use {
            it.transact {
                ToothModel.findAll(this, model.id, ToothType.DENTAL_CHECKUP)
                        .d()

                val cached = ModelCacher.cacheModel(this, model)
                val teeth = RealmList<ToothModel>()
                model.teeth?.iterator()?.forEach {
                    teeth.add(copyPelneZaTooth(model.id, it))
                }

                cached.teeth = teeth

            }
        }

        // Files are cached after the teeth transaction closes, with one cacheInNewTransaction call
        // per file; null files do nothing.
        model.files?.iterator()?.forEach { ModelCacher.cacheInNewTransaction(it) }
    }
}
