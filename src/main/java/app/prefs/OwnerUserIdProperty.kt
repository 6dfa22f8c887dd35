package app.prefs

import app.storage2.KeyValueStorage
import app.storage2.PreferenceDelegateFactory

/** The signed-in owner's user id, as stored under "consts::owner_user_id" at sign-in (-1: none). */
fun ownerUserIdProperty(chest: KeyValueStorage) =
    PreferenceDelegateFactory.longPreference(chest, "consts::owner_user_id", -1L)
