/*
 * A Realm-stored single vaccine intake. cacheTransform converts the private intakeAt string into
 * intakeTime in milliseconds, and intakeTime stays null when parsing yields no date.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class VaccineIntakeModel :
    RealmObject(),
    v_2,
    f_2 {

    /**
     * VaccinationModel.cacheTransform reassigns this from the intake's list position, so it does
     * not survive reordering.
     */
    override var id: Long = -1L

    var title: String? = null

    var intakeTime: Long? = null

    private var intakeAt: String? = null
        private set

    var serialNumber: String? = null

    // Derives intakeTime from intakeAt
    override val cacheTransform: () -> Unit = {
        val date = DateTimeHelper.instance.parseIsoDateTime(intakeAt)
        intakeTime = date?.time
    }

    companion object : p0_2<me.ondoc.data.models.VaccineIntakeModel> {
        override val clazz: Class<me.ondoc.data.models.VaccineIntakeModel> =
            me.ondoc.data.models.VaccineIntakeModel::class.java
    }
}
