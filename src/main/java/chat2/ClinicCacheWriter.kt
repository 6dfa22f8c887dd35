/*
 * Passes the nested clinic of each element that has one to ModelCacher.cacheModel inside one
 * transaction on the object from f1_2.a(), which use closes afterwards, then returns the input
 * list unchanged so it can serve as a map step.
 */
package chat2

import app.cache.ModelCacher
import io.realm.f1_2
import me.ondoc.data.models.MyClinicModel

internal object ClinicCacheWriter: (List<MyClinicModel>) -> List<MyClinicModel> {
    override fun invoke(norneLin: List<MyClinicModel>): List<MyClinicModel> {
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()
                for (clinic in norneLin) {
                    if (clinic.clinic != null) {
                        ModelCacher.cacheModel(realm, clinic.clinic!!)
                    }
                }
                realm.commitTransaction()
            } catch (e: Throwable) {
                // On any failure the open transaction is cancelled before the error is rethrown,
                // so no write from this list is committed.
                if (realm.isInTransaction) realm.cancelTransaction()
                throw e
            }
        }
        return norneLin
    }
}
