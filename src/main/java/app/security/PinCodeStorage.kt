/*
 * Contract for the per-user PIN store: the PIN itself, a fingerprint flag, an auto-lock period
 * with the last close time, and whether the PIN has been entered.
 */
package app.security

interface PinCodeStorage {
    fun setPinEntered(entered: Boolean = true)
    fun setTouchIdEnabled(isEnable: Boolean)
    fun isTouchIdEnabled(): Boolean
    fun setPeriod(period: PinCodeTime)
    fun getPeriod(): PinCodeTime
    fun savePin(stringKey: String)
    fun checkPin(stringKey: String): Boolean
    fun hasPin(): Boolean
    fun saveCloseTime()
    fun clearPin()
    fun clearStoredData(ownerUserId: Long)
    fun isPeriodExpired(): Boolean
    fun isPinEntered(): Boolean
}
