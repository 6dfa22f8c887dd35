/*
 * Header row with view type 0, titled by the clinic directions string resource.
 */
package me.ondoc.patient.data.models.vm

import app.extensions.toNegativeIfPositive
import resources.StringRes
import java.io.Serializable
import java.util.Random

class DirectionsHeaderViewModel: HeaderListViewModel, Serializable {

    override val viewType: Int = 0

    /**
     * Random on every instance and passed through toNegativeIfPositive, so the same header gets a
     * new id when recreated.
     */
    override val id: Long = Random().nextLong().toNegativeIfPositive()

    override val titleRes: Int = StringRes.clinic_directions

}
