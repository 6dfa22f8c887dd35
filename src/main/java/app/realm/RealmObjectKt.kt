/*
 * Extension functions that let any RealmModel call RealmObject's static change-listener and
 * validity helpers on itself.
 */
package app.realm

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject

fun <E: RealmModel> E.addChangeListener(listener: RealmChangeListener<E>) = RealmObject.addChangeListener<E>(this, listener)

fun RealmModel.isValid(): Boolean = RealmObject.isValid(this)

fun <E: RealmModel> E.removeChangeListener(listener: RealmChangeListener<E>) = RealmObject.removeChangeListener<E>(this, listener)
