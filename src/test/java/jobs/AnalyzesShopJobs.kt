package jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.tap

/** Jobs L: the lab-analyses shop, from the home's menu as the app starts, and the readiness of analysis results. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AnalyzesShopJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [list] dragged by a finger to its end ([forward]) or its top; the texts of its rows on the way. */
    private fun drags(activity: Activity, list: androidx.recyclerview.widget.RecyclerView, forward: Boolean) =
        StartJobs.drags(activity, list, forward) { texts(list) }

    /** The home's side menu opened. */
    private fun menu(home: Activity) {
        StartJobs.menu(home)
    }

    /**
     * L1: the menu's lab shop shows the default city's popular analyses and complexes from the backend; the filter's
     * category (a subcategory) and disease narrow the list (both together match nothing); a typed query finds matching
     * analyses, and a query that matches none says so.
     */
    @Test
    fun l1Catalogue() {
        val home = StartJobs.signIn()
        menu(home)
        home.tap("Nav item analyzes")
        StartJobs.pass(500)
        val shop: Activity = StartJobs.opened()
        var shown = StartJobs.await { texts(shop.window.decorView).takeIf { it.containsAll(listOf("Complete blood count", "Basic check-up")) } }
            ?: texts(shop.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Complete blood count", "Basic check-up")))
        // The filter: the category Vitamins (under Blood tests, opened by its arrow) with the disease Anaemia match nothing
        // (the mistake); without the disease the category's analysis shows.
        // The list screens' Apply (btn_apply_filter) and the filter's own (apply_filter_layout) by their ids: the filter
        // stays drawn under the lists. A control below the filter's fold is scrolled to first, as a finger's swipe does.
        val view = { name: String -> StartJobs.allViews(shop.window.decorView).lastOrNull { it.id == shop.resources.getIdentifier(name, "id", shop.packageName) && it.isShown }
            ?.also { if (!StartJobs.drawn(it)) { StartJobs.bringIn(shop, it); StartJobs.pass(100) } }
            ?.takeIf { StartJobs.drawn(it) } }
        val touch = { name: String -> StartJobs.touch(StartJobs.await { view(name) }!!) }
        shop.tap("Filter")
        touch("btnAnalyzesCategories")
        StartJobs.await { texts(shop.window.decorView).takeIf { "Blood tests" in it } }!!
        touch("ivCategoryArrow")
        StartJobs.await { texts(shop.window.decorView).takeIf { "Vitamins" in it } }!!
        shop.tap("Vitamins")
        touch("btn_apply_filter")
        StartJobs.await { texts(shop.window.decorView).takeIf { "1 Analyzes showcase category number" in it } }!!
        touch("btnDiseases")
        StartJobs.await { texts(shop.window.decorView).takeIf { "Anaemia" in it } }!!
        shop.tap("Anaemia")
        touch("btn_apply_filter")
        StartJobs.await { texts(shop.window.decorView).takeIf { "1 Analyzes showcase disease number" in it } }!!
        touch("apply_filter_layout")
        shown = StartJobs.await { texts(shop.window.decorView).takeIf { "Not found" in it } } ?: texts(shop.window.decorView)
        assertTrue(shown.toString(), "Not found" in shown)
        shop.tap("Filter")
        touch("btnDiseases")
        StartJobs.await { texts(shop.window.decorView).takeIf { "Anaemia" in it } }!!
        shop.tap("Anaemia")
        touch("btn_apply_filter")
        StartJobs.await { texts(shop.window.decorView).takeIf { "1 Analyzes showcase category number" in it && "1 Analyzes showcase disease number" !in it } }!!
        touch("apply_filter_layout")
        shown = StartJobs.await { texts(shop.window.decorView).takeIf { "Vitamin D (25-OH)" in it } } ?: texts(shop.window.decorView)
        assertTrue(shown.toString(), "Vitamin D (25-OH)" in shown && "Complete blood count" !in shown && "Basic check-up" !in shown)
        StartJobs.type(shop.findViewById<android.widget.EditText>(shop.resources.getIdentifier("searchInput", "id", shop.packageName))!!, "vitamin")
        shown = StartJobs.await { texts(shop.window.decorView).takeIf { "Vitamin D (25-OH)" in it && "Complete blood count" !in it } }
            ?: texts(shop.window.decorView)
        assertTrue(shown.toString(), "Vitamin D (25-OH)" in shown && "Complete blood count" !in shown)
        StartJobs.type(shop.findViewById<android.widget.EditText>(shop.resources.getIdentifier("searchInput", "id", shop.packageName))!!, "zzz")
        shown = StartJobs.await { texts(shop.window.decorView).takeIf { "Vitamin D (25-OH)" !in it && "Not found" in it } }
            ?: texts(shop.window.decorView)
        assertTrue(shown.toString(), "Vitamin D (25-OH)" !in shown && "Not found" in shown)
    }

    /** L5: the home's readiness widget lists the user's analyses from the backend, each ready or in work with its date; a pull refreshes them. */
    @Test
    fun l5AnalysisReadiness() {
        val home = StartJobs.signIn()
        StartJobs.pass(3000)
        home.tap("Analysis readiness")
        StartJobs.pass(500)
        val list: Activity = StartJobs.opened()
        val shown = StartJobs.await { texts(list.window.decorView).takeIf { it.containsAll(listOf("A-1041", "Complete blood count", "Ready", "10.12.2026")) } }
            ?: texts(list.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("A-1041", "Complete blood count", "Ready", "10.12.2026")))
        assertTrue(shown.toString(), shown.containsAll(listOf("Blood glucose", "In work", "Will be ready at 18.12.2026")))
        assertEquals(shown.toString(), "Deadline is determined", shown[shown.indexOf("A-1062") + 1])
        assertTrue("another account's analysis shows: $shown", "Ferritin" !in shown)
        // Each analysis listed once: the list asks for its first page once (a second answer for it would be appended).
        StartJobs.pass(3000)
        val rows = texts(list.window.decorView)
        assertEquals(rows.toString(), listOf(1, 1, 1), listOf("A-1041", "A-1057", "A-1062").map { id -> rows.count { it == id } })
        // A finger's drag that starts under the rows moves nothing; a pull down on the rows refreshes the list: its spinner
        // shows until the backend's first page comes again, which replaces the rows (each still once).
        val recycler = list.findViewById<androidx.recyclerview.widget.RecyclerView>(android.R.id.list)
        val at = IntArray(2).also { recycler.getLocationOnScreen(it) }
        val x = at[0] + recycler.width / 2f
        val below = at[1] + recycler.getChildAt(recycler.childCount - 1).bottom + 100f
        StartJobs.drag(list, x, below, x, below - 300)
        assertTrue("the pull shows no spinner", StartJobs.pull(list, recycler))
        val refresh = list.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(list.resources.getIdentifier("container_refresh", "id", list.packageName))
        assertTrue("the refresh never ends", StartJobs.await { true.takeIf { !refresh.isRefreshing } } != null)
        StartJobs.pass(1000)
        val again = texts(list.window.decorView)
        assertEquals(again.toString(), listOf(1, 1, 1), listOf("A-1041", "A-1057", "A-1062").map { id -> again.count { it == id } })
    }

    /** The menu's lab shop with two analyses put into the cart from their searches' results, the cart opened. */
    private fun twoInCart(home: Activity): Activity {
        home.tap("Nav item analyzes")
        val shop: Activity = StartJobs.opened()
        val search = StartJobs.await { shop.findViewById<android.widget.EditText>(shop.resources.getIdentifier("searchInput", "id", shop.packageName)) }!!
        for ((count, name) in listOf("Complete blood count", "Vitamin D (25-OH)").withIndex()) {
            // Typed once the field takes it (it is not enabled while the popular list loads: a query typed then is dropped).
            StartJobs.type(search, name.take(7))
            // The search's results replace the popular list (the complex leaves it).
            StartJobs.await { texts(shop.window.decorView).takeIf { name in it && "Basic check-up" !in it && "Analyzes showcase add to cart" in it } }!!
            shop.tap("Analyzes showcase add to cart")
            StartJobs.await { texts(shop.window.decorView).takeIf { "Cart: ${count + 1}" in it } }!!
        }
        StartJobs.pass(1000)
        shop.tap("Cart: 2")
        // A tap a loaded run makes before the shop takes it goes nowhere: tapped again until the cart shows, as a person does;
        // the cart open, its places' row (hidden while the places load) is waited for at the list's top, untouched.
        StartJobs.await { StartJobs.screenTexts(shop).takeIf { "Analyzes showcase place home" in it } ?: null.also {
            val list = shop.findViewById<View>(shop.resources.getIdentifier("rvCartItems", "id", shop.packageName))
            if (list == null || !StartJobs.drawn(list)) runCatching { shop.tap("Cart: 2") } } }
            ?: error("the cart's places' row is not shown: ${StartJobs.screenTexts(shop)}")
        // The cart's analyses, once their answer comes (a place chosen before it is checked for no analysis: the backend refuses).
        StartJobs.await { shop.findViewById<View>(shop.resources.getIdentifier("rvCartItems", "id", shop.packageName))?.let { texts(it) }
            ?.takeIf { "Complete blood count" in it || "Vitamin D (25-OH)" in it } } ?: error("the cart's analyses are not shown: ${StartJobs.screenTexts(shop)}")
        return shop
    }

    /**
     * L3: a cart taken at home with its address, flat and comment (typed one right after another, all kept) is ordered;
     * the checkout offers paying online or at home with the order's sums; online opens the payment screen with the
     * order's invoice (an empty card refused, naming the field; the card provider is a stand-in); paying at home
     * confirms the order and shows its success.
     */
    @Test  // Named to run after l4 (JUnit orders by the name's hash): its new order would head l4's list.
    fun l3CheckoutOfACart() {
        val home = StartJobs.signIn()
        menu(home)
        val shop = twoInCart(home)
        shop.tap("Analyzes showcase place home")
        val field = { name: String -> StartJobs.await { shop.findViewById<android.widget.EditText>(shop.resources.getIdentifier(name, "id", shop.packageName))?.takeIf { StartJobs.drawn(it) } }!! }
        // Typed one right after another: what is typed stays (the cart's rebinds for one field leave the others alone).
        StartJobs.type(field("ed_address_input"), "Lenina 5")
        StartJobs.type(field("ed_flat_input"), "7")
        StartJobs.type(field("ed_comment_input"), "Ring twice")
        StartJobs.pass(1500)
        shop.tap("Analyzes showcase go to checkout")
        val checkout = StartJobs.await { texts(shop.window.decorView).takeIf { "Analyzes showcase pay" in it } }
        assertTrue(checkout.toString(), checkout!!.containsAll(listOf("Pay online", "Pay at home", "1,700.00 ₽")) &&
            checkout.any { it.startsWith("Lenina 5") && "\n7\n" in it && it.endsWith("Ring twice") })
        shop.tap("Analyzes showcase pay")
        val payment: Activity = StartJobs.opened()
        assertTrue(StartJobs.shows(payment, "Card number"))
        StartJobs.draw(payment)
        payment.tap("Pay")
        StartJobs.pass(500)
        payment.tap("NOT NOW")
        assertTrue(StartJobs.shows(payment, "Enter the card number"))
        payment.finish()
        StartJobs.pass(1000)
        shop.tap("Pay at home")
        StartJobs.pass(500)
        shop.tap("Analyzes showcase confirm")
        assertTrue(StartJobs.await { texts(shop.window.decorView).takeIf { "Analyzes showcase order success title" in it } } != null)
    }

    /**
     * L3: an account with no personal data fills the checkout's form (each box says what it takes); its e-mail is
     * confirmed by the code sent to it, typed into the code's boxes: the code screen's back arrow closes it, a wrong code
     * is refused with the backend's message, the right one confirms it and the order is placed (its checkout shows; paid at home, it is confirmed).
     */
    @Test
    fun l3PersonalDataAndEmailCode() {
        val home = StartJobs.signIn("79005550130")
        menu(home)
        val shop = twoInCart(home)
        shop.tap("Analyzes showcase place home")
        val id = { name: String -> shop.resources.getIdentifier(name, "id", shop.packageName) }
        StartJobs.type(StartJobs.await { shop.findViewById<android.widget.EditText>(id("ed_address_input"))?.takeIf { StartJobs.drawn(it) } }!!, "Lenina 5")
        StartJobs.pass(1500)
        shop.tap("Analyzes showcase go to checkout")
        val field = { name: String -> StartJobs.await { shop.findViewById<android.widget.EditText>(id(name))?.takeIf { StartJobs.drawn(it) } }!! }
        val hints = listOf("et_surname_layout", "et_name_layout", "et_email_layout").map { field(it.removeSuffix("_layout")); shop.findViewById<com.google.android.material.textfield.TextInputLayout>(id(it)).hint.toString() }
        assertEquals(listOf("Last name", "First name", "Email"), hints)
        StartJobs.type(field("et_surname"), "Belova")
        StartJobs.type(field("et_name"), "Nina")
        StartJobs.type(field("et_email"), "nina@example.org")
        StartJobs.touch(shop.findViewById(id("birthday_view")))
        StartJobs.pass(1000)
        shop.tap("5")
        shop.tap("OK")
        StartJobs.touch(shop.findViewById(id("gender_view")))
        shop.tap("User sex female")
        shop.tap("Farther")
        // The code screen's back arrow closes it: the form again; Farther sends a new code.
        StartJobs.await { shop.findViewById<View>(id("etFirst"))?.takeIf { StartJobs.drawn(it) } }!!
        val bar = StartJobs.allViews(shop.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().first { StartJobs.drawn(it) }
        StartJobs.touch(StartJobs.allViews(bar).filterIsInstance<android.widget.ImageButton>().first())
        assertTrue(StartJobs.await { shop.findViewById<View>(id("et_email"))?.takeIf { StartJobs.drawn(it) } } != null)
        shop.tap("Farther")
        // The code's boxes show what is typed after a finger touches the first one; a full code is sent.
        val first = StartJobs.await { shop.findViewById<View>(id("etFirst"))?.takeIf { StartJobs.drawn(it) } }!!
        val code = StartJobs.await { runCatching { StartJobs.lastCode("ninaexampleorg") }.getOrNull() }!!
        val typed = { digits: String -> StartJobs.touch(first); val keys = StartJobs.keyboard(first); digits.forEach { keys.commitText("$it", 1); StartJobs.pass(100) } }
        typed(if (code == "00000") "11111" else "00000")
        // The backend's own message for the refused code, as the app's other calls show it (not the bare HTTP status).
        assertTrue(texts(shop.window.decorView).toString(), StartJobs.await { texts(shop.window.decorView).takeIf { "Wrong code" in it } } != null)
        typed(code)
        // The backend now holds the confirmed e-mail: a sign-in by it is no registration.
        val actions = { (java.net.URL(StartJobs.host() + "api/v2/users/login-actions").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.write("login=nina@example.org".toByteArray())
            inputStream.reader().readText() } }
        assertTrue(actions(), StartJobs.await { actions().takeIf { it.contains("\"isNextStepRegistration\": false") } } != null)
        // The e-mail was the last step: the code screen closes, the order is placed and its checkout opens.
        val checkout = StartJobs.await { texts(shop.window.decorView).takeIf { "Analyzes showcase pay" in it } }
        assertTrue(checkout.toString(), checkout != null && "Pay at home" in checkout)
        shop.tap("Pay at home")
        StartJobs.pass(500)
        shop.tap("Analyzes showcase confirm")
        assertTrue(StartJobs.await { texts(shop.window.decorView).takeIf { "Analyzes showcase order success title" in it } } != null)
    }

    /**
     * L2: two analyses put into the cart from the catalogue show in the cart with the backend's total for a visit at
     * home (the one the home visit can take, the biomaterials, the visit; the other says it can't be taken at home);
     * with no address the checkout is not enabled; taking an analysis out of the cart leaves the
     * other; at the clinic, a metro station from the backend's list and a clinic by it are chosen (the checkout opens);
     * the clinics' map opens and is left by back and by its arrow.
     */
    @Test
    fun l2CartWithItsTotal() {
        val home = StartJobs.signIn()
        menu(home)
        val shop = twoInCart(home)
        // Where to take them: the clinic or home (the client offers both).
        shop.tap("Analyzes showcase place home")
        val list = StartJobs.await { shop.findViewById<androidx.recyclerview.widget.RecyclerView>(shop.resources.getIdentifier("rvCartItems", "id", shop.packageName)) }!!
        // The rows the list holds, dragged through by a finger to its top, then to its end (the test's screen shows a few at a time).
        val rows = { (drags(shop, list, false) + drags(shop, list, true)).toSet() }
        val shown = StartJobs.await { rows().takeIf { "1,700.00 ₽" in it } }
        assertTrue(rows().toString(), shown != null && shown.containsAll(listOf("Complete blood count", "Vitamin D (25-OH)", "Sampling at home")))
        // The total's sums each where it can be read, not drawn over one another.
        val sums = ArrayList<View>().also { list.findViewsWithText(it, "₽", View.FIND_VIEWS_WITH_TEXT) }.filter { it.isShown }.map { android.graphics.Rect().also { r -> it.getGlobalVisibleRect(r) } }
        assertTrue(sums.toString(), sums.size > 2 && sums.none { a -> sums.any { b -> a !== b && android.graphics.Rect.intersects(a, b) } })
        // The analysis the backend won't take at home says so.
        assertTrue(rows().toString(), "A09.05.080\nCan't be taken at home" in rows() && "B03.016" in rows())
        StartJobs.message(shop)
        drags(shop, list, false)
        StartJobs.pass(300)
        // No address (the mistake): the checkout is not enabled.
        assertTrue(runCatching { shop.tap("Analyzes showcase go to checkout") }.exceptionOrNull()?.message.orEmpty().contains("not enabled"))
        shop.tap("Delete")
        val left = StartJobs.await { rows().takeIf { "Complete blood count" !in it && "Vitamin D (25-OH)" in it } }
        assertTrue(rows().toString(), left != null)
        // At the clinic: a metro station from the backend's list, then a clinic by it; the order goes to that clinic.
        drags(shop, list, false)
        StartJobs.pass(300)
        shop.tap("Analyzes showcase place clinic")
        shop.tap("Metro")
        StartJobs.await { StartJobs.screenTexts(shop).takeIf { it.containsAll(listOf("Central Square", "North Station")) } }!!
        shop.tap("North Station")
        StartJobs.await { texts(list).takeIf { "North Station" in it } }!!
        shop.tap("Address")
        // The clinics by the station, each row by its address; a typed word that none has lists none (the mistake).
        val street = "1 Main Street"
        StartJobs.await { StartJobs.screenTexts(shop).takeIf { street in it } }!!
        val search = StartJobs.await { StartJobs.dialog().findViewById<android.widget.EditText>(shop.resources.getIdentifier("etSearchInput", "id", shop.packageName)) }!!
        StartJobs.type(search, "zzz")
        StartJobs.await { StartJobs.screenTexts(shop).takeIf { street !in it } }!!
        StartJobs.type(search, "North")
        StartJobs.await { StartJobs.screenTexts(shop).takeIf { street in it } }!!
        shop.tap(street)
        // The clinic chosen, the cart can go to its checkout (not run here: a new order would head l4's list).
        val go = { shop.findViewById<View>(shop.resources.getIdentifier("btn_apply_filter", "id", shop.packageName)) }
        val chosen = StartJobs.await { texts(list).takeIf { it.containsAll(listOf("Clinic", street)) && go()?.isEnabled == true } }
        assertTrue(texts(list).toString(), chosen != null)
        // The clinics on a map: the map's screen opens with the map in its container (the markers wait for the map).
        shop.tap("On map")
        assertTrue(StartJobs.shows(shop, "Choose address"))
        val map = shop.findViewById<androidx.fragment.app.FragmentContainerView>(shop.resources.getIdentifier("frMapWithClinics", "id", shop.packageName))
        assertTrue(map?.getFragment<androidx.fragment.app.Fragment?>().toString(), map?.getFragment<androidx.fragment.app.Fragment?>() is com.google.android.gms.maps.SupportMapFragment)
        // The map left by back, then by its toolbar's arrow (the top left corner): the cart again, the clinic still chosen.
        val cart = { StartJobs.await { StartJobs.screenTexts(shop).takeIf { "Choose address" !in it && it.containsAll(listOf("On map", street)) } } }
        StartJobs.back(shop)
        assertTrue(StartJobs.screenTexts(shop).toString(), cart() != null)
        shop.tap("On map")
        assertTrue(StartJobs.shows(shop, "Choose address"))
        StartJobs.tapAt(shop, 56f, 56f)
        assertTrue(StartJobs.screenTexts(shop).toString(), cart() != null)
    }

    /**
     * L4: the menu's lab orders list the user's orders from the backend with their status (beside the date, not over
     * it); an order opens its analyses; a cancelled order offers no cancelling, cancelling a new one cancels it.
     */
    @Test
    fun l4OrdersListDetailsAndCancel() {
        val home = StartJobs.signIn()
        menu(home)
        home.tap("Nav analyzes showcase orders")
        val orders: Activity = StartJobs.opened()
        StartJobs.await { texts(orders.window.decorView).takeIf { "Event list status canceled" in it } }!!
        // Each row's status band sits beside its number and date, not over them.
        val ids = { name: String -> StartJobs.allViews(orders.window.decorView).filter { it.id == orders.resources.getIdentifier(name, "id", orders.packageName) && it.isShown } }
        val bands = ids("tvOrderStatus").map { android.graphics.Rect().also { r -> it.getGlobalVisibleRect(r) } }
        val dates = ids("tvOrderDate").map { android.graphics.Rect().also { r -> it.getGlobalVisibleRect(r) } }
        assertTrue("$bands $dates", bands.size == 2 && dates.size == 2 && bands.none { b -> dates.any { android.graphics.Rect.intersects(b, it) } })
        orders.tap("Event list status canceled")
        // The order's status, once its answer comes (until then the details show a new order's, with its Cancel order).
        StartJobs.await { texts(orders.window.decorView).takeIf { "Basic check-up" in it && "Event list status canceled" in it } }!!
        // A cancelled order offers no cancelling.
        assertTrue(texts(orders.window.decorView).toString(), "Cancel order" !in texts(orders.window.decorView))
        StartJobs.back(orders)
        StartJobs.pass(500)
        orders.tap("Appointment required confirm")
        StartJobs.await { texts(orders.window.decorView).takeIf { "Complete blood count" in it } }!!
        orders.tap("Cancel order")
        orders.tap("OK")
        val shown = StartJobs.await { texts(orders.window.decorView).takeIf { "Event list status canceled" in it && "Cancel order" !in it } }
        assertTrue(texts(orders.window.decorView).toString(), shown != null && "Vitamin D (25-OH)" in shown)
    }


    /**
     * L1: a tapped analysis opens its details from the backend (code, price, description tab); it goes into the cart
     * from there (the button turns to the checkout's) and out again.
     */
    @Test
    fun l1_testDetails() {
        val home = StartJobs.signIn()
        menu(home)
        home.tap("Nav item analyzes")
        val shop: Activity = StartJobs.opened()
        StartJobs.await { texts(shop.window.decorView).takeIf { "Complete blood count" in it } }!!
        shop.tap("Complete blood count")
        val shown = StartJobs.await { texts(shop.window.decorView).takeIf { "# B03.016" in it } }
        assertTrue(texts(shop.window.decorView).toString(), shown != null && shown.containsAll(listOf("Complete blood count", "600.00 ₽")) &&
            shown.any { "Red and white cells, platelets." in it })
        shop.tap("Analyzes showcase add to cart")
        assertTrue(StartJobs.await { texts(shop.window.decorView).takeIf { "Analyzes showcase go to checkout" in it } } != null)
        shop.tap("Delete")
        assertTrue(StartJobs.await { texts(shop.window.decorView).takeIf { "Analyzes showcase add to cart" in it } } != null)
    }

    /** L1: the filter's city opens the city search, whose found cities show alone (the empty search's Close stays hidden). */
    @Test
    fun l1FilterCitySearch() {
        val home = StartJobs.signIn()
        menu(home)
        home.tap("Nav item analyzes")
        val shop: Activity = StartJobs.opened()
        StartJobs.await { texts(shop.window.decorView).takeIf { "Complete blood count" in it } }!!
        shop.tap("Filter")
        fun shown(name: String) = StartJobs.allViews(shop.window.decorView)
            .lastOrNull { it.id == shop.resources.getIdentifier(name, "id", shop.packageName) && StartJobs.drawn(it) }
        StartJobs.touch(StartJobs.await { shown("btnCityFilter") }!!)
        // the city search's own screen (the filter stays drawn under it): its list of found cities and what stands below it
        val search = StartJobs.await { StartJobs.layOut(); (shown("rv_cities")?.parent as? View)?.takeIf { "Northtown" in texts(it) } }
        assertTrue("the city search lists Northtown: ${texts(shop.window.decorView)}", search != null)
        assertTrue("no empty search's Close under the found cities: ${texts(search!!)}", "Close" !in texts(search))
    }
}
