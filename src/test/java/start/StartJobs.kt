package start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * What the jobs' tests share: the backend replacement started as run.sh starts it (StartMain's Backend), the
 * manifest's launcher started as the start starts it, and time let pass on the main looper and the app's threads.
 */
object StartJobs {
    private val backend: Backend by lazy {
        Backend.start().also {
            System.setProperty("app.host", it.url)
            System.setProperty("app.hostSocket", it.socketUrl)
        }
    }

    /**
     * After each test of a class with several: what outlives a test's Application in this JVM goes, as a process's end
     * would take it (Koin's context, the Realm stand-in's store, the preferences that AppInjector's component holds).
     * A test's last tap may still have its request under way: it ends first (a request cut off by Koin's stop left the
     * next sign-in of the class without its screens; an answer that came after BookingJobs#e7's end, the push's feed
     * reloads, bound the old home's widgets in the next test's sign-in with the next Koin).
     */
    fun reset() {
        quiet()
        // The translation SDK stand-in's locale (a language a test chose showed the next tests' screens in it).
        com.lokalise.sdk.Lokalise::class.java.getDeclaredField("locale").apply { isAccessible = true }.set(null, null)
        toasts = 0
        // The snackbar queue (the library's singleton): the snackbar showing at a test's end stayed its current one (its
        // timeout went with the test's looper), so a later test's snackbar could wait behind it.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").let { c ->
            val manager = c.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
            listOf("currentSnackbar", "nextSnackbar").forEach { c.getDeclaredField(it).apply { isAccessible = true }.set(manager, null) }
        }
        org.koin.core.context.GlobalContext.stopKoin()
        io.realm.Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
        app.bootstrap.AppInjector.appComponent.preferences.clearExcept()
        // AppInjector's lazies keep the first Application's objects (its preferences, where sign-in stores the token):
        // each resolves again from the next test's Koin.
        mapOf("appComponentLazy" to app.bootstrap.AppDependencies::class, "contextLazy" to android.content.Context::class,
            "featuresConfigLazy" to me.ondoc.platform.config.FeaturesConfig::class, "clinicConfigLazy" to me.ondoc.platform.config.ClinicConfig::class,
            "jsonConfigLazy" to me.ondoc.platform.config.JsonConfig::class, "resourcesLazy" to android.content.res.Resources::class
        ).forEach { (name, type) ->
            val lazy = app.bootstrap.AppInjector::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
            val init: () -> Any = { org.koin.core.context.GlobalContext.get().get<Any>(type, null, null) }
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, init)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
                .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }
        // So do koin-compose's locals' defaults (a composition local computes its default once): the next Koin's root.
        listOf("LocalKoinApplication", "LocalKoinScope").forEach { name ->
            val local = Class.forName("org.koin.compose.KoinApplicationKt").getDeclaredField(name).apply { isAccessible = true }.get(null)
            val producer = Class.forName("org.koin.compose.KoinApplicationKt\$$name\$1").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
            val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getDeclaredConstructor(Function0::class.java)
                .apply { isAccessible = true }.newInstance(producer)
            androidx.compose.runtime.CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
                .set(local, holder)
        }
    }

    /**
     * Lets time pass until no request of the app is under way (no OkHttp call on a thread's stack, its web socket aside)
     * three tries in a row: answers that come later reach screens (and a Koin) that are gone.
     */
    fun quiet() {
        var calm = 0
        await { calm = if (Thread.getAllStackTraces().values.any { st -> st.any { it.className == "okhttp3.internal.connection.RealCall" } &&
            st.none { it.className.startsWith("okhttp3.internal.ws.") } }) 0 else calm + 1; true.takeIf { calm >= 3 } }
    }

    /** The backend replacement's address; starts it (once per JVM) and points the app's host setting at it. */
    fun host(): String = backend.url

    /** A call to the backend with the token the signed-in app stored, as the app makes it; [json] is sent as its body. */
    fun authorised(path: String, method: String = "GET", json: String? = null) =
        (java.net.URL(host() + path).openConnection() as java.net.HttpURLConnection).apply {
            requestMethod = method
            setRequestProperty("Authorization", "Bearer " + org.koin.core.context.GlobalContext.get().get<app.storage2.KeyValueStorage>().getString("consts::auth_token"))
            json?.let { body -> doOutput = true; setRequestProperty("Content-Type", "application/json"); outputStream.use { it.write(body.toByteArray()) } }
        }

    /**
     * Before a test class: the backend as [host] starts it, and no Koin left by an earlier class of this JVM (each
     * test's Application starts Koin again, and Koin's context outlives the Application).
     */
    fun fresh(): String = host().also { org.koin.core.context.GlobalContext.stopKoin() }

    /** The content providers that the manifest declares, created as the system creates them at a start (Robolectric doesn't), and the device's default sounds. */
    fun providers() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        // The device's default sounds play (a chat push rings).
        listOf(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI, android.provider.Settings.System.DEFAULT_RINGTONE_URI).forEach {
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, it),
                org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0))
        }
    }

    /**
     * Google Play services and the Play Store, installed as on a device (the clinic search needs them; run.sh with
     * PLAY_SERVICES=1): GoogleApiAvailability wants their version and Google's release certificate (the first of those
     * that play-services-basement holds, in common.zzm).
     */
    fun playServices() {
        val app = RuntimeEnvironment.getApplication()
        val certs = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val cert = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(certs[0]) as ByteArray
        listOf("com.google.android.gms", "com.android.vending").forEach { name ->
            shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
                packageName = name
                versionCode = com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                signatures = arrayOf(android.content.pm.Signature(cert))
                applicationInfo = android.content.pm.ApplicationInfo().also { it.packageName = name; it.flags = android.content.pm.ApplicationInfo.FLAG_SYSTEM }
            })
        }
    }

    /** The launcher Activity of the manifest, set up as the start does. */
    fun launch(): Activity {
        host()
        providers()
        stillAnimations()
        val app = RuntimeEnvironment.getApplication()
        screens.clear()
        return setUp(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null).also { screens += it }.get()
    }

    /** The screens that [launch] and [next] set up, the latest last (those that finished leave as time passes). */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<out Activity>>()

    /** [activity] made again by the system, as after a rotation; its controller keeps its place among [screens]. */
    fun recreate(activity: Activity): Activity = screens.single { it.get() === activity }.recreate().get()

    /**
     * [intent]'s Activity set up over [under], as on a device: [under] (when resumed) pauses first and stops once the new
     * screen covers it whole, its state saved (a dialog-themed or translucent one leaves it paused).
     */
    fun setUp(intent: Intent, under: org.robolectric.android.controller.ActivityController<out Activity>?) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).also {
            val paused = under?.takeIf { state(it.get()) == androidx.lifecycle.Lifecycle.State.RESUMED }?.pause()
            it.setup()
            if (paused != null && !it.get().window.isFloating && !it.get().obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
                    .run { getBoolean(0, false).also { recycle() } }) paused.stop().saveInstanceState(android.os.Bundle())
        }

    /**
     * The screen back on top (those over it finished) goes on as on a device: restarted where it stopped and started, then
     * given the results of the finished screens in [handed] (those it started for one), then resumed unless a result
     * finished it.
     */
    fun uncover(top: org.robolectric.android.controller.ActivityController<out Activity>?, handed: List<Activity> = emptyList()) {
        top ?: return
        if (state(top.get()) == androidx.lifecycle.Lifecycle.State.CREATED) top.restart()
        handed.forEach { done ->
            try {
                shadowOf(top.get()).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            } catch (e: RuntimeException) {
                if (e.message?.startsWith("No intent matches") != true) throw e
            }
        }
        if (state(top.get()) == androidx.lifecycle.Lifecycle.State.STARTED && !top.get().isFinishing) top.resume()
    }

    /** Screens that finished end as on a device: paused, the one then on top goes on ([uncover], given [handed]'s results), then they stop and are destroyed. */
    fun leave(ended: List<org.robolectric.android.controller.ActivityController<out Activity>>, top: org.robolectric.android.controller.ActivityController<out Activity>?,
              handed: List<Activity> = emptyList()) {
        ended.forEach { if (state(it.get()) == androidx.lifecycle.Lifecycle.State.RESUMED) it.pause() }
        uncover(top, handed)
        ended.forEach { if (state(it.get())?.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) == true) it.stop(); if (!it.get().isDestroyed) it.destroy() }
    }

    /**
     * [done] (set up by [launch] or [next], finished with its result set) ends as on a device ([leave]): it pauses, the
     * screen below it restarts and starts, gets its result (when it started [done] for one), resumes unless that result
     * finished it, then [done] stops and is destroyed. Called before time passes: [pass] lets a finished screen leave with no result.
     */
    fun handBack(done: Activity) {
        val at = screens.indexOfFirst { it.get() === done }.takeIf { it >= 0 } ?: error("${done.javaClass.simpleName} left already, with no result")
        leave(listOf(screens.removeAt(at)), screens.getOrNull(at - 1), listOf(done))
    }

    private fun state(activity: Activity) = (activity as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState

    /** Lets [ms] pass: real time for the app's background threads, looper time for its posted delays. */
    fun pass(ms: Long) {
        repeat((ms / 100).toInt().coerceAtLeast(1)) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            endAnimations()
            front()
        }
    }

    /** Each view animation's start time when its view was told that it ended. */
    private val ended = java.util.WeakHashMap<android.view.animation.Animation, Long>()

    /**
     * A view's animation (View.startAnimation) that ran out tells its view, as a device's next frame does
     * (View.onAnimationEnd): Robolectric runs its frames but tells the view nothing (a pulled list's spinner,
     * SwipeRefreshLayout's, starts the refresh only there).
     */
    fun endAnimations() = screenWindows().flatMap { allViews(it) }.forEach { view ->
        val last = shadowOf(view).animations.lastOrNull()?.takeIf { it.hasEnded() && ended[it] != it.startTime } ?: return@forEach
        ended[last] = last.startTime
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screens that finished leave ([leave]); the one then on top goes on. */
    private fun front() = screens.filter { it.get().isFinishing || it.get().isDestroyed }.let { ended -> screens.removeAll(ended); leave(ended, screens.lastOrNull()) }

    /** A finger's touch or tap that no finger can make (hidden, disabled, covered): the reason. */
    class Unreachable(message: String) : IllegalStateException(message)

    private var awaiting = 0

    /**
     * Lets time pass, as a user waits, until [what] gives a value (at most [ms]): a network answer may come late under load.
     * A touch in [what] that no finger can make yet is tried again (it waits no more itself); refused to the end, it fails.
     */
    fun <T : Any> await(ms: Long = 20000, what: () -> T?): T? {
        var refused: Unreachable? = null
        val attempt = { try { what().also { refused = null } } catch (e: Unreachable) { refused = e; null } }
        awaiting++
        try {
            repeat((ms / 200).toInt()) { attempt()?.let { return it }; Thread.sleep(150); pass(200) }
            return attempt() ?: refused?.let { throw it }
        } finally { awaiting-- }
    }

    /**
     * The next Activity of the app's own that the app started, set up; null when it started none. A new story that the
     * home opens on its own when its stories come (late on a slow run) is no screen a tap opened: taken only if [story].
     */
    fun next(story: Boolean = false): Activity? {
        var intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        while (intent.component == null || !story && intent.component!!.className.endsWith(".StoryActivity"))
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        return setUp(intent, screens.lastOrNull { !it.get().isFinishing }).also { screens += it }.get()
    }

    /** The dialog the app shows, awaited as [await] does (a network answer may come before it). */
    fun dialog(): android.app.Dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } ?: error("no dialog showing")

    /** The screen the app opened next, awaited as [await] does (a network answer may come before it). */
    fun opened(): Activity = await { next() } ?: error("no screen opened")

    /**
     * [text] tapped on [this] screen until the screen it opens comes, which is returned: a tap while the screen lays itself
     * out again goes nowhere, and at the screen's foot [text] may lie under a view of the same window (the home's
     * doctor-on-duty sheet's peek, which takes the touch): a finger swipes the screen up between tries, slowly (a swift
     * one leaves the home's scroll flinging, and a tap then only stops the fling, try after try, under the test's clock).
     * Only after a tap that was made: a try that only scrolled [text] into view (a row at the screen's top) taps it next.
     */
    fun Activity.open(text: String): Activity { var why: String? = null
        return await { runCatching { tap(text); why = "tapped" }.onFailure { why = it.message }; pass(500)
            next() ?: null.also { if (why == "tapped") window.decorView.run { drag(this@open, width / 2f, height * 0.55f, width / 2f, height * 0.3f, 3000) } } }
            ?: error("no screen opened by \"$text\" (last try: $why)")
    }

    /**
     * The screen that [tap] opens: tapped again when none came within 3 s (a tap while a list or screen is laid out again
     * with a late answer goes nowhere), as a person taps again; for screens that open at the tap, with no request first.
     * No swipe between tries, as [open] makes (it took items in a screen's upper part out of view, where a tap only
     * scrolls down to its label).
     */
    fun opens(tap: () -> Unit): Activity = again("no screen opened", tap) { next() }

    /**
     * What [tap] brings: [tap] made once it can be (at most 3 s), then [what] awaited (3 s); tapped again when it
     * brought nothing, 8 times, then [missing] is the failure, with what the last try met. Once a tap was made, [what]
     * is awaited after a try that could not tap too (a tap that moved the screen on took its target away, and what it
     * brings may come late).
     */
    fun <T : Any> again(missing: String, tap: () -> Unit, what: () -> T?): T {
        var why = "tapped"
        var tapped = false
        repeat(8) {
            if (await(3000) { runCatching(tap).onFailure { why = it.message.toString() }.getOrNull() } != null) { why = "tapped"; tapped = true }
            if (tapped) await(3000, what)?.let { return it }
        }
        error("$missing (last try: $why)")
    }

    private var toasts = 0

    /**
     * The message the app showed since the last call: a new Toast's text, else the texts of a showing dialog, else a
     * snackbar's text in [activity]; null when it showed none.
     */
    fun message(activity: Activity): String? {
        val toast = ShadowToast.getTextOfLatestToast()?.takeIf { ShadowToast.shownToastCount() > toasts }
        toasts = ShadowToast.shownToastCount()
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) }
        val snackbar = activity.window.decorView.findViewById<View>(
            activity.resources.getIdentifier("snackbar_text", "id", activity.packageName))?.let { texts(it) }
        return toast ?: dialog?.takeIf { it.isNotBlank() } ?: snackbar?.takeIf { it.isNotBlank() }
    }

    private fun texts(view: View): String = when {
        !view.isShown -> ""
        view is TextView -> view.text?.toString().orEmpty()
        view is ViewGroup -> (0 until view.childCount).map { texts(view.getChildAt(it)) }.filter { it.isNotBlank() }.joinToString(" | ")
        else -> ""
    }

    /**
     * README's sign-in steps through the app's screens (intro, phone, the issued code, the terms where not yet accepted):
     * returns the home they open. [phone] is one of the backend's seeded accounts, e.g. 79001234567.
     */
    fun signIn(phone: String = "79001234567"): Activity {
        launch()
        pass(4000)
        pastIntro(opened())
        pass(500)
        val auth = opened()
        pass(500)
        auth.findViewById<android.widget.EditText>(auth.resources.getIdentifier("auth_phone_prefix_input", "id", auth.packageName))!!
            .setText(phone.take(1))
        auth.findViewById<android.widget.EditText>(auth.resources.getIdentifier("auth_phone_input", "id", auth.packageName))!!
            .setText(phone.drop(1))
        auth.click("Farther")
        pass(1500)
        val confirm = opened()
        pass(500)
        // the code the backend issued (late on a loaded run)
        confirm.findViewById<android.widget.EditText>(android.R.id.input)!!.setText(await { runCatching { lastCode(phone) }.getOrNull() }!!)
        touch(confirm.findViewById<View>(android.R.id.button1)!!)
        pass(2000)
        // the agreement (a first sign-in) or the home, whichever comes (what opens before them is not the step's end)
        val started = mutableListOf<Activity>()
        await { started += generateSequence { next() }
            started.lastOrNull { it.javaClass.simpleName == "PatientAgreementConfirmCodeActivity" || it is me.ondoc.patient.ui.screens.home.HomeContentActivity } }
        started.firstOrNull { it.javaClass.simpleName == "PatientAgreementConfirmCodeActivity" }?.let { terms ->
            // the agreement's text, once its answer comes (accepted before it, the app has no terms to accept: it sends nothing)
            await { allViews(terms.window.decorView).firstOrNull { it is android.webkit.WebView && shadowOf(it).lastLoadDataWithBaseURL != null } }
                ?: error("the agreement's text did not show")
            terms.click("Loyalty agreement accept")
            pass(500)
            dialog()
            terms.tap("Accept")
            pass(3000)
        }
        // the home, late on a loaded run
        return (await { started += generateSequence { next() }; started.lastOrNull { it is me.ondoc.patient.ui.screens.home.HomeContentActivity } }
            ?: error("the home did not open"))
            // the bar's items, once the home has laid them out for its menu (a tap on an item laid out before goes nowhere)
            .also { home -> var seen: View? = null
                await { home.findViewById<View>(home.resources.getIdentifier("nav_item_navigation", "id", home.packageName))
                    .let { bar -> bar?.takeIf { it === seen && it.hasOnClickListeners() }.also { seen = bar } } } }
            // what the sign-in's screens started late (a slow run) is not what the test's next tap opens
            .also { pass(1000); generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.count() }
    }

    /** The intro's button touched, as a person reaches it: it shows on the intro's last page only, swiped to first. */
    fun pastIntro(intro: Activity) {
        while (swipe(intro, 1)) pass(300)
        touch(intro.findViewById<View>(intro.resources.getIdentifier("button", "id", intro.packageName)) ?: error("no button on $intro"))
    }

    /** The home's menu, opened from its bar item (tapped again while a loaded run has not shown it yet). */
    fun menu(home: Activity) = await {
        (home as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is app.main.NavigationFragment && it.isVisible }
            ?: null.also { touch(home.findViewById<View>(home.resources.getIdentifier("nav_item_navigation", "id", home.packageName))!!); pass(1000) }
    } ?: error("the menu did not open")

    /** The home's doctor-on-duty sheet opened as a person does: its peek awaited (showing [text] when given), its mini row dragged up. */
    fun dutySheet(home: Activity, text: String? = null) {
        fun view(name: String) = home.findViewById<View>(home.resources.getIdentifier(name, "id", home.packageName))
        await { view("dods_bottom_sheet")?.let { com.google.android.material.bottomsheet.BottomSheetBehavior.from(it).peekHeight }
            ?.takeIf { it > 0 && (text == null || text in screenTexts(home)) } } ?: error("the doctor-on-duty sheet did not show")
        val mini = view("dods_mini_container")!!
        val at = IntArray(2).also { mini.getLocationOnScreen(it) }
        drag(home, mini.width / 2f, at[1] + mini.height / 2f, mini.width / 2f, 100f)
    }

    /** The home's bar item [name] tapped until [text] shows (a loaded run may tap the bar before the home laid it out again:
     *  that tap goes nowhere). */
    fun tab(home: Activity, name: String, text: String) = await {
        home.findViewById<View>(home.resources.getIdentifier(name, "id", home.packageName))?.takeIf { unreachable(it) == null }?.let { touch(it) }; pass(500)
        text.takeIf { it in screenTexts(home) } } ?: error("\"$text\" did not show on $name")

    /**
     * Types [text] into [field] (the start's `type` into a classic field too): focused, emptied, then key by key as a
     * keyboard types, the app run between keys (a field that reads each key, a code's last digit, sees it; a search it
     * starts on a key ends first). A finger types only into a field that shows: waits for it as [touch] does (a step's
     * field may come with a late answer).
     */
    fun type(field: android.widget.EditText, text: String) {
        await(10000) { field.takeIf { unreachable(it) == null } ?: null.also { layOut(field.rootView) } }
            ?: throw Unreachable("${describe(field)} ${unreachable(field)}")
        field.requestFocus()
        field.setText("")
        pass(100)
        text.forEach { field.append("$it"); pass(100) }
    }

    /**
     * The keyboard's connection to the field that has the focus in [root]'s window (what a device's keyboard types
     * through), awaited as a field takes the focus and the keyboard after a finger's touch; fails when none has it.
     */
    fun keyboard(root: View): android.view.inputmethod.InputConnection =
        await(10000) { root.rootView.findFocus()?.takeIf { it.onCheckIsTextEditor() }?.onCreateInputConnection(android.view.inputmethod.EditorInfo()) }
            ?: throw Unreachable("no field on ${describe(root.rootView)} has the keyboard")

    /**
     * Types [text] into the Compose text field [node] as a person does: the field touched (it takes the focus and the
     * keyboard), what it holds selected and deleted, then [text] key by key through the keyboard's connection to the
     * focused view, the app run between keys.
     */
    fun type(node: SemanticsNode, text: String) {
        val view = owner(node) ?: throw Unreachable("the field (node ${node.id}) is on no window")
        windowFocus(view)
        touch(node)
        val keys = keyboard(view)
        val held = keys.getExtractedText(android.view.inputmethod.ExtractedTextRequest(), 0)?.text?.length ?: 0
        if (held > 0) { keys.setSelection(0, held); keys.commitText("", 1); pass(100) }
        text.forEach { keys.commitText("$it", 1); pass(100) }
    }

    /** The keyboard's Done on [field] (an EditText): the field touched, then the action sent through its input connection. */
    fun done(field: View) {
        touch(field)
        keyboard(field).performEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        pass(100)
    }

    /** The window of [view] gets the focus a device gives the window a finger types in (Robolectric's setup gives none):
     *  a field's drop-down list shows only in a focused window. */
    fun windowFocus(view: View) {
        if (view.hasWindowFocus()) return
        val root = View::class.java.getMethod("getViewRootImpl").invoke(view) ?: return
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowViewRootImpl>(root).callWindowFocusChanged(true)
    }

    /** A layout pass of the window of [root] that has its size, as a device's next frame does before it draws. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun layOut(root: View) {
        if (root.width <= 0 || root.height <= 0) return
        allViews(root).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
    }

    /** A layout pass of every window on screen (a sheet's too), as a device's next frame does. */
    fun layOut() = screenWindows().forEach { layOut(it) }

    /** A layout pass of [activity], as a device's next frame does (and the start's screenshot after each step): the views Compose holds too. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun draw(activity: Activity) = activity.window.decorView.let { root ->
        layOut(root)
        allViews(root).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
    }

    /** Touches the first view drawn on [this] Activity's screen (its top window first) whose text holds [text] (any case), as it comes. */
    fun Activity.click(text: String) = touch(await { reachable(this).flatMap { allViews(it) }
        .firstOrNull { it is TextView && drawn(it) && it.text?.contains(text, ignoreCase = true) == true } }
        ?: error("nothing on screen shows \"$text\""))

    /** The last one-time code that the backend replacement issued for [phone]. */
    fun lastCode(phone: String): String =
        Regex(""""code":\s*"(\w+)"""").find(java.net.URL(host() + "_test/last-code?phone=" + phone).readText())!!.groupValues[1]

    /** Whether [activity] comes to show [text] (as a user waits for it, at most [ms]). */
    fun shows(activity: Activity, text: String, ms: Long = 20000): Boolean = await(ms) { text.takeIf { it in screenTexts(activity) } } != null

    /** The texts [activity] shows, in its views and in its Compose nodes (and in the showing dialogs: a bottom sheet's). */
    fun screenTexts(activity: Activity): List<String> = (allViews(activity.window.decorView) + popups().flatMap { allViews(it) } +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.flatMap { allViews(it) }).let { views ->
        views.filter { it.isShown && it is TextView && !it.text.isNullOrBlank() }.map { (it as TextView).text.toString() } +
            views.filterIsInstance<ViewRootForTest>().flatMap { allNodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    /**
     * Touches what shows [text] on [this] Activity's screen (a view or a Compose node drawn there, in the top window first:
     * a dialog, sheet or popup over the Activity), as a finger does; scrolls the lists and rows on screen until it shows,
     * and waits for it (and for it to be enabled) as a user does. Fails, saying why, where no finger reaches it.
     */
    fun Activity.tap(text: String) {
        var why: String? = null
        // Within an await, one try: the await's own tries stand for the wait.
        repeat(if (awaiting > 0) 1 else 100) {
            val windows = reachable(this).onEach { layOut(it) }
            val views = windows.flatMap { allViews(it) }
            val all = views.filter { it is TextView && it.text?.toString() == text }
            val labels = all.filter { it.isShown }
            labels.firstOrNull { drawn(it) }?.let { label -> why = unreachable(label) ?: return touch(label).also { upwards.remove(this) } }
            val nodes = views.filterIsInstance<ViewRootForTest>().flatMap { allNodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) } }
            if (labels.none { drawn(it) }) nodes.firstOrNull { drawn(it) }?.let { return touch(it).also { upwards.remove(this) } }
            why = why ?: all.firstOrNull()?.let { unreachable(it) } ?: nodes.firstOrNull()?.let { "is not shown" }
            // A label laid out in a scroll view or list but out of its shown area: the list dragged towards it, as a finger does.
            labels.firstOrNull { it.width > 0 && !drawn(it) && generateSequence(it.parent as? View) { p -> p.parent as? View }.any { p -> scrolls(p) } }
                ?.let { if (bringIn(this, it)) return@repeat }
            // Else a list or row on screen dragged on by a finger (a list lays out only the rows in view, a Compose lazy list
            // composes only those); nothing to drag: the text may come (or show) with a late answer, as a user waits for it.
            if (labels.none { drawn(it) } && search(this)) pass(100) else { Thread.sleep(150); pass(100) }
        }
        throw Unreachable("\"$text\" ${why ?: "is shown nowhere on screen"}")
    }

    private fun scrolls(view: View) = view is androidx.recyclerview.widget.RecyclerView || view is android.widget.ScrollView ||
        view is androidx.core.widget.NestedScrollView || view is android.widget.HorizontalScrollView

    /** Compose windows added beside the Activity's (a ModalBottomSheet's, a popup's), not dialogs. */
    private fun popups(): List<View> = screenWindows().filter { it is androidx.compose.ui.platform.AbstractComposeView ||
        it.javaClass.name == "android.widget.PopupWindow\$PopupDecorView" } // and a field's drop-down list

    /** [root] and every view under it. */
    fun allViews(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()

    /** [node] and the Compose nodes (unmerged) under it. */
    fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    /** The Compose nodes (unmerged) of the views of [root]'s window. */
    fun nodes(root: View): List<SemanticsNode> = allViews(root).filterIsInstance<ViewRootForTest>().flatMap { allNodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Compose's endless animations (spinners, shimmer) hold still, as on a device with animations off: each of their
     * frames asks for the next at once, so the paused looper's idle() would never end.
     */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun stillAnimations() = androidx.compose.ui.platform.WindowRecomposerPolicy.setFactory {
        it.createLifecycleAwareWindowRecomposer(object : androidx.compose.ui.platform.InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = kotlinx.coroutines.awaitCancellation()
        })
    }

    // The finger: a touch reaches what is drawn where it lands, through the window on top there, as on a device.

    /** Every window on screen (the Activities', their dialogs', sheets' and popups'), the lowest first. */
    fun screenWindows(): List<View> = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        .let { g -> g.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(g) as List<*> }
        .filterIsInstance<View>().filter { it.isShown }

    private fun activityOf(context: android.content.Context?): Activity? =
        generateSequence(context) { (it as? android.content.ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?

    /** The Activity a window belongs to (an Activity's own window has a context of its own: its content's views tell). */
    private fun ownerOf(root: View): Activity? = activityOf(root.context)
        ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { activityOf(g.getChildAt(it).context) } }

    /** The windows of [activity] on screen: its own, then the dialogs, sheets and popups over it, the top last. */
    fun windows(activity: Activity): List<View> = screenWindows().filter { it === activity.window.decorView || ownerOf(it) === activity }

    private fun params(root: View) = root.layoutParams as? android.view.WindowManager.LayoutParams

    /** A window that takes every touch while it shows (a dialog's, a sheet's), not only those inside it (a drop-down's). */
    private fun modal(root: View) = (params(root)?.flags ?: 0) and (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
        android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0

    private fun touchable(root: View) = (params(root)?.flags ?: 0) and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0

    /** The windows a finger reaches on [activity]'s screen, the top first, down to the first that takes every touch. */
    fun reachable(activity: Activity): List<View> = windows(activity).reversed().filter { touchable(it) }
        .let { top -> top.indexOfFirst { modal(it) }.let { if (it < 0) top else top.take(it + 1) } }

    /** Where [root]'s window lies on the screen (in the PNGs' pixels): an Activity's fills it, a dialog's, sheet's or popup's lies where its gravity and offset put it. */
    fun frame(root: View): android.graphics.Rect {
        val lp = params(root) ?: return android.graphics.Rect(0, 0, root.width, root.height)
        val metrics = root.resources.displayMetrics
        return android.graphics.Rect().also { android.view.Gravity.apply(lp.gravity, root.width, root.height,
            android.graphics.Rect(0, 0, metrics.widthPixels, metrics.heightPixels), lp.x, lp.y, it) }
    }

    /** The window that a finger at [x],[y] of the screen touches on [activity]'s screen: the top one there, or a dialog's over all. */
    private fun under(activity: Activity, x: Float, y: Float): View? = windows(activity).reversed().filter { touchable(it) }
        .firstOrNull { frame(it).contains(x.toInt(), y.toInt()) || modal(it) }

    private fun windowName(root: View): String = ShadowDialog.getShownDialogs().firstOrNull { it.window?.decorView === root }
        ?.let { "a dialog (${it.javaClass.simpleName})" } ?: ownerOf(root)?.takeIf { it.window.decorView === root }?.javaClass?.simpleName
        ?: "a window (${root.javaClass.simpleName})"

    private fun describe(view: View): String = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { "\"$it\"" }
        ?: runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrNull() ?: view.javaClass.simpleName

    /** Whether [view] is drawn on its window: it and its parents shown, laid out with a size, inside the window and its list's or scroll view's shown area. */
    fun drawn(view: View): Boolean = view.isAttachedToWindow && view.isShown && view.width > 0 && view.height > 0 &&
        view.getGlobalVisibleRect(android.graphics.Rect())

    /** Why no finger can touch [view] (null when one can): not shown, no size, out of the shown area, not enabled. */
    fun unreachable(view: View): String? {
        val handler = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.isLongClickable || it.parent is android.widget.AbsListView }
        return when {
            !view.isAttachedToWindow -> "is on no window"
            !view.isShown -> "is not shown (it or a parent is gone or invisible)"
            view.width <= 0 || view.height <= 0 -> "has no size"
            !view.getGlobalVisibleRect(android.graphics.Rect()) -> "lies outside the window or its list's or scroll view's shown area"
            !(handler ?: view).isEnabled -> "is not enabled"
            else -> null
        }
    }

    /**
     * A finger's touch on [view] (a long press when [hold] ms), at the centre of what of it shows, through the window:
     * the view that is drawn there takes it (a label's clickable row, a list's row as its item click). Waits (as a user
     * does, at most 10 s) for it to show; fails, saying why, on a view that no finger reaches (hidden, with no size,
     * outside the shown area, not enabled, under a dialog or sheet).
     */
    fun touch(view: View, hold: Long = 0) {
        // Within an await, the await's own tries stand for the wait; each try lays the window out first. A window over the
        // view (a request's progress dialog) is waited out as a person waits for it to go.
        (if (awaiting > 0) view.takeIf { layOut(it.rootView); unreachable(it) == null && cover(it) == null }
        else await(10000) { view.takeIf { unreachable(it) == null && cover(it) == null } ?: null.also { layOut(view.rootView) } })
            ?: throw Unreachable("${describe(view)} ${unreachable(view) ?: "is covered by ${cover(view)}"}")
        val shown = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        finger(view.rootView, shown.exactCenterX(), shown.exactCenterY(), describe(view), hold)
    }

    /** The window over [view]'s centre that would take a finger's touch there (a dialog, sheet or popup), named; null when none. */
    private fun cover(view: View): String? {
        val shown = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        val frame = frame(view.rootView)
        val top = ownerOf(view.rootView)?.let { under(it, frame.left + shown.exactCenterX(), frame.top + shown.exactCenterY()) } ?: view.rootView
        return if (top === view.rootView) null else windowName(top)
    }

    /** Whether a Compose node is drawn: its bounds in its window are not empty and it is not hidden from the user. */
    fun drawn(node: SemanticsNode): Boolean = node.config.getOrNull(SemanticsProperties.InvisibleToUser) == null &&
        !node.boundsInWindow.isEmpty && owner(node)?.let { drawn(it) } == true

    private fun owner(node: SemanticsNode): View? = screenWindows().flatMap { allViews(it) }.filterIsInstance<ViewRootForTest>()
        .firstOrNull { root -> allNodes(root.semanticsOwner.unmergedRootSemanticsNode).any { it.layoutInfo === node.layoutInfo } }?.view

    /** A finger's touch on a Compose node, at the centre of its bounds in its window; refused (saying why) where the node is not drawn or its click is disabled. */
    fun touch(node: SemanticsNode, hold: Long = 0) {
        val what = node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.let { "\"$it\"" }
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()?.let { "\"$it\"" } ?: "node ${node.id}"
        // each try lays the node's window out first, as touch(view) does (a sheet's window laid out after it came)
        val drawn = { owner(node)?.let { layOut(it.rootView) }; node.takeIf { drawn(it) } }
        (if (awaiting > 0) drawn() else await(10000) { drawn() }) ?: throw Unreachable("$what is not shown")
        val clickable = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        if (clickable != null && SemanticsProperties.Disabled in clickable.config) throw Unreachable("$what is not enabled")
        val view = owner(node)!!
        val bounds = node.boundsInWindow
        finger(view.rootView, bounds.center.x, bounds.center.y, what, hold)
    }

    /** A finger down and up at [x],[y] of [root]'s window, unless a window over it takes the touch there. */
    private fun finger(root: View, x: Float, y: Float, what: String, hold: Long) {
        // a finger reaches a screen only once those that finished over it are gone and it is back on top
        front()
        val frame = frame(root)
        val activity = ownerOf(root)
        val top = activity?.let { under(it, frame.left + x, frame.top + y) } ?: root
        if (top !== root) throw Unreachable("$what is covered by ${windowName(top)}")
        press(root, x, y, hold)
    }

    private fun event(root: View, action: Int, down: Long, x: Float, y: Float) =
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
            .apply { source = android.view.InputDevice.SOURCE_TOUCHSCREEN })

    private fun press(root: View, x: Float, y: Float, hold: Long) {
        val down = android.os.SystemClock.uptimeMillis()
        event(root, android.view.MotionEvent.ACTION_DOWN, down, x, y)
        if (hold > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold))
        event(root, android.view.MotionEvent.ACTION_UP, down, x, y)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's touch at [x],[y] of [activity]'s screen (the PNGs' pixels), through the window on top there ([hold] ms: a long press). */
    fun tapAt(activity: Activity, x: Float, y: Float, hold: Long = 0) {
        val root = under(activity, x, y) ?: error("no window at $x,$y")
        val frame = frame(root)
        press(root, x - frame.left, y - frame.top, hold)
    }

    /** A finger's pull down from the top of [from] (a list or its row): whether the spinner of the refresh layout around it shows. */
    fun pull(activity: Activity, from: View): Boolean {
        val at = IntArray(2).also { from.getLocationOnScreen(it) }
        val refresh = generateSequence(from.parent) { it.parent }.filterIsInstance<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>().firstOrNull()
        val x = at[0] + from.width / 2f
        val y = at[1] + minOf(40f, from.height / 2f)
        drag(activity, x, y, x, y + 700)
        return refresh?.isRefreshing == true
    }

    /**
     * A finger's move from [x1],[y1] to [x2],[y2] of [activity]'s screen (down, a move every 16 ms for [ms], up), through the
     * window on top where it starts; [rest] ms the finger rests at the end before it lifts (a list then stops, no fling).
     */
    fun drag(activity: Activity, x1: Float, y1: Float, x2: Float, y2: Float, ms: Long = 300, rest: Long = 0) {
        val root = under(activity, x1, y1) ?: error("no window at $x1,$y1")
        val frame = frame(root)
        val down = android.os.SystemClock.uptimeMillis()
        event(root, android.view.MotionEvent.ACTION_DOWN, down, x1 - frame.left, y1 - frame.top)
        val steps = (ms / 16).toInt().coerceAtLeast(2)
        for (i in 1..steps + (rest / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val at = i.coerceAtMost(steps)
            event(root, android.view.MotionEvent.ACTION_MOVE, down, x1 + (x2 - x1) * at / steps - frame.left, y1 + (y2 - y1) * at / steps - frame.top)
        }
        event(root, android.view.MotionEvent.ACTION_UP, down, x2 - frame.left, y2 - frame.top)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A finger's swipe on the first list, scroll view or row drawn on [activity]'s screen (its top windows first; a Compose
     * lazy list or scrollable too) that can move [forward] (down, or right for a row) or back: dragged across half of what
     * shows of it, the finger resting before it lifts (no fling). Only rows when [rows], only lists that move up and down
     * when false. False when nothing on screen can move that way.
     */
    fun scroll(activity: Activity, forward: Boolean = true, rows: Boolean? = null): Boolean {
        val dir = if (forward) 1 else -1
        val windows = reachable(activity).onEach { layOut(it) }
        val views = windows.flatMap { allViews(it) }
        fun moves(vertical: Boolean, horizontal: Boolean) = rows != true && vertical || rows != false && horizontal
        // (a pager's own list turns its pages: a pager is swiped by [swipe])
        views.firstOrNull { scrolls(it) && it.parent !is androidx.viewpager2.widget.ViewPager2 && drawn(it) &&
            moves(it.canScrollVertically(dir), it.canScrollHorizontally(dir)) }?.let { list ->
            val seen = android.graphics.Rect().also { list.getGlobalVisibleRect(it) }
            return slide(activity, list, list.rootView, seen, rows == true || !list.canScrollVertically(dir), dir * 0.5f)
        }
        fun movable(r: androidx.compose.ui.semantics.ScrollAxisRange?) = r != null && if (forward) r.value() < r.maxValue() else r.value() > 0f
        for (root in views.filterIsInstance<ViewRootForTest>()) {
            val node = allNodes(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n ->
                moves(movable(n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)), movable(n.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange))) && drawn(n) } ?: continue
            val b = node.boundsInWindow
            val seen = android.graphics.Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt())
            return slide(activity, root.view, root.view.rootView, seen, rows == true || !movable(node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)), dir * 0.5f)
        }
        return false
    }

    /** The screens whose [search] goes back up (their lists' ends were reached going down). */
    private val upwards = java.util.WeakHashMap<Activity, Boolean>()

    /**
     * One drag of a person's search for something on [activity]'s screen (what [tap] looks for, the start's `scroll`): down
     * the lists (and the rows at their foot) to their ends, then back up, swiping each row that shows to its end; then
     * round again. False when nothing can move (the search then starts down again).
     */
    fun search(activity: Activity): Boolean {
        if (upwards[activity] != true) { if (scroll(activity)) return true; upwards[activity] = true }
        if (scroll(activity, true, rows = true) || scroll(activity, false, rows = false)) return true
        upwards[activity] = false
        return false
    }

    /**
     * A finger's drag on [list] (drawn at [seen], in its window [root]) that moves its content by [part] of that size (forward
     * when positive), [horizontal]ly or not: from a point of it that the finger lands on (not on a view over it, such as a
     * sheet's peek), resting before it lifts.
     */
    private fun slide(activity: Activity, list: View, root: View, seen: android.graphics.Rect, horizontal: Boolean, part: Float): Boolean {
        val frame = frame(root)
        val slop = android.view.ViewConfiguration.get(list.context).scaledTouchSlop
        val size = if (horizontal) seen.width() else seen.height()
        // the content moves by what the finger moves past the touch slop (within the long press's timeout: no long press)
        val move = (Math.abs(part).coerceAtMost(0.6f) * size + slop + 1) * Math.signum(part)
        // the finger's start along the list's axis: from its middle, else nearer its ends, where it lands on the list
        val start = listOf(0.5f, 0.35f, 0.65f, 0.2f, 0.8f).map { f -> (if (horizontal) seen.left + f * seen.width() else seen.top + f * seen.height()) + move / 2 }
            .firstOrNull { at -> val x = if (horizontal) at else seen.exactCenterX(); val y = if (horizontal) seen.exactCenterY() else at
                generateSequence(hit(root, x, y)) { it.parent as? View }.any { it === list } } ?: return false
        val (x1, y1) = if (horizontal) start to seen.exactCenterY() else seen.exactCenterX() to start
        val (x2, y2) = if (horizontal) start - move to y1 else x1 to start - move
        drag(activity, frame.left + x1, frame.top + y1, frame.left + x2, frame.top + y2, 300, 300)
        return true
    }

    /** The deepest view of [root]'s window at [x],[y] (its coordinates) that takes a finger's touch, as the window hands it down. */
    private fun hit(root: View, x: Float, y: Float): View? {
        val r = android.graphics.Rect()
        if (!root.isShown || !root.getGlobalVisibleRect(r) || !r.contains(x.toInt(), y.toInt())) return null
        val child = (root as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { hit(g.getChildAt(it), x, y) } }
        return child ?: root.takeIf { it.isClickable || it.isLongClickable || scrolls(it) || it is ViewRootForTest || it is android.widget.AbsListView ||
            (it.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.behavior != null || it.parent !is View }
    }

    /**
     * What [read] gives while a finger drags [list] to its end ([forward]) or its start: its last (first) row brought
     * whole into view (when it shows whole already, the list dragged on by half), again until the list moves no more.
     */
    fun drags(activity: Activity, list: androidx.recyclerview.widget.RecyclerView, forward: Boolean, read: () -> List<String>): List<String> {
        val seen = read().toMutableList()
        // whether [row] left its list (recycled) or its place [at] in the window
        fun moved(row: View, at: IntArray) = row.parent == null || !IntArray(2).also { row.getLocationInWindow(it) }.contentEquals(at)
        for (i in 0 until 30) {
            val row = list.getChildAt(if (forward) list.childCount - 1 else 0) ?: break
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            if (!list.canScrollVertically(if (forward) 1 else -1)) break
            if (!bringIn(activity, row) || !moved(row, at)) scroll(activity, forward, rows = false)
            pass(100)
            seen += read()
            if (!moved(row, at)) break
        }
        return seen
    }

    /**
     * [view] (laid out in a list or scroll view, out of its shown area or partly) brought into view as a finger does: the
     * list or scroll view that holds it dragged towards it, a drag at a time, until it shows whole (or as much as the list
     * shows). False when it is not drawn then.
     */
    fun bringIn(activity: Activity, view: View): Boolean {
        repeat(20) {
            layOut(view.rootView)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val box = android.graphics.Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
            // how far the content has to move (forward when positive) for the view to lie inside what shows of [seen]
            fun need(low: Int, high: Int, from: Int, to: Int) = when {
                high > to && low > from -> minOf(high - to, low - from)
                low < from && high < to -> maxOf(low - from, high - to)
                else -> 0
            }
            val moved = generateSequence(view.parent as? View) { it.parent as? View }.filter { scrolls(it) && drawn(it) }.any { list ->
                val seen = android.graphics.Rect().also { list.getGlobalVisibleRect(it) }
                val dy = need(box.top, box.bottom, seen.top, seen.bottom)
                val dx = need(box.left, box.right, seen.left, seen.right)
                when {
                    dy != 0 && list.canScrollVertically(Integer.signum(dy)) -> slide(activity, list, list.rootView, seen, false, dy.toFloat() / seen.height())
                    dx != 0 && list.canScrollHorizontally(Integer.signum(dx)) -> slide(activity, list, list.rootView, seen, true, dx.toFloat() / seen.width())
                    else -> false
                }
            }
            if (!moved) return drawn(view)
            pass(100)
            // a drag that moved nothing (the list took it not): no further drags
            if (IntArray(2).also { view.getLocationInWindow(it) }.contentEquals(at)) return drawn(view)
        }
        return drawn(view)
    }

    /** The system's back on [activity]'s screen: the top dialog, sheet or popup over it takes it first, else the Activity. */
    fun back(activity: Activity) {
        val top = windows(activity).lastOrNull()
        if (top == null || top === activity.window.decorView) return activity.onBackPressed()
        ShadowDialog.getShownDialogs().firstOrNull { it.window?.decorView === top }?.let { return it.onBackPressed() }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP))
            top.dispatchKeyEvent(android.view.KeyEvent(time, time, action, android.view.KeyEvent.KEYCODE_BACK, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A pager's swipe on [activity] (the first pager shown, or [pager]): [step] 1 to the next page, -1 to the previous; false at the end. */
    fun swipe(activity: Activity, step: Int, pager: View? = null): Boolean {
        val found = pager ?: reachable(activity).flatMap { allViews(it) }.firstOrNull { it.isShown &&
            (it is androidx.viewpager.widget.ViewPager || it is androidx.viewpager2.widget.ViewPager2) } ?: error("no pager on screen")
        val (item, count) = when (found) {
            is androidx.viewpager.widget.ViewPager -> found.currentItem to (found.adapter?.count ?: 0)
            is androidx.viewpager2.widget.ViewPager2 -> found.currentItem to (found.adapter?.itemCount ?: 0)
            else -> error("${describe(found)} is no pager")
        }
        if (item + step !in 0 until count) return false
        when (found) {
            is androidx.viewpager.widget.ViewPager -> found.currentItem = item + step
            is androidx.viewpager2.widget.ViewPager2 -> found.currentItem = item + step
        }
        return true
    }

    /** What a person sees of [activity]'s screen: its window, and the dialogs, sheets and popups over it where they lie (a dialog dims what is below). */
    fun picture(activity: Activity): android.graphics.Bitmap {
        val decor = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        windows(activity).ifEmpty { listOf(decor) }.forEach { root ->
            val lp = params(root)
            if (root !== decor && lp != null && lp.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                canvas.drawColor(android.graphics.Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            val frame = frame(root)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    /** A web view's page as the start's browser holds it: the address its app asked for, the page's own, its html, its form's fields. */
    private class WebPage(val asked: String, val url: String, val html: String, val fields: MutableMap<String, String>)

    private val webPages = java.util.WeakHashMap<android.webkit.WebView, WebPage>()

    /**
     * The browser of [web] (Robolectric's web view loads nothing): the page its app asked for last, when the backend
     * replacement serves it, is fetched once and shown; each page is told to the view's client as it starts and
     * finishes, and a page's refresh is followed, as a browser does.
     */
    fun browse(web: android.webkit.WebView) {
        // A page its app gave as a string (nothing to fetch) is shown as it is and told to the client as finished, once.
        shadowOf(web).lastLoadDataWithBaseURL?.takeIf { webPages[web]?.html != it.data }?.let { page ->
            val url = page.baseUrl ?: "about:blank"
            webPages[web] = WebPage(url, url, page.data, mutableMapOf())
            shadowOf(web).webViewClient?.onPageFinished(web, url)
        }
        val asked = shadowOf(web).lastLoadedUrl ?: return
        if (asked.startsWith(System.getProperty("app.host").orEmpty()) && webPages[web]?.asked != asked) open(web, asked, asked)
    }

    /** Types [text] into the field [name] of the form on [web]'s page; false when it has none. */
    fun webType(web: android.webkit.WebView, name: String, text: String): Boolean {
        val page = webPages[web]?.takeIf { it.html.contains("name=\"$name\"") } ?: return false
        page.fields[name] = text
        return true
    }

    /** Taps the button (its form sent with the typed fields) or the link that shows [text] on [web]'s page; false when none does. */
    fun webTap(web: android.webkit.WebView, text: String): Boolean {
        val page = webPages[web] ?: return false
        val button = Regex("""<button name="(\w+)" value="([^"]*)">${Regex.escape(text)}</button>""").find(page.html)
        val link = Regex("""<a href="([^"]+)">${Regex.escape(text)}</a>""").find(page.html)
        val target = when {
            button != null -> Regex("""<form action="([^"]+)"""").find(page.html)!!.groupValues[1] + "?" +
                (page.fields + (button.groupValues[1] to button.groupValues[2])).entries
                    .joinToString("&") { it.key + "=" + java.net.URLEncoder.encode(it.value, "UTF-8") }
            link != null -> link.groupValues[1].replace("&amp;", "&")
            else -> return false
        }
        open(web, page.asked, java.net.URL(java.net.URL(page.url), target).toString())
        return true
    }

    private fun open(web: android.webkit.WebView, asked: String, first: String) {
        var url: String? = first
        while (url != null) {
            val client = shadowOf(web).webViewClient
            client?.onPageStarted(web, url, null)
            // The client may end its screen on an address (a sign-in's return): the page is not loaded then.
            if (generateSequence(web.context) { (it as? android.content.ContextWrapper)?.baseContext }
                    .filterIsInstance<Activity>().firstOrNull()?.isFinishing == true) return
            val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            val html = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).reader().readText()
            val fields = Regex("""<input [^>]*name="(\w+)" value="([^"]*)"""").findAll(html).associate { it.groupValues[1] to it.groupValues[2] }
            webPages[web] = WebPage(asked, url, html, fields.toMutableMap())
            web.loadDataWithBaseURL(url, html, "text/html", "utf-8", url)
            client?.onPageFinished(web, url)
            url = Regex("""http-equiv="refresh" content="\d+; url=([^"]+)"""").find(html)?.groupValues?.get(1)
                ?.let { java.net.URL(java.net.URL(url), it.replace("&amp;", "&")).toString() }
        }
    }
}
