/*
 * Implements RealmConfig holding one construction-time flag, returnFrozenObjects.
 */
package realmconfig

import realmapi.RealmConfig

class FrozenObjectsRealmConfig(
    val returnFrozenObjects: Boolean,
) : RealmConfig
