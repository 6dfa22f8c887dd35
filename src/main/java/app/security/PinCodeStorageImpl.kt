/*
 * Keeps PIN data in key-value storage under keys prefixed with the current user id, so each user
 * has separate entries. savePin and checkPin pass salt, PIN and salt again to Hasher.digest with
 * the SHA256 option. The salt is made once per user and stored, so a check matches only with the
 * same salt and digits. The injected chest holds the PIN hash, salt, fingerprint flag and period;
 * the shared app preferences hold the entered flag and the close time.
 */
package app.security

import app.bootstrap.AppInjector
import app.observable.PropertyDelegates
import app.storage2.KeyValueStorage
import java.security.SecureRandom

internal class PinCodeStorageImpl constructor(
        private val chest: KeyValueStorage
) : PinCodeStorage {
    /**
     * Example: with no close time saved, getCloseTime returns -1, so now minus -1 exceeds any
     * period and the lock counts as expired.
     */
    override fun isPeriodExpired(): Boolean {
        val now = System.currentTimeMillis()
        return now - getCloseTime() > getPeriod().delayMillis
    }

    override fun setPinEntered(entered: Boolean) {
        sharedChest.putBoolean(pinEnteredKey(), entered)
    }

    override fun isPinEntered(): Boolean {
        return sharedChest.getBoolean(pinEnteredKey(), false)
    }

    override fun hasPin(): Boolean {
        return chest.getString(pinKey()) != null
    }

    override fun setTouchIdEnabled(isEnable: Boolean) {
        chest.putBoolean(touchIdKey(), isEnable)
    }

    override fun isTouchIdEnabled(): Boolean {
        return chest.getBoolean(touchIdKey(), false)
    }

    override fun setPeriod(period: PinCodeTime) {
        chest.putInt(periodKey(), period.ordinal)
    }

    /**
     * The period is stored as its enum ordinal, with the default's ordinal used when nothing is
     * saved; reordering PinCodeTime constants changes what stored values mean.
     */
    override fun getPeriod(): PinCodeTime {
        val defaultPin = PinCodeTime.default().ordinal
        val zeroph = chest.getInt(periodKey(), defaultPin)
        val period = PinCodeTime.values()[zeroph]
        return period
    }

    override fun savePin(stringKey: String) {
        val hashedPin = hashPin(stringKey)
        chest.putString(pinKey(), hashedPin)
    }

    /**
     * Rehashes the typed code with the same stored salt and compares the result with the stored
     * hash as strings.
     */
    override fun checkPin(stringKey: String): Boolean {
        val storedHash = chest.getString(pinKey())
        val hash1 = hashPin(stringKey)
        return storedHash == hash1
    }

    override fun clearPin() {
        chest.putString(pinKey(), null)
    }

    override fun saveCloseTime() {
        sharedChest.putLong(closeTimeKey(), System.currentTimeMillis())
    }

    override fun clearStoredData(ownerUserId: Long) {
        sharedChest.putString(pinKey(ownerUserId), null)
        sharedChest.putString(passwordSaltKey(ownerUserId), null)
        sharedChest.putString(touchIdKey(ownerUserId), null)
        sharedChest.putString(periodKey(ownerUserId), null)
    }

    /**
     * getSalt creates and stores a salt on first use, so the first savePin fixes the salt for
     * later checks.
     */
    private fun hashPin(pin: String): String? {
        val salt = getSalt()
        val saltedPass = "$salt$pin$salt"
        val hashed = Hasher.digest(saltedPass, RecommendationState.SHA256)
        return hashed
    }

    /**
     * contentToString turns the 256 random bytes into bracketed, comma-separated decimal text, and
     * that text is used as the salt.
     */
    private fun generateSalt(): String {
        val ranbyt = ByteArray(256)
        SecureRandom().nextBytes(ranbyt)
        return ranbyt.contentToString()
    }

    private fun getSalt(): String {
        val stored = chest.getString(passwordSaltKey(), null)
        return stored ?: generateSalt().also { storeSalt(it) }
    }

    private fun storeSalt(salt: String) {
        chest.putString(passwordSaltKey(), salt)
    }

    companion object {
        /**
         * Fetched lazily from the app component on first use and shared by every instance.
         */
        val sharedChest: KeyValueStorage by lazy { AppInjector.appComponent.preferences }
        /**
         * Default owner for every key builder below, so all keys refer to the current user unless
         * an id is given.
         */
        val userId: Long by PropertyDelegates.of(AppInjector.appComponent.userId)

        /**
         * Example: user 42 gets the key "42_PIN_CODE_KEY".
         */
        fun pinKey(ownerUserId: Long = userId) = "${ownerUserId}${PIN_KEY}"
        fun touchIdKey(ownerUserId: Long = userId) = "${ownerUserId}${TOUCH_ID_KEY}"
        fun closeTimeKey(ownerUserId: Long = userId) = "${ownerUserId}${PIN_CODE_CLOSE_TIME}"
        fun passwordSaltKey(ownerUserId: Long = userId) = "${ownerUserId}${PASSWORD_SALT_PREFERENCE_KEY}"
        fun periodKey(ownerUserId: Long = userId) = "${ownerUserId}${PERIOD_KEY}"
        fun pinEnteredKey(ownerUserId: Long = userId) = "${ownerUserId}${PIN_ENTERED_KEY}"
        /**
         * Same ordinal lookup as getPeriod, but read from sharedChest.
         */
        fun getPeriodDelay() = PinCodeTime.values()[sharedChest.getInt(periodKey(), PinCodeTime.default().ordinal)].delayMillis
        /**
         * Returns -1 when no close time has been saved.
         */
        fun getCloseTime() = sharedChest.getLong(closeTimeKey(), -1)

        private const val PERIOD_KEY = "_PIN_CODE_PERIOD_DELAY"
        private const val TOUCH_ID_KEY = "_PIN_CODE_IS_ENABLE_TOUCH_ID_VERIFICATION"
        private const val PIN_CODE_CLOSE_TIME = "_PIN_CODE_CLOSE_TIME"
        private const val PIN_KEY = "_PIN_CODE_KEY"
        private const val PIN_ENTERED_KEY = "_PIN_CODE_ENTERED"
        private const val PASSWORD_SALT_PREFERENCE_KEY = "_PASSWORD_SALT_PREFERENCE_KEY"
    }
}
