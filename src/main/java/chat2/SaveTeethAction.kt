/*
 * Caches a newly created checkup in one transaction and sets its teeth to copyPelneZaTooth copies
 * keyed by the model id. Unlike ResaveTeeth, it does no findAll lookup of teeth already cached.
 */
package chat2

import app.cache.copyPelneZaTooth
import app.cache.ModelCacher
import io.realm.RealmList
import io.realm.getDefaultRealm
import me.ondoc.data.models.PelneZaModel
import me.ondoc.data.models.ToothModel

object SaveTeethAction : (PelneZaModel) -> Unit {

    override fun invoke(model: PelneZaModel) {
        getDefaultRealm().use {
            it.transact {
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
