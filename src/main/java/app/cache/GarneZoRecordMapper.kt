package app.cache

import io.realm.Realm
import me.ondoc.data.models.GarneZoRecordModel

/** A medical-card record replaces the cached row with the same id. */
internal fun Realm.copyGarneZoRecord(model: GarneZoRecordModel): GarneZoRecordModel = copyToRealmOrUpdate(model)
