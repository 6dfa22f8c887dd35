/*
 * Marks Realm models that carry a Long id and support logging.
 */
package io.realm

import app.logging.Loggable

interface IdentifiedRealmModel : RealmModel, Loggable {
    val id: Long
}
