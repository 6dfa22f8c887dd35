/*
 * Holds one cached record, keyed by id, of a doctor's access settings toward a user. It covers
 * event and monitoring permissions, chat blocking, contact sharing and instant chat, along with
 * flags for access requests still in progress and a medical card access type kept as text.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class DoctorUserAccessSettings : RealmObject(), v_2, f_2 {

    /**
     * Stays -1 until assigned; as the primary key it must be unique among stored settings.
     */
    @PrimaryKey override var id: Long = -1
    open var isAllowedEventsFullView: Boolean = false
    open var isAllowedMonitoring: Boolean = false
    open var isChatBlockedByPatient: Boolean = false
    open var isContactsShared: Boolean = false
    open var isEventsAccessInProgress: Boolean = false
    open var isInstantChatEnabled: Boolean = false
    open var isMedicalCardInProgress: Boolean = false
    open var isMonitoringAccessInProgress: Boolean = false
    open var isMy: Boolean = false
    /**
     * Null when no type is set.
     */
    open var medicalCardAccessType: String? = null

    companion object : p0_2<DoctorUserAccessSettings> {
        override val clazz: Class<DoctorUserAccessSettings> = DoctorUserAccessSettings::class.java
    }
}
