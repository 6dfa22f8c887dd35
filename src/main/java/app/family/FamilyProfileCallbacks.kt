/*
 * Actions a family profile row can raise, keyed by profile id, except rejection, which takes a
 * relation id.
 */
package app.family

import app.widgets.SelectionCallbacks

interface FamilyProfileCallbacks : SelectionCallbacks<Long> {

    fun showSharedProfiles(profileId: Long)

    fun unfreezeProfile(profileId: Long)

    fun rejectCreateAccount(relationId: Long)

    fun deleteProfile(profileId: Long)

    fun createAccount(profileId: Long)
}
