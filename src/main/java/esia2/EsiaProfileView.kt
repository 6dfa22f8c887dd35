/*
 * Declares the display calls for an ESIA profile screen. These are visibility toggles for each
 * profile section and for the connect and disconnect controls, counters for documents and
 * notifications, a loading flag, and navigation to a user profile by id.
 */
package esia2

import app.mvp.LoadingView

interface EsiaProfileView : LoadingView {
    fun setPhoneVisible(show: Boolean)
    fun setEmailVisible(show: Boolean)
    fun showDocumentsCount(count: Int)
    fun setAddressVisible(show: Boolean)
    fun setSnilsVisible(show: Boolean)
    fun setPassportVisible(show: Boolean)
    fun openUserProfile(userId: Long)
    fun setRegistrationVisible(show: Boolean)
    fun setConnectButtonVisible(show: Boolean)
    fun setDisconnectVisible(show: Boolean)
    fun setLoading(show: Boolean)
    fun showNotificationsCount(count : Int)
    fun setBirthdateVisible(show: Boolean)
    fun setSexVisible(show: Boolean)
    fun setInsuranceVisible(show: Boolean)
    fun setEsiaVisible(show: Boolean)
}
