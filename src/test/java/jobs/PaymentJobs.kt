package jobs

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.tap

/** Jobs M: payments and finances, from the home's menu as the app starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaymentJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    /**
     * M7: the finances' service payments list the unpaid invoices the finances screen holds, one opens with its services;
     * PAY is not enabled with nothing ticked, a ticked invoice is paid through the payment screen with its sum (the
     * backend's invoices request-payment); the acts list one act per paid invoice, one opens with its services and sum.
     */
    @Test
    fun m7Finances() {
        val home = StartJobs.signIn()
        val finances = finances(home)
        // the tile, once the finances' answers came (the tap waits for it as a person does)
        finances.tap("Finances service payments")
        val invoices = StartJobs.await { StartJobs.screenTexts(finances).takeIf { it.containsAll(listOf("INV-0043", "INV-0044")) } }
            ?: StartJobs.screenTexts(finances)
        assertTrue(invoices.toString(), invoices.containsAll(listOf("INV-0043", "INV-0044")))
        // The row's number is drawn beside its sum: the sum's string holds the sum as shown, no words that take the row.
        val drawnText = { t: String -> StartJobs.nodes(finances.window.decorView).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } && StartJobs.drawn(n) } }
        assertTrue(StartJobs.screenTexts(finances).toString(), StartJobs.await { drawnText("INV-0043") } != null)
        finances.tap("INV-0044")
        val details = StartJobs.await { StartJobs.screenTexts(finances).takeIf { d -> d.any { it.contains("Blood test") } && d.any { it.contains("Consultation") } } }
            ?: StartJobs.screenTexts(finances)
        assertTrue(details.toString(), details.any { it.contains("Blood test") } && details.any { it.contains("Consultation") })
        StartJobs.back(finances)
        StartJobs.pass(1000)
        // PAY with nothing ticked is not enabled (the mistake); INV-0043 ticked, it asks the backend to pay that invoice.
        assertTrue(runCatching { finances.tap("PAY") }.exceptionOrNull()?.message.orEmpty().contains("not enabled"))
        StartJobs.touch(StartJobs.await { StartJobs.nodes(finances.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && StartJobs.drawn(it) } }!!)
        StartJobs.await { StartJobs.screenTexts(finances).takeIf { t -> t.none { it.startsWith("0.00 ") } } }!!
        finances.tap("PAY")
        val pay = StartJobs.await { StartJobs.screenTexts(finances).takeIf { "Card number" in it || "Pay" in it } } ?: StartJobs.screenTexts(finances)
        assertTrue(pay.toString(), pay.any { it.startsWith("800.0") })
        // back from the payment to the invoices, then to the finances' page (a third back would end the screen)
        repeat(2) { StartJobs.back(finances); StartJobs.pass(1000) }
        StartJobs.await { runCatching { finances.tap("Finances acts") }.getOrNull() }!!
        assertTrue(StartJobs.await { StartJobs.screenTexts(finances).takeIf { it.containsAll(listOf("ACT-INV-0045", "ACT-INV-0041")) } } != null)
        finances.tap("ACT-INV-0041")
        assertTrue(StartJobs.await { StartJobs.screenTexts(finances).takeIf { it.containsAll(listOf("Therapist visit, Blood glucose", "2,400.00 ₽")) } } != null)
    }

    /**
     * M5: the finances' saved cards list the account's two cards; Make primary (confirmed) moves the primary mark to the Mir
     * card; a payment's Edit cards then lists Visa above the primary Mir, and Visa deleted leaves the mark on Mir.
     */
    @Test
    fun m5SavedCards() {
        val home = StartJobs.signIn()
        val finances = finances(home)
        // the tile, once the finances' answers came (the tap waits for it as a person does)
        finances.tap("Saved cards")
        val cards = { StartJobs.screenTexts(finances).filter { it.contains("****") || it.endsWith("primary") || it == "Primary card" } }
        val before = listOf("Visa **** **** **** 4242", "Primary card", "Mir **** **** **** 1234", "Make primary")
        assertEquals(before, StartJobs.await { cards().takeIf { it == before } } ?: cards())
        finances.tap("Make primary")
        StartJobs.pass(1000)
        finances.tap("YES")
        val after = listOf("Visa **** **** **** 4242", "Make primary", "Mir **** **** **** 1234", "Primary card")
        val marks = { StartJobs.screenTexts(finances).filter { it.contains("****") || it == "Make primary" || it == "Primary card" } }
        assertEquals(after, StartJobs.await { marks().takeIf { it == after } } ?: marks())
        // The add icon (the top bar's last): a new card's form opens on the backend's payment session, no error page.
        StartJobs.tapAt(finances, 664f, 56f)
        assertTrue(StartJobs.screenTexts(finances).toString(), StartJobs.await { StartJobs.screenTexts(finances).takeIf { "Card number" in it } } != null)
        assertTrue(StartJobs.screenTexts(finances).toString(), "Telemed error title" !in StartJobs.screenTexts(finances))
        // Back home (the finances closed), an appointment's payment: its Edit cards lists Visa above the primary Mir.
        StartJobs.await { StartJobs.back(finances); StartJobs.pass(500); finances.isFinishing.takeIf { it } }
        StartJobs.tab(home, "nav_item_health", "My appointments")
        home.tap("My appointments")
        StartJobs.await { runCatching { home.tap("Neurologist visit") }.getOrNull() ?: null.also { runCatching { home.tap("My appointments") } } }
        val details = StartJobs.opened()
        StartJobs.await { StartJobs.draw(details); StartJobs.screenTexts(details).takeIf { "Pay" in it } }
        details.tap("Pay")
        val payment = StartJobs.opened()
        val edit = StartJobs.opens { payment.tap("Edit cards") }
        val id = { name: String -> edit.resources.getIdentifier(name, "id", edit.packageName) }
        val primary = { StartJobs.allViews(edit.window.decorView).filterIsInstance<android.widget.RadioButton>().filter { it.isShown }
            .map { (it.parent as View).findViewById<android.widget.TextView>(id("ecf_tv_card_info")).text.toString() to it.isChecked } }
        val both = listOf("Visa ●●●● 4242" to false, "Mir ●●●● 1234" to true)
        assertEquals(both, StartJobs.await { primary().takeIf { it == both } } ?: primary())
        // Edit, Visa's delete confirmed, Apply: Mir alone, still the primary card.
        edit.tap("Edit")
        val visa = StartJobs.allViews(edit.window.decorView).first { it is android.widget.TextView && it.text.toString() == "Visa ●●●● 4242" }
        StartJobs.touch((visa.parent as View).findViewById(id("ecf_b_delete")))
        StartJobs.touch((StartJobs.dialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        StartJobs.pass(1000)
        edit.tap("Apply")
        val mir = listOf("Mir ●●●● 1234" to true)
        assertEquals(mir, StartJobs.await { primary().takeIf { it == mir } } ?: primary())
    }

    /**
     * M1: the unpaid advance visit's Pay opens the card payment with the backend's invoice (5% discount); Pay with points
     * offers the balance; the 120 points held lower what is left to pay to 1,590; the saved card's decline shows its message;
     * a new card's form offers no saving where the backend allows none.
     */
    @Test
    fun m1PartInBonusPoints() {
        val home = StartJobs.signIn()
        home.tap("My appointments")
        // A tap that a loaded run makes before the home is laid out again goes nowhere: tapped again, as a person does.
        StartJobs.await { runCatching { home.tap("Neurologist visit") }.getOrNull() ?: null.also { runCatching { home.tap("My appointments") } } }
            ?: error("no Neurologist visit: ${StartJobs.screenTexts(home)}")
        val details = StartJobs.opened()
        // the details' rows show once the screen lays them out, as its next frame would
        StartJobs.await { StartJobs.draw(details); StartJobs.screenTexts(details).takeIf { "Pay" in it } }
            ?: error("no Pay on ${details.javaClass.simpleName}: ${StartJobs.screenTexts(details)}")
        details.tap("Pay")
        val payment = StartJobs.opened()
        assertTrue(StartJobs.shows(payment, "1,710.00 RUB"))
        payment.tap("Pay with points")
        StartJobs.pass(1000)
        payment.tap("120 Label Points Formatted")
        assertTrue(StartJobs.await { StartJobs.screenTexts(payment).takeIf { "1,590.00 RUB" in it } }.toString(),
            "Discount 120 Points short" in StartJobs.screenTexts(payment))
        // the saved Mir card: the card provider's stand-in declines (402); its message shows, the invoice stays to pay
        payment.tap("Mir ●●●● 1234")
        payment.tap("Pay")
        val declined = "The card provider did not confirm the payment: the invoice is not paid"
        assertEquals(declined, StartJobs.await { StartJobs.message(payment)?.takeIf { it == declined } } ?: StartJobs.message(payment))
        assertTrue("1,590.00 RUB" in StartJobs.screenTexts(payment))
        // A new card's form: the backend allows no card saving for this invoice, so its save switch is not offered.
        payment.tap("New card")
        val number = payment.resources.getIdentifier("lpc_et_card_number", "id", payment.packageName)
        assertTrue(StartJobs.await { payment.findViewById<android.view.View>(number)?.takeIf { StartJobs.drawn(it) } } != null)
        val switches = StartJobs.allViews(payment.window.decorView).filterIsInstance<androidx.appcompat.widget.SwitchCompat>().filter { StartJobs.drawn(it) }
        assertTrue(switches.map { it.text }.toString(), switches.isEmpty())
    }

    /**
     * M3: a deposit top-up paid by the fast-payment system: the payment's SBP asks the backend for an order and lists
     * its banks; the chosen bank's app is asked to open with the order's link (no bank app here: the order stays unpaid);
     * the sheet's Cancel closes it.
     */
    @Test
    fun m3FastPaymentSystem() {
        val finances = topUp("79001234567", "500")
        assertTrue(StartJobs.shows(finances, "Payment methods sbp"))
        finances.tap("Payment methods sbp")
        assertTrue(StartJobs.await { StartJobs.screenTexts(finances).takeIf { it.containsAll(listOf("North Bank", "River Bank")) } } != null)
        finances.tap("River Bank")
        finances.tap("NEXT")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val bank = StartJobs.await { generateSequence { app.nextStartedActivity }.firstOrNull { it.data?.scheme == "riverbank" } }
        assertTrue(bank?.data.toString(), bank?.data.toString().startsWith("riverbank://sbp/pay?order="))
        // The sheet says the bank's app is opening, its Cancel drawn under the progress (not pushed off the sheet by it).
        val drawn = { t: String -> StartJobs.screenWindows().flatMap { StartJobs.nodes(it) }.any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } && StartJobs.drawn(n) } }
        assertTrue(StartJobs.screenTexts(finances).toString(), StartJobs.await { (drawn("Bank app opening") && drawn("Cancel")).takeIf { it } } == true)
        // Its Cancel closes the sheet; the payment stays, its SBP offered again.
        finances.tap("Cancel")
        assertTrue(StartJobs.screenTexts(finances).toString(), StartJobs.await { (!drawn("Bank app opening")).takeIf { it } } == true)
        assertTrue(StartJobs.shows(finances, "Payment methods sbp"))
    }

    /**
     * The finances, from the home's menu: the screen its item opens (not one that the sign-in started late on a loaded run).
     * The finances read the account's profile that the home keeps from its family request (opened before that answer
     * came, they show their error and ask for nothing); the menu shows the account's name at its top once it came: till
     * then the home is shown again and the menu opened anew, as a person does who sees the menu without their name.
     */
    private fun finances(home: android.app.Activity): android.app.Activity {
        StartJobs.await { StartJobs.menu(home)
            StartJobs.allViews(home.window.decorView).firstOrNull { it is me.ondoc.platform.ui.widgets.navview.NavDrawerHeaderView && it.isShown }
                ?: null.also { StartJobs.touch(home.findViewById<View>(home.resources.getIdentifier("nav_item_health", "id", home.packageName))!!); StartJobs.pass(1000) } }
            ?: error("the menu showed no account: ${StartJobs.screenTexts(home)}")
        home.tap("Nav item finances")
        return StartJobs.await { StartJobs.next()?.takeIf { it.javaClass.simpleName == "EmcFinancesActivity" } } ?: error("the finances did not open")
    }

    /** The account's finances (from the menu), a deposit top-up of [sum] asked there and its payment opened. */
    private fun topUp(phone: String, sum: String): android.app.Activity {
        val home = StartJobs.signIn(phone)
        val finances = finances(home)
        // The top-up's sum field, once its form opens (a tap that a loaded run makes before the list is laid out goes nowhere: tapped again).
        val field = StartJobs.again("no top-up field on ${finances.javaClass.simpleName}", { finances.tap("Finances deposit replenishment") }) {
            StartJobs.nodes(finances.window.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        StartJobs.type(field, sum)
        StartJobs.pass(500)
        finances.tap("FINANCES GO TO PAYMENT")
        return finances
    }

    /**
     * M2: a top-up at a clinic paid through its Sberbank merchant opens in the bank's window on the page the backend
     * answers (a stand-in that takes no payment); back in the app the payment is offered again, unpaid.
     */
    @Test
    fun m2BankPage() {
        val finances = topUp("79005550301", "700")
        assertTrue(StartJobs.shows(finances, "700.0 RUB"))
        finances.tap("Pay")
        // the bank's window, once its page is asked for (a loaded run adds the web view before it loads)
        val web = StartJobs.await { StartJobs.allViews(finances.window.decorView).firstNotNullOfOrNull { it as? android.webkit.WebView }?.takeIf { shadowOf(it).lastLoadedUrl != null } }!!
        val page = java.net.URL(shadowOf(web).lastLoadedUrl).readText()
        assertTrue(page, "700.00 RUB" in page && "takes no payment" in page)
        StartJobs.back(finances)
        assertTrue(StartJobs.shows(finances, "Pay"))
    }

    /**
     * M9: the cash flow's refund asks the deposit's available part back: more than it is refused (the backend's message
     * shows), 500 is refunded.
     */
    @Test
    fun m9DepositRefund() {
        val home = StartJobs.signIn()
        val finances = finances(home)
        StartJobs.await { runCatching { finances.tap("Cash flow") }.getOrNull() }!!
        StartJobs.await { runCatching { finances.tap("Emc refund button") }.getOrNull() }!!
        val refund = StartJobs.opened()
        val amount = refund.findViewById<android.widget.EditText>(refund.resources.getIdentifier("amountInput", "id", refund.packageName))!!
        amount.setText("5000")
        refund.tap("Finances refund")
        assertTrue(StartJobs.shows(refund, "The amount is more than the balance available for a refund"))
        amount.setText("500")
        refund.tap("Finances refund")
        // Refunded: the form closes with its OK result for the cash flow (which then says so).
        assertTrue(StartJobs.await { refund.isFinishing.takeIf { it } } == true && shadowOf(refund).resultCode == android.app.Activity.RESULT_OK)
    }

    /**
     * M8: the finances' cash flow opens on the current month's payments (the family member's), then over the whole period:
     * the payments of the account and its family, each with its invoice and patient; the patient filter lists the family
     * member.
     */
    @Test
    fun m8CashFlow() {
        val home = StartJobs.signIn()
        val finances = finances(home)
        StartJobs.await { runCatching { finances.tap("Cash flow") }.getOrNull() }!!
        // The current month first: the family member's payment of this month.
        // (the list dragged up by a finger until it shows)
        val month = StartJobs.await { StartJobs.screenTexts(finances).takeIf { "Account with number INV-0047" in it } ?: null.also { StartJobs.scroll(finances) } }
        assertTrue(StartJobs.screenTexts(finances).toString(), month != null)
        // Back to the list's top, where the filters are (dragged down until it moves no more).
        StartJobs.await { true.takeIf { !StartJobs.scroll(finances, false) } }
        StartJobs.pass(500)
        // The whole period's box (the list shows the current month first).
        val whole = StartJobs.await { StartJobs.nodes(finances.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }!!
        StartJobs.touch(whole)
        // The rows under the filters come into view as the list scrolls.
        val shown = StartJobs.await { StartJobs.screenTexts(finances).takeIf { "Account with number INV-0045" in it } ?: null.also { StartJobs.scroll(finances) } }
        assertTrue(StartJobs.screenTexts(finances).toString(), shown != null && "Patient: Ivan Petrovich Ivanov" in shown)
        // The payer's name on one line beside the sum (not a letter a line, the sum pushed off the row).
        val payer = StartJobs.nodes(finances.window.decorView).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text in listOf("Ivanova Maria", "Ivanov Ivan Petrovich") } && StartJobs.drawn(n) }
        assertTrue(payer?.boundsInWindow.toString(), payer != null && payer.boundsInWindow.width > 2 * payer.boundsInWindow.height)
        StartJobs.await { true.takeIf { !StartJobs.scroll(finances, false) } }
        StartJobs.pass(500)
        finances.tap("Patients")
        assertTrue(StartJobs.shows(finances, "Ivanova Maria"))
    }

}
