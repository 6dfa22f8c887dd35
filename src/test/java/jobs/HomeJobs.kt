package jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import androidx.compose.ui.semantics.getOrNull
import start.StartJobs
import start.StartJobs.opens
import start.StartJobs.open
import start.StartJobs.tap

/** Area B: the home and its content, each job from the home that the sign-in opens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    /** The home after the sign-in, its widgets loaded (a later sign-in in the class reaches it sooner). */
    private fun signedIn() = StartJobs.signIn().also { StartJobs.pass(2000) }

    /** B5: a clinic's news item from the feed opens with its text (the session's html) and its like. */
    @Test
    fun b5NewsItemOpensWithItsText() {
        val home = signedIn()
        // Tapped until it opens (a tap while the feed lays itself out again with a late answer goes nowhere).
        val news = home.open("Flu shots")
        assertEquals("NewsActivity", news.javaClass.simpleName)
        assertTrue("the news shows its html: ${StartJobs.screenTexts(news)}", StartJobs.shows(news, "Flu vaccination is open at North Clinic, Monday to Friday."))
        assertTrue("the news shows its title: ${StartJobs.screenTexts(news)}", StartJobs.shows(news, "Flu shots"))
    }

    /** B8: the menu's services list the clinics' service categories; a category lists its news and campaigns. */
    @Test
    fun b8ServicesCategoriesAndTheirOffers() {
        val home = signedIn()
        StartJobs.menu(home)
        home.tap("Nav item services")
        assertTrue("both categories show", StartJobs.await { StartJobs.screenTexts(home).takeIf { it.containsAll(listOf("Check-ups", "Dentistry")) } } != null)
        val category = opens { home.tap("Check-ups") }
        val texts = StartJobs.await { StartJobs.screenTexts(category).takeIf { it.containsAll(listOf("Flu shots", "Check-up week", "4,250 RUB")) } }
        assertTrue("the category's news and campaign show: ${StartJobs.screenTexts(category)}", texts != null)
    }

    /**
     * B3: the loyalty programme's card opens its changed terms; accepted, the card is hidden (the backend's feed of the day
     * drops it) and the feed history lists the patient's past feed cards, the hidden one too, newest first.
     */
    @Test
    fun b3FeedHistoryListsPastCards() {
        val home = signedIn()
        val terms = home.open("Loyalty terms changed")
        assertEquals("LoyaltyAgreementActivity", terms.javaClass.simpleName)
        // Activate is enabled once the terms' page has loaded (the start's browser shows the page the terms come in).
        val page = StartJobs.await { terms.findViewById<android.webkit.WebView>(terms.resources.getIdentifier("flpa_tv_description_content", "id", terms.packageName))
            ?.takeIf { org.robolectric.Shadows.shadowOf(it).lastLoadDataWithBaseURL != null } } ?: error("the terms did not come")
        StartJobs.browse(page)
        terms.tap("Activate")
        assertTrue("the accepted terms close", StartJobs.await { terms.isFinishing.takeIf { it } } != null)
        org.robolectric.Shadows.shadowOf(home).receiveResult(terms.intent, org.robolectric.Shadows.shadowOf(terms).resultCode,
            org.robolectric.Shadows.shadowOf(terms).resultIntent)
        assertTrue("the hidden card leaves the home", StartJobs.await { home.takeIf { "Loyalty terms changed" !in StartJobs.screenTexts(it) } } != null)
        val history = home.open("Feed history")
        // The surveys come first: the older cards show after a scroll to the list's end (the list comes with a network answer).
        // A finger drags it down, a drag at a time; what showed is read in the order it came.
        val seen = LinkedHashSet<String>()
        val texts = StartJobs.await {
            seen += StartJobs.screenTexts(history)
            StartJobs.scroll(history, true, rows = false)
            StartJobs.pass(500)
            seen += StartJobs.screenTexts(history)
            seen.toList().takeIf { "New dentistry wing" in it && "Remind about consultation in clinic" in it && "Loyalty terms changed" in it && "Flu shots" in it }
        } ?: seen.toList()
        val dentistry = texts.indexOf("New dentistry wing")
        assertTrue("the news, the hidden card and the reminder show, newest first: $texts",
            dentistry >= 0 && texts.indexOf("Flu shots") > dentistry && "Remind about consultation in clinic" in texts &&
                texts.indexOf("Loyalty terms changed") > dentistry)
    }

    /**
     * B4: a story with likes takes a like and a dislike (the backend's answer keeps each) and, played to its end, is watched;
     * the next story's first close ends it, and closing its preview marks it watched.
     */
    @Test
    fun b4StoryLikeDislikeAndWatched() {
        val home = signedIn()
        fun view(a: android.app.Activity, id: String) = a.findViewById<android.widget.ImageView>(a.resources.getIdentifier(id, "id", a.packageName))!!
        // The story tapped (scrolled to, as a person does) until it opens (the stories come with a network answer).
        val story = StartJobs.await { runCatching { home.tap("How to book a visit") }; StartJobs.pass(500); StartJobs.next(story = true) }!!
        // A like touched before the story has come (its loading state) is dropped: the like waits for the story's slide.
        assertTrue("the story shows its slide", StartJobs.shows(story, "Pick a doctor, a time, and confirm."))
        // The slide fills the screen under its text; no RETRY stands over the playing story.
        StartJobs.draw(story)
        assertTrue("the slide fills the screen", view(story, "slide").height > story.window.decorView.height / 2)
        assertTrue("no RETRY: ${StartJobs.screenTexts(story)}", StartJobs.screenTexts(story).none { it.equals("Retry", true) })
        fun tint(name: String) = android.graphics.PorterDuffColorFilter(story.getColor(story.resources.getIdentifier(name, "color", story.packageName)), android.graphics.PorterDuff.Mode.SRC_IN)
        view(story, "icon_like").let { StartJobs.touch(it) }
        assertEquals("the like holds", tint("uikit_green"), StartJobs.await { view(story, "icon_like").colorFilter.takeIf { it == tint("uikit_green") } })
        view(story, "icon_dislike").let { StartJobs.touch(it) }
        assertEquals("the dislike holds", tint("uikit_red"), StartJobs.await { view(story, "icon_dislike").colorFilter.takeIf { it == tint("uikit_red") } })
        // It plays to its end by itself, which marks it watched: it leaves the home.
        assertTrue("the story ends by itself", StartJobs.await { story.isFinishing.takeIf { it } } == true)
        assertTrue("the watched story leaves the home", StartJobs.await { home.takeIf { "How to book a visit" !in StartJobs.screenTexts(it) } } != null)
        // The second story: its slides' images load, so it plays on to its second slide by itself.
        val second = StartJobs.await { runCatching { home.tap("Flu shots this week") }; StartJobs.pass(500); StartJobs.next(story = true) }!!
        assertTrue("the first slide shows", StartJobs.shows(second, "Flu shots are given Monday to Friday."))
        assertTrue("the story moves on to its second slide", StartJobs.shows(second, "No booking needed: come to the first floor."))
        // Its first close ends it at once (the first story's ended screen takes the stories' shared commands no more).
        view(second, "retry_button").let { StartJobs.touch(it) }
        assertTrue("the first close ends the story", StartJobs.await(2000) { second.isFinishing.takeIf { it } } == true)
        // Closed so, it stays unwatched; its preview's close on the home marks it watched (the backend's stories archive it).
        view(home, "storyClose").let { StartJobs.touch(it) }
        assertTrue("the preview's close marks it watched", StartJobs.await { true.takeIf { "Flu shots this week" !in
            StartJobs.authorised("api/v2/feed/before-actual?appReleasedAt=2024-04-03T00:10:11Z").inputStream.reader().readText() } } == true)
    }

    /** B6: the home's campaign widget opens my clinic's newest campaign with its text; "All clinics" lists the clinics that offer it. */
    @Test
    fun b6CampaignAndItsClinics() {
        val home = signedIn()
        val campaign = opens { home.tap("Dental cleaning month") }
        assertTrue("the campaign shows its text", StartJobs.shows(campaign, "Scaling and polishing in one visit."))
        assertTrue("the campaign shows its price's name and amount: ${StartJobs.screenTexts(campaign)}",
            StartJobs.await { StartJobs.screenTexts(campaign).takeIf { t -> "Cleaning" in t && t.any { "3,600" in it } } } != null)
        campaign.tap("All clinics")
        // The clinics' sheet is a window of its own: the texts of the Compose nodes of the campaign's windows.
        fun texts() = StartJobs.windows(campaign).flatMap { StartJobs.nodes(it) }
            .flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue("the sheet lists the clinic", StartJobs.await { texts().takeIf { t -> t.any { it.startsWith("North Clinic") } } } != null)
    }

    /** B7: the home's clinic-services widget lists the patient's clinic's campaigns, newest first. */
    @Test
    fun b7ClinicCampaignList() {
        val home = signedIn()
        val list = opens { home.tap("Finances clinic services") }
        val texts = StartJobs.await { StartJobs.screenTexts(list).takeIf { "Dental cleaning month" in it && "Check-up week" in it } } ?: StartJobs.screenTexts(list)
        val dental = texts.indexOf("Dental cleaning month")
        assertTrue("both campaigns show, newest first: $texts", dental >= 0 && texts.indexOf("Check-up week") > dental)
    }

    /** B9: the home's quick links open the how-to guide in the app and the configuration's pharmacy page outside it. */
    @Test
    fun b9QuickLinksGuideAndPharmacies() {
        val home = signedIn()
        val guide = opens { home.tap("How is ondoc used") }
        assertEquals("HowToUseOndocActivity", guide.javaClass.simpleName)
        assertTrue("the guide lists its topics", StartJobs.await { StartJobs.screenTexts(guide).takeIf { it.containsAll(listOf("Promocode", "Security")) } } != null)
        guide.finish()
        StartJobs.pass(500)
        // The medical card's guide: its title and its close.
        val medicalCard = opens { home.tap("How to get medical card from clinic") }
        assertEquals("HowToGetGarneZoActivity", medicalCard.javaClass.simpleName)
        assertTrue("the guide shows its title", StartJobs.shows(medicalCard, "How to get medical card from clinic"))
        StartJobs.touch(medicalCard.findViewById<android.view.View>(medicalCard.resources.getIdentifier("fhtgm_close_btn", "id", medicalCard.packageName))!!)
        assertTrue("its close ends it", medicalCard.isFinishing)
        // The pharmacies' link lies after the guides in the quick links' row.
        // Tapped again when the browser's page did not open (a tap while the row is laid out again goes nowhere).
        val page = StartJobs.await { runCatching { home.tap("Order medicaments title") }; StartJobs.pass(500)
            org.robolectric.Shadows.shadowOf(home.application).nextStartedActivity }
        assertEquals("the pharmacy page opens", "https://pharmacy.clinic.example/", page?.data?.toString())
    }
}
