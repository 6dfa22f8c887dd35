/*
 * Reads the indicator list of one analysis from the default Realm. It returns unmanaged copies, so
 * the list stays usable after the Realm closes.
 */
package garnezo.analysis

import io.realm.getDefaultRealm
import me.ondoc.data.models.AnalysisIndicatorDetailsModel
import me.ondoc.data.models.AnalysisModel

object IndicatorsLoader : (Long) -> List<AnalysisIndicatorDetailsModel> {

    override fun invoke(medicalDataId: Long): List<AnalysisIndicatorDetailsModel> {
        getDefaultRealm().use { realm ->
            val record = AnalysisModel.findById(realm, medicalDataId)
            // A missing record or null data gives an empty list. copyFromRealm detaches the items
            // before use closes the Realm.
            return realm.copyFromRealm(record?.data ?: emptyList())
        }
    }
}
