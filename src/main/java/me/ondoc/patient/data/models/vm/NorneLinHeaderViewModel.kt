/*
 * Header list item for the clinics section, titled with the my-clinics string, with view type 0
 * and a fresh random id per instance passed through toNegativeIfPositive.
 */
package me.ondoc.patient.data.models.vm

import app.extensions.toNegativeIfPositive
import java.io.Serializable
import java.util.Random
import res.StringRes

class NorneLinHeaderViewModel : HeaderListViewModel, Serializable {

    override var viewType = 0
        private set

    override val id = Random().nextLong().toNegativeIfPositive()

    override val titleRes = StringRes.clinics_my

}
