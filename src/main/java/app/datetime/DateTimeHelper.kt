/*
 * Keeps the user's time zone and offers parsing and formatting helpers built on it.
 * saveTimeZoneModel stores a model in a Realm transaction and then puts its zone in cachedZone.
 * getCurrentTimeZone returns that cache; on a miss it reads the first stored model and caches its
 * zone, or falls back to the JVM default zone without caching. now, the ISO formatters and the
 * default zone of createFormat all read the zone through getCurrentTimeZone, so a save changes
 * them at once.
 */
package app.datetime

import android.content.res.Resources
import app.cache.ModelCacher
import app.core.R
import io.realm.f1_2
import me.ondoc.data.models.CurrentUserTimeZoneModel
import me.ondoc.data.models.response.CurrentUserTimeZoneResponseModel
import me.ondoc.data.models.response.TimeZoneServerResponseModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Interval
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeHelper {

    /** The helper itself, for callers that reach it as DateTimeHelper.instance. */
    val instance: DateTimeHelper get() = this

    /**
     * Null until a zone is saved or found in storage; a save replaces it, so later calls see the
     * new zone without reading storage.
     */
    private var cachedZone: DateTimeZone? = null

    fun saveTimeZone(tz: CurrentUserTimeZoneResponseModel) {
        val model = CurrentUserTimeZoneModel(tz)
        saveTimeZoneModel(model)
    }

    fun saveTimeZone(tz: TimeZoneServerResponseModel) {
        val model = CurrentUserTimeZoneModel(tz)
        saveTimeZoneModel(model)
    }

    /**
     * If caching or the commit throws, the open transaction is cancelled and the error rethrown,
     * and cachedZone keeps its earlier value because it is set only after the use block ends.
     */
    fun saveTimeZoneModel(model: CurrentUserTimeZoneModel) {
        f1_2.a().use { realm ->
            realm.beginTransaction()
            try {
                ModelCacher.cacheModel(realm, model)
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
        cachedZone = model.toDateTimeZone()
    }

    /** The zone read as a property. */
    @get:JvmName("currentTimeZoneValue")
    val currentTimeZone: DateTimeZone get() = getCurrentTimeZone()

    /**
     * A Date carries no zone, so this is the current instant whichever zone is set.
     */
    fun getCurrentDate(): Date {
        return now().toDate()
    }

    // The same moment read as a property (dateTimeHelper.currentDate).
    val currentDate: Date
        /**
         * The JvmName keeps this getter apart from getCurrentDate(), which would otherwise have
         * the same JVM signature.
         */
        @JvmName("currentDateValue") get() = getCurrentDate()

    fun now(): DateTime {
        val zone = getCurrentTimeZone()
        return DateTime.now(zone)
    }

    /**
     * Joda's ZZ prints the offset with a colon, so the text ends in a form such as "+03:00", which
     * parseIsoDateTime reads back.
     */
    fun getNowIsoString(): String {
        val now = now()
        return now.toString("yyyy-MM-dd'T'HH:mm:ssZZ")
    }

    fun getCurrentTimeZone(): DateTimeZone {
        if (cachedZone != null) {
            return cachedZone!!
        } else {
            // Only the first stored model is read; any others are ignored.
            val zone = f1_2.a().use { realm ->
                val tz = CurrentUserTimeZoneModel.findAll(realm).firstOrNull()
                tz?.toDateTimeZone()
            }
            // Only a stored zone is cached; the device default is looked up again next time
            return if (zone != null) {
                cachedZone = zone
                zone
            } else {
                DateTimeZone.getDefault()
            }
        }
    }

    /**
     * XXX accepts "Z" or an offset such as "+03:00", and the instant follows that offset rather
     * than the formatter's zone. Null or empty input gives null, while text whose beginning does
     * not match makes parse throw ParseException.
     */
    fun parseIsoDateTime(date: String?): Date? {
        return if (date.isNullOrEmpty()) {
            null
        } else {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", currentLocale()).parse(date)
        }
    }

    /**
     * The string carries no zone, so createFormat reads it in the user's zone and the result is
     * midnight of that day there.
     */
    fun parseIsoDate(date: String?): Date? {
        if (date == null) {
            return null
        }

        return createFormat("yyyy-MM-dd").parse(date)
    }

    fun formatDateMillis(date: Long?): String? {
        return if (date != null) formatDate(Date(date)) else null
    }

    fun formatDate(date: Date?): String? {
        if (date == null)
            return null

        return date.formatIsoDate()
    }

    /**
     * Example: start and end at the same moment give 0 + 1 = 1; an end 36 hours later gives 1 + 1
     * = 2, since only whole days are counted.
     */
    fun daysBetween(startDate: String?, endDate: String?): Int? {
        if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty()) return null

        // A date that cannot be parsed counts as the current moment
        val startDateTime = DateTime(parseIsoDateTime(startDate!!))
        val endDateTime = DateTime(parseIsoDateTime(endDate!!))

        val daysBetween = Days.daysBetween(startDateTime, endDateTime).days + 1 // to include the end day

        return daysBetween
    }

    fun formatLongDate(date: String): String? {
        return this.parseIsoDateTime(date)?.formatLongDate()
    }

    /**
     * With 5 this gives "05"; numbers of two or more digits stay as they are.
     */
    fun twoDigits(time: Int): String {
        return String.format(Locale.getDefault(), "%02d", time)
    }

    fun formatIsoDateTimeMillis(date: Long?): String? {
        return if (date != null) formatIsoDateTime(Date(date)) else null
    }

    fun formatIsoDateTime(date: Date?): String? =
        date?.let { formatIsoDateTimeZone(date) }

    fun formatIsoDateTimeZone(date: Date): String =
        date.format("yyyy-MM-dd'T'HH:mm:ssXXX", currentLocale())

    /**
     * Months count from 1, so 1 is January; any value outside 1..12 gives "".
     */
    fun getMonthName(resources: Resources, month: Int): String {
        return when (month) {
            1 -> resources.getString(R.string.january)
            2 -> resources.getString(R.string.february)
            3 -> resources.getString(R.string.march)
            4 -> resources.getString(R.string.april)
            5 -> resources.getString(R.string.may)
            6 -> resources.getString(R.string.june)
            7 -> resources.getString(R.string.july)
            8 -> resources.getString(R.string.august)
            9 -> resources.getString(R.string.september)
            10 -> resources.getString(R.string.october)
            11 -> resources.getString(R.string.november)
            12 -> resources.getString(R.string.december)
            else -> ""
        }
    }

    fun getTomorrow(): Date {
        return DateTime(DateTimeZone.getDefault()).plusDays(1).toDate()
    }

    fun formatShortYearDate(date: Date?): String? {
        if (date == null)
            return null

        return createFormat("dd.MM.yy", currentLocale()).format(date)
    }

    /**
     * Strings shorter than the ten characters of "dd.MM.yyyy" give null; longer ones are parsed
     * from the start, and any text after the date is left unread.
     */
    fun parseDotDate(date: String?): Date? {
        if (date == null || date.length < 10)
            return null

        val formatter = createFormat("dd.MM.yyyy", currentLocale())

        formatter.timeZone = DateTimeHelper.getCurrentTimeZone().toTimeZone()
        return formatter.parse(date)
    }

    fun formatDotDateMillis(date: Long?): String? {
        return if (date != null) formatDotDate(Date(date)) else null
    }

    fun formatDotDate(date: Date?): String? {
        if (date == null)
            return null

        return createFormat("dd.MM.yyyy", currentLocale()).format(date)
    }

    fun formatDotDateTimeMillis(date: Long?): String? {
        return if (date != null) formatDotDateTime(Date(date)) else null
    }

    fun formatDotDateTime(date: Date?): String? {
        if (date == null)
            return null

        return createFormat("dd.MM.yyyy HH:mm", currentLocale()).format(date)
    }

    fun formatTimeOfDay(fullDate: String?): String? {
        return parseIsoDateTime(fullDate)?.formatTimeOnly()
    }

    /**
     * 9 and 5 give "09:05"; if either value is null the result is "".
     */
    fun formatHoursMinutes(hours: Int?, minutes: Int?): String {
        return if (hours != null && minutes != null) {
            twoDigits(hours) + ":" + twoDigits(minutes)
        } else ""
    }

    /**
     * The interval starts at midnight today in the JVM default zone and lasts one day, start
     * included and end excluded, so midnight tomorrow is not today.
     */
    fun isToday(date: String?): Boolean {
        val interval = Interval(DateTime.now().withTimeAtStartOfDay(), Days.ONE)
        // A date that cannot be parsed counts as the current moment
        val dateTime = parseIsoDateTime(date)
        return interval.contains(DateTime(dateTime))
    }
}
