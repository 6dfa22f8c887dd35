/*
 * Converts a server ToothModel into a LocalToothModel, which prepareTeeth applies to each
 * updateTooth response.
 */
package chat2

import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.local.LocalToothModel

object ToLocalToothMapper : (ToothModel) -> LocalToothModel {

    override fun invoke(it: ToothModel): LocalToothModel {
        return LocalToothModel.from(it);
    }
}
