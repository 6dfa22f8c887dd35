package jobs

import android.app.NotificationManager
import android.widget.EditText
import android.widget.RatingBar
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.RemoteMessage
import me.ondoc.data.models.SurveyQuestionModel
import me.ondoc.patient.services.PatientFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.StartJobs

/** Area S: surveys, reviews, pushes and live updates, from the sign-in on through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SurveyJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    /** A backend call of another session (its own sign-in by code), as a second device of the account makes it: its status. */
    private fun otherSession(phone: String, method: String, path: String): Int {
        fun call(method: String, path: String, body: String, token: String? = null): java.net.HttpURLConnection =
            (java.net.URL(StartJobs.host() + path).openConnection() as java.net.HttpURLConnection).apply {
                requestMethod = method
                setRequestProperty("Content-Type", "application/json")
                token?.let { setRequestProperty("Authorization", "Bearer $it") }
                doOutput = true
                outputStream.use { it.write(body.toByteArray()) }
            }
        call("POST", "api/v2/auth/password-reset", """{"login": "$phone"}""").responseCode
        val auth = call("POST", "api/v2/auth/password-reset/confirm", """{"login": "$phone", "code": "${StartJobs.lastCode(phone)}"}""")
            .inputStream.bufferedReader().readText()
        return call(method, path, "{}", Regex(""""token":\s*"(\w+)"""").find(auth)!!.groupValues[1]).responseCode
    }

    /** S1: the feed's survey card opens its questions; a choice and stars are saved, an empty text refused, then saved. */
    @Test
    fun s1_marketingSurvey() {
        val home = StartJobs.signIn()
        val survey = with(StartJobs) { home.open("How was your visit?") }
        StartJobs.pass(1500)
        val pager = survey.findViewById<ViewPager>(survey.resources.getIdentifier("fs_vp_questions", "id", survey.packageName))
        with(StartJobs) { survey.tap("By phone") }
        pager.currentItem = 1
        StartJobs.pass(500)
        survey.window.decorView.findViewById<RatingBar>(survey.resources.getIdentifier("question_rb_answer", "id", survey.packageName)).rating = 4f
        pager.currentItem = 2
        StartJobs.pass(500)
        val text = survey.window.decorView.findViewById<EditText>(survey.resources.getIdentifier("fqtfm_et_data", "id", survey.packageName))
        text.setText(" ")
        pager.currentItem = 3
        // the refusal comes with the backend's answer
        assertEquals("This value should not be blank.", StartJobs.await { StartJobs.message(survey) })
        pager.currentItem = 2
        text.setText("Shorter queues")
        pager.currentItem = 3
        // the answers are kept as the backend's answers come
        StartJobs.await { io.realm.Realm.getDefaultInstance().use { SurveyQuestionModel.findById(it, 13)?.answerText?.takeIf { t -> t == "Shorter queues" } } }
        io.realm.Realm.getDefaultInstance().use { realm ->
            assertEquals(1, SurveyQuestionModel.findById(realm, 11)!!.answerIndex)
            assertEquals(4, SurveyQuestionModel.findById(realm, 12)!!.answerIndex)
            assertEquals("Shorter queues", SurveyQuestionModel.findById(realm, 13)!!.answerText)
        }
    }

    /** S2: the feed history's medical survey asks one question at a time: a choice, stars, an empty text skipped, then its end. */
    @Test
    fun s2_medicalSurvey() {
        val home = StartJobs.signIn()
        val history = with(StartJobs) { home.open("Feed history") }
        val survey = with(StartJobs) { history.open("Before your check-up") }
        StartJobs.pass(1500)
        val pager = survey.findViewById<ViewPager>(survey.resources.getIdentifier("fs_vp_questions", "id", survey.packageName))
        with(StartJobs) { survey.tap("Sometimes") }
        pager.currentItem = pager.currentItem + 1
        // each next question comes with the backend's answer to the last
        assertTrue(StartJobs.shows(survey, "How do you feel today?"))
        survey.window.decorView.findViewById<RatingBar>(survey.resources.getIdentifier("question_rb_answer", "id", survey.packageName)).rating = 4f
        pager.currentItem = pager.currentItem + 1
        assertTrue(StartJobs.shows(survey, "Any complaints?"))
        pager.currentItem = pager.currentItem + 1
        assertTrue(StartJobs.shows(survey, "Your doctor will read your answers."))
    }

    /** S4: a push posts its notification (a chat push rings); an event's notification opens the events list (its archive, its video visits). */
    @Test
    fun s4_pushLandsOnItsScreen() {
        StartJobs.signIn()
        val service = Robolectric.buildService(PatientFirebaseMessagingService::class.java).create().get()
        fun push(vararg data: Pair<String, String>) = service.onMessageReceived(
            RemoteMessage.Builder("s4@fcm.googleapis.com").setMessageId("s4-${System.nanoTime()}").setData(mapOf(*data)).build())
        push("category" to "CHAT_MESSAGE_NOTIFICATION", "chat_id" to "1", "sender_name" to "North Clinic", "user_id" to "1")
        push("category" to "SOME_EVENT", "event_id" to "5", "text" to "Your visit tomorrow at 10:00")
        StartJobs.pass(500)
        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("One new from one North Clinic", "Your visit tomorrow at 10:00"), posted.map { it.extras.getCharSequence("android.text").toString() })
        posted.last().contentIntent.send()
        StartJobs.pass(1500)
        val home = StartJobs.opened()
        assertTrue(StartJobs.await { StartJobs.screenTexts(home).takeIf { it.containsAll(listOf("Archive", "Video follow-up")) } } != null)
    }

    /** S5: a feed item hidden by another session of the account leaves the open home without a refresh (the socket's feed update). */
    @Test
    fun s5_liveFeedUpdate() {
        val home = StartJobs.signIn()
        assertTrue(StartJobs.shows(home, "Flu shots"))
        assertEquals(200, otherSession("79001234567", "POST", "api/v2/feed/1/hide"))
        StartJobs.await { StartJobs.screenTexts(home).takeIf { "Flu shots" !in it } }
        assertFalse(StartJobs.screenTexts(home).contains("Flu shots"))
    }
}
