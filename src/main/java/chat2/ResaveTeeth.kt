/*
 * Refreshes the cache after updatePelneZa. In one transaction it calls d() on the cached
 * DENTAL_CHECKUP teeth for the model's id, caches the model, then replaces its teeth with
 * copyPelneZaTooth copies keyed by that id. Null teeth leave an empty list.
 */
package chat2

import app.cache.copyPelneZaTooth
import app.cache.ModelCacher
import io.realm.RealmList
import io.realm.getDefaultRealm
import me.ondoc.data.models.PelneZaModel
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.ToothType

object ResaveTeeth : (PelneZaModel) -> Unit {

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
    }
}
