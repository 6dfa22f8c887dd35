package me.ondoc.realm

import io.realm.annotations.RealmModule

/**
 * The Realm module of the platform's cached models, added beside Realm's default module at start.
 */
@RealmModule(library = true, allClasses = true)
class PlatformRealmModule
