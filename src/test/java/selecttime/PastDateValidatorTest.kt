/*
 * Sends a PastDateValidator through a Parcel and checks that the restored copy accepts today and a
 * later day but refuses yesterday, each given as UTC midnight in epoch milliseconds.
 */
package selecttime

import android.os.Parcel
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PastDateValidatorTest {

    /**
     * For example, 1970-01-02 gives 86400000.
     */
    private fun millis(date: LocalDate) = date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test
    fun rejectsPastDaysAfterTheParcelRoundTrip() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(PastDateValidator(), 0)
        // Rewinding to the start lets readParcelable read back what was just written.
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val validator = parcel.readParcelable<PastDateValidator>(PastDateValidator::class.java.classLoader)!!
        val today = LocalDate.now(ZoneOffset.UTC)
        assertTrue(validator.isValid(millis(today)))
        assertTrue(validator.isValid(millis(today.plusDays(3))))
        assertFalse(validator.isValid(millis(today.minusDays(1))))
    }
}
