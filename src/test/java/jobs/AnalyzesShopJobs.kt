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

    /** The home's side menu opened. */
    private fun menu(home: Activity) {
        StartJobs.menu(home)
    }

    /**
     * L1: the menu's lab shop shows the default city's popular analyses and complexes from the backend; a typed query
     * finds matching analyses, and a query that matches none says so.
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
        shop.findViewById<android.widget.EditText>(shop.resources.getIdentifier("searchInput", "id", shop.packageName))!!.setText("vitamin")
        shown = StartJobs.await { texts(shop.window.decorView).takeIf { "Vitamin D (25-OH)" in it && "Complete blood count" !in it } }
            ?: texts(shop.window.decorView)
        assertTrue(shown.toString(), "Vitamin D (25-OH)" in shown && "Complete blood count" !in shown)
        shop.findViewById<android.widget.EditText>(shop.resources.getIdentifier("searchInput", "id", shop.packageName))!!.setText("zzz")
        shown = StartJobs.await { texts(shop.window.decorView).takeIf { "Vitamin D (25-OH)" !in it && "Not found" in it } }
            ?: texts(shop.window.decorView)
        assertTrue(shown.toString(), "Vitamin D (25-OH)" !in shown && "Not found" in shown)
    }

    /** L5: the home's readiness widget lists the user's analyses from the backend, each ready or in work with its date. */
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
    }

    /** The menu's lab shop with two analyses put into the cart from their searches' results, the cart opened. */
    private fun twoInCart(home: Activity): Activity {
        home.tap("Nav item analyzes")
        val shop: Activity = StartJobs.opened()
        val search = StartJobs.await { shop.findViewById<android.widget.EditText>(shop.resources.getIdentifier("searchInput", "id", shop.packageName)) }!!
        for ((count, name) in listOf("Complete blood count", "Vitamin D (25-OH)").withIndex()) {
            search.setText(name.take(7))
            // The search's results replace the popular list (the complex leaves it).
            StartJobs.await { texts(shop.window.decorView).takeIf { name in it && "Basic check-up" !in it && "Analyzes showcase add to cart" in it } }!!
            shop.tap("Analyzes showcase add to cart")
            StartJobs.await { texts(shop.window.decorView).takeIf { "Cart: ${count + 1}" in it } }!!
        }
        StartJobs.pass(1000)
        shop.tap("Cart: 2")
        return shop
    }

    /**
     * L3: a cart taken at home with its address is ordered; the checkout offers paying online or at home with the order's
     * sums; online opens the payment screen with the order's invoice (an empty card refused; the card provider is a
     * stand-in); paying at home confirms the order and shows its success.
     */
    @Test  // Named to run after l4 (JUnit orders by the name's hash): its new order would head l4's list.
    fun l3CheckoutOfACart() {
        val home = StartJobs.signIn()
        menu(home)
        val shop = twoInCart(home)
        val address = StartJobs.await { shop.findViewById<android.widget.EditText>(shop.resources.getIdentifier("ed_address_input", "id", shop.packageName)) }!!
        address.setText("Lenina 5")
        StartJobs.pass(1500)
        shop.tap("Analyzes showcase go to checkout")
        val checkout = StartJobs.await { texts(shop.window.decorView).takeIf { "Analyzes showcase pay" in it } }
        assertTrue(checkout.toString(), checkout!!.containsAll(listOf("Pay online", "Pay at home", "1,700.00 ₽")) && checkout.any { it.startsWith("Lenina 5") })
        shop.tap("Analyzes showcase pay")
        val payment: Activity = StartJobs.opened()
        assertTrue(StartJobs.shows(payment, "Card number"))
        payment.tap("Pay")
        StartJobs.pass(500)
        payment.tap("NOT NOW")
        assertTrue(StartJobs.shows(payment, "For input string: \"\""))
        payment.finish()
        StartJobs.pass(1000)
        shop.tap("Pay at home")
        StartJobs.pass(500)
        shop.tap("Analyzes showcase confirm")
        assertTrue(StartJobs.await { texts(shop.window.decorView).takeIf { "Analyzes showcase order success title" in it } } != null)
    }

    /**
     * L2: two analyses put into the cart from the catalogue show in the cart with the backend's total for a visit at
     * home (the one the home visit can take, the biomaterials, the visit); ordering with no address is refused (its
     * message shows); taking an analysis out of the cart leaves the other.
     */
    @Test
    fun l2CartWithItsTotal() {
        val home = StartJobs.signIn()
        menu(home)
        val shop = twoInCart(home)
        val list = StartJobs.await { shop.findViewById<androidx.recyclerview.widget.RecyclerView>(shop.resources.getIdentifier("rvCartItems", "id", shop.packageName)) }!!
        // The rows the list holds, scrolled through (the test's screen shows a few at a time).
        val rows = { (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); StartJobs.pass(100); texts(list) }.toSet() }
        val shown = StartJobs.await { rows().takeIf { "1,700.00 ₽" in it } }
        assertTrue(rows().toString(), shown != null && shown.containsAll(listOf("Complete blood count", "Vitamin D (25-OH)", "Sampling at home")))
        StartJobs.message(shop)
        list.scrollToPosition(0)
        StartJobs.pass(300)
        shop.tap("Analyzes showcase go to checkout")
        assertTrue(StartJobs.await { StartJobs.message(shop)?.takeIf { "400" in it } } != null)
        shop.tap("Delete")
        val left = StartJobs.await { rows().takeIf { "Complete blood count" !in it && "Vitamin D (25-OH)" in it } }
        assertTrue(rows().toString(), left != null)
    }

    /**
     * L4: the menu's lab orders list the user's orders from the backend with their status; an order opens its analyses;
     * cancelling an order that is already cancelled is refused (its message shows), cancelling a new one cancels it.
     */
    @Test
    fun l4OrdersListDetailsAndCancel() {
        val home = StartJobs.signIn()
        menu(home)
        home.tap("Nav analyzes showcase orders")
        val orders: Activity = StartJobs.opened()
        StartJobs.await { texts(orders.window.decorView).takeIf { "Event list status canceled" in it } }!!
        orders.tap("Event list status canceled")
        StartJobs.await { texts(orders.window.decorView).takeIf { "Basic check-up" in it } }!!
        StartJobs.message(orders)
        orders.tap("Cancel order")
        orders.tap("OK")
        assertTrue(StartJobs.await { StartJobs.message(orders)?.takeIf { "The order is canceled" in it } } != null)
        StartJobs.back(orders)
        StartJobs.pass(500)
        orders.tap("Appointment required confirm")
        StartJobs.await { texts(orders.window.decorView).takeIf { "Complete blood count" in it } }!!
        orders.tap("Cancel order")
        orders.tap("OK")
        val shown = StartJobs.await { texts(orders.window.decorView).takeIf { "Event list status canceled" in it } }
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
}
