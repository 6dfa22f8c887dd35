package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The app's start under Robolectric, driven by StartMain (see README): creates the Application that the
 * manifest names, launches the launcher Activity (or -Dstart.activity), then plays the steps of
 * -Dstart.steps (one a line), after each step printing the texts on screen and writing a PNG into -Dstart.out:
 * - `tap TEXT`, `tap #id`: a finger's touch (StartJobs.touch) on the view (or Compose node) drawn with TEXT (or id) on the
 *   top window, refused, saying why, where no finger reaches it (hidden, no size, out of the shown area, disabled, covered);
 *   a bottom bar's item also by its menu title (shown or not) or id; a posted notification by its text;
 * - `tap X,Y`: a finger's touch at a point of the screen (the PNGs' pixels); `drag X1,Y1 X2,Y2`: a finger's move;
 * - `longtap TEXT`, `longtap #id`, `longtap X,Y`: the finger held for a long press;
 * - `type #id TEXT` (or `type TEXT` into the focused field): a Compose field touched, then typed through the keyboard's connection;
 * - `done #id`: the keyboard's Done on the touched field, through its input connection;
 * - `scroll TEXT`, `scroll #id`: a finger's drags on the lists, scroll views and rows on screen (Compose's too), down to
 *   their ends, then back up swiping the rows that show, until a view showing TEXT (or the view) is drawn, then on its
 *   list until it shows whole;
 * - `swipe left`, `swipe right` (`swipe left #id`): turns a pager (ViewPager, ViewPager2) to its next (previous) page;
 * - `set #id VALUE`: sets a NumberPicker (a number), a DatePicker (y-m-d), a TimePicker (h:m) or a RatingBar (stars), its listener told;
 * - `background [ms]`: every Activity is paused and stopped (the process lifecycle follows), the clock moves ms
 *   (default 1000), then the top Activity is restarted and resumed, as the app's return from the background;
 * - `pick PATH`: copies the file at PATH into the app's cache and hands it back (a content:// Uri of the app's file
 *   provider) as the result of the last Activity started for a result, as a device's picker or camera would;
 * - `push key=value ...`: delivers a push with that data to the messaging service the manifest registers;
 * - `allow`: answers the system's permission dialog with "Allow" (the permissions the screen asked for last);
 * - `back`: the top dialog, sheet or popup closes first, else the Activity's back; `wait [ms]`.
 * A web view's page that the backend replacement serves is loaded as a browser would (StartJobs.browse): `type #NAME`
 * fills its form's field, `tap TEXT` sends the form by its button or follows its link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
// The PIN lock reads System.currentTimeMillis: instrumented, it reads the host's clock, which `background` moves.
// The system's downloads run as a device's (Downloads below).
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["app.security."], shadows = [AppStart.Downloads::class])
class AppStart {

    /**
     * The system's DownloadManager as a device's: a download fetches its file to its destination and says it is done
     * (ACTION_DOWNLOAD_COMPLETE), its status successful; so none is under way when the app asks (Robolectric's own cursor
     * can't be walked), and one asked for by its id answers with its status.
     */
    @org.robolectric.annotation.Implements(android.app.DownloadManager::class)
    class Downloads : org.robolectric.shadows.ShadowDownloadManager() {
        @org.robolectric.annotation.Implementation
        override fun query(query: android.app.DownloadManager.Query): android.database.Cursor =
            if (shadowOf(query).ids != null) super.query(query) else android.database.MatrixCursor(arrayOf(android.app.DownloadManager.COLUMN_ID, android.app.DownloadManager.COLUMN_URI))

        @org.robolectric.annotation.Implementation
        override fun enqueue(request: android.app.DownloadManager.Request): Long = super.enqueue(request).also { id ->
            val asked = shadowOf(request)
            java.net.URL(asked.uri.toString()).openStream().use { input ->
                File(asked.destination.path!!).apply { parentFile?.mkdirs() }.outputStream().use { input.copyTo(it) } }
            println("   [download] ${asked.uri} -> ${asked.destination.path}")
            asked.status = android.app.DownloadManager.STATUS_SUCCESSFUL
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
    }

    private val out = File(System.getProperty("start.out") ?: "run-out").apply { mkdirs() }
    private val stack = ArrayList<Activity>()
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()
    // The screen that finished under another, by the screen below it, which gets its result when it comes back to the front.
    private val waiting = HashMap<Activity, Activity>()
    private var shot = 0

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val launch = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(context, it) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher Activity")
        opening = launch
        StartJobs.providers()
        if (System.getenv("PLAY_SERVICES") == "1") StartJobs.playServices()
        StartJobs.stillAnimations()
        start(launch)
        report("start")
        val steps = System.getProperty("start.steps").orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            play(step)
            report(step)
        }
    }

    private fun start(intent: Intent) {
        launch(intent)
        settle()
    }

    private val current get() = stack.last { !it.isFinishing }
    private lateinit var opening: Intent

    private fun play(step: String) {
        val (verb, rest) = step.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "tap" -> tap(rest)
            "longtap" -> tap(rest, android.view.ViewConfiguration.getLongPressTimeout() + 100L)
            "drag" -> rest.split(' ').map { point(it) ?: error("drag X1,Y1 X2,Y2, not $rest") }
                .let { (from, to) -> StartJobs.drag(current, from.first, from.second, to.first, to.second) }
            "scroll" -> scroll(rest)
            "swipe" -> swipe(rest)
            "set" -> set(rest)
            "background" -> background(rest.toLongOrNull() ?: 1000L)
            // The app closed (its screens end; the process, its session and settings stay) and opened again from its icon.
            "reopen" -> { stack.forEach { it.finish() }; StartJobs.leave(takeOut { true }, null); start(opening) }
            "pick" -> pick(rest)
            "push" -> push(rest)
            "allow" -> allow()
            "act" -> act(rest)
            // Typed, then the moment a person takes to look: a field's debounced search goes out.
            "type" -> { type(rest); settle(500) }
            // The keyboard's Done, through the touched field's input connection.
            "done" -> StartJobs.done(find(rest) ?: error("nothing on screen shows \"$rest\""))
            // As the back key does: the top dialog, sheet or popup closes first, else the Activity's own onBackPressed.
            "back" -> StartJobs.back(current)
            "wait" -> repeat(((rest.toLongOrNull() ?: 1000L) / 100).toInt().coerceAtLeast(1)) { settle(100) }
            else -> error("unknown step: $step")
        }
        settle()
        // The next frame, and the moment its animations take (a list's rows faded in and out), before a person reads it.
        stack.lastOrNull { !it.isFinishing }?.let { StartJobs.draw(it); settle(300) }
    }

    /** `X,Y`: a point of the screen, in the PNGs' pixels. */
    private fun point(text: String): Pair<Float, Float>? =
        Regex("""(\d+(?:\.\d+)?),(\d+(?:\.\d+)?)""").matchEntire(text.trim())?.let { it.groupValues[1].toFloat() to it.groupValues[2].toFloat() }

    /** A finger's touch (held [hold] ms: a long press) on what shows [target], as it comes (at most 10 s), or at a point `X,Y`. */
    private fun tap(target: String, hold: Long = 0) {
        point(target)?.let { (x, y) -> return StartJobs.tapAt(current, x, y, hold) }
        repeat(50) {
            (find(target) ?: barItem(target))?.let { return StartJobs.touch(it, hold) }
            if (hold == 0L && webViews().any { StartJobs.webTap(it, target) }) return
            // A posted notification (after a push) opens what it carries, as a touch in the notification shade does.
            if (hold == 0L) notifications().lastOrNull { it.extras.getCharSequence("android.text")?.toString() == target }
                ?.let { it.contentIntent.send(); return }
            node(target)?.let { return StartJobs.touch(it, hold) }
            settle(200)
        }
        error("nothing on screen shows \"$target\"")
    }

    /** A bottom bar's item view by its menu title (unselected items show none) or id. */
    private fun barItem(target: String): View? = shown().filterIsInstance<NavigationBarView>().filter { it.isShown }
        .firstNotNullOfOrNull { bar ->
            (0 until bar.menu.size()).map { bar.menu.getItem(it) }
                .firstOrNull { it.title?.toString() == target || "#" + idName(it.itemId) == target }
                ?.let { bar.findViewById<View>(it.itemId) }
        }

    private fun idName(id: Int): String? = runCatching { current.resources.getResourceEntryName(id) }.getOrNull()

    private fun node(target: String): SemanticsNode? = nodes().filter { StartJobs.drawn(it) }.let { drawn ->
        drawn.firstOrNull { texts(it).any { t -> t == target } } ?: drawn.firstOrNull { texts(it).any { t -> t.contains(target) } } }

    private fun scroll(target: String) {
        // A finger's drags, as a person searches (down the lists to their ends, then back up swiping the rows that show),
        // until the target is drawn (a list lays out only what shows), then on the list that holds it until it shows whole.
        repeat(200) {
            val view = find(target)?.takeIf { it.isShown }
            if (view != null && (StartJobs.bringIn(current, view) || StartJobs.drawn(view))) return
            if (!target.startsWith("#") && node(target) != null) return
            if (!StartJobs.search(current)) error("nothing on screen scrolls to \"$target\"")
            settle()
        }
        error("\"$target\" did not come into view")
    }

    private fun swipe(args: String) {
        val (direction, target) = args.split(' ', limit = 2).let { it[0] to it.getOrNull(1) }
        val step = when (direction) { "left" -> 1; "right" -> -1; else -> error("swipe left or right, not $direction") }
        StartJobs.swipe(current, step, target?.let { find(it) })
    }

    private fun set(args: String) {
        val (target, value) = args.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (val view = find(target)) {
            // setValue tells no listener; a finger's turn does (setValueInternal with notify).
            is NumberPicker -> NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(view, view.displayedValues?.indexOf(value)?.takeIf { it >= 0 }?.plus(view.minValue) ?: value.toInt(), true)
            is DatePicker -> value.split('-').map { it.toInt() }.let { (y, m, d) -> view.updateDate(y, m - 1, d) }
            is TimePicker -> value.split(':').map { it.toInt() }.let { (h, m) -> view.hour = h; view.minute = m }
            is com.shawnlin.numberpicker.NumberPicker -> view.value = value.toInt()
            is android.widget.RatingBar -> view.rating = value.toFloat()
            else -> error("$target is no picker")
        }
    }

    private fun background(ms: Long) {
        // Every started screen stops (the app counts started screens).
        controllers.forEach { (activity, controller) ->
            val state = (activity as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState ?: return@forEach
            if (state == androidx.lifecycle.Lifecycle.State.RESUMED) controller.pause()
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) controller.stop()
        }
        // The clock moves [ms] at once (the app reads it through the host's shadowed clocks); a real wait would take as long.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
        settle()
        controllers.getValue(current).restart().resume().topActivityResumed(true)
    }

    private fun pick(path: String) {
        val source = File(path).takeIf { it.isFile } ?: error("no file at $path")
        val file = File(current.cacheDir, source.name).also { source.copyTo(it, overwrite = true) }
        val uri = androidx.core.content.FileProvider.getUriForFile(current, current.packageName + ".fileprovider", file)
        // The newest start first (the host records every start there, -1 for one that asks no result).
        val asked = generateSequence { shadowOf(current).nextStartedActivityForResult }.firstOrNull { it.requestCode >= 0 }
            ?: error("no screen asked for a file")
        // A camera writes where it was told (EXTRA_OUTPUT); a picker hands the Uri back.
        @Suppress("DEPRECATION") val output = asked.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        if (output != null) current.contentResolver.openOutputStream(output)!!.use { file.inputStream().copyTo(it) }
        shadowOf(current).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** The system's permission dialog answered "Allow": what the screen asked for last is granted and the screen told. */
    private fun allow() {
        val asked = shadowOf(current).lastRequestedPermission ?: error("no screen asked for a permission")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
    }

    private fun push(args: String) {
        val data = args.split(Regex("""\s+(?=[\w.-]+=)""")).filter { it.contains('=') }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        val context = RuntimeEnvironment.getApplication()
        val name = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0
        ).firstOrNull()?.serviceInfo?.name ?: error("the manifest registers no messaging service")
        val service = Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService::class.java)).create().get()
        service.onMessageReceived(RemoteMessage.Builder("start@fcm.googleapis.com")
            .setMessageId("start-${System.nanoTime()}").setData(data).build())
        settle()
        notifications().forEach {
            println("   [notification] ${it.extras.getCharSequence("android.title")}: ${it.extras.getCharSequence("android.text")}")
        }
    }

    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)).allNotifications
    /** Taps the action titled [title] of a posted notification; then the system runs the jobs the app scheduled. */
    private fun act(title: String) {
        val context = RuntimeEnvironment.getApplication()
        notifications().flatMap { it.actions?.toList().orEmpty() }.lastOrNull { it.title?.toString() == title }
            ?.actionIntent?.send() ?: error("no notification offers \"$title\"")
        val scheduler = context.getSystemService(android.app.job.JobScheduler::class.java)
        // The receiver schedules its job off the main thread.
        repeat(30) { if (scheduler.allPendingJobs.isEmpty()) settle(100) }
        scheduler.allPendingJobs.forEach { job ->
            scheduler.cancel(job.id)
            val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(android.app.job.JobService::class.java)).create().get()
            service.onStartJob(android.app.job.JobParameters::class.java.constructors.first { it.parameterCount == 13 }
                .newInstance(null, null, job.id, job.extras, android.os.Bundle(), null, 0, false, false, false, null, null, null) as android.app.job.JobParameters)
        }
    }

    private fun type(args: String) {
        val (target, typed) = if (args.startsWith("#")) args.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        else "" to args
        // `{code:PHONE}` stands for the last one-time code the backend replacement issued for PHONE.
        val text = Regex("""\{code:(\w+)\}""").replace(typed) {
            java.net.URL(System.getProperty("app.host") + "_test/last-code?phone=" + it.groupValues[1]).readText()
                .let { body -> Regex(""""code":\s*"(\w+)"""").find(body)!!.groupValues[1] }
        }
        val view = if (target.isEmpty()) current.currentFocus ?: current.window.decorView.findFocus() else find(target)
        if (view is EditText) {
            StartJobs.windowFocus(view)
            // Key by key, as a keyboard types, the app run between keys.
            StartJobs.type(view, text)
            return
        }
        // A field of a web page's form (the start's browser, StartJobs.webType).
        if (target.isNotEmpty() && webViews().any { StartJobs.webType(it, target.removePrefix("#"), text) }) return
        // A Compose text field (the focused one for `type TEXT`): touched, then typed into through the keyboard's connection.
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null && (target.isEmpty() || texts(it).any { t -> t == target.removePrefix("#") }) }
        val node = fields.firstOrNull { target.isEmpty() && it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.firstOrNull()
            ?: error("no field to type into")
        StartJobs.type(node, text)
    }

    // The views a finger reaches: those of the top window (a dialog, a sheet, a popup) first, down to the first that takes every touch.
    private fun shown(): List<View> = StartJobs.reachable(current).flatMap { StartJobs.allViews(it) }

    // The latest dialog still showing, unless a screen started since covers the Activity it belongs to.
    private fun dialog(): android.app.Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.takeIf { d -> generateSequence(d.context) { (it as? android.content.ContextWrapper)?.baseContext }.firstOrNull { it is Activity }.let { it == null || it === current } }

    // The view of [target] (`#id` or a text) that is drawn on the top window, else one that is there but not drawn.
    private fun find(target: String): View? {
        val found = if (target.startsWith("#")) {
            val name = target.substring(1)
            val id = if (name.startsWith("android:")) current.resources.getIdentifier(name.substring(8), "id", "android")
            else current.resources.getIdentifier(name, "id", current.packageName)
            if (id == 0) return null
            shown().filter { it.id == id }
        } else shown().filter { it is TextView && it.isShown && it.text?.toString() == target }
        return found.firstOrNull { StartJobs.drawn(it) } ?: found.firstOrNull()
    }

    // A field's drop-down list (an AutoCompleteTextView's suggestions): a PopupWindow beside the Activity's window.
    private fun dropDowns(): List<View> = StartJobs.screenWindows().filter { it.javaClass.name == "android.widget.PopupWindow\$PopupDecorView" }

    private fun webViews() = stack.lastOrNull { !it.isFinishing }?.let { StartJobs.allViews(it.window.decorView) }.orEmpty()
        .filterIsInstance<android.webkit.WebView>().filter { it.isShown }

    // The Compose trees of the showing dialogs (a Compose dialog is a window of its own), the latest first, then the Activity's.
    private fun nodes(): List<SemanticsNode> = (popups() + ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
        .mapNotNull { it.window?.decorView } + current.window.decorView).flatMap { StartJobs.allViews(it) }.filterIsInstance<ViewRootForTest>()
        .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    // Compose windows added beside the Activity's (a ModalBottomSheet's, a popup's), not dialogs: the latest first.
    private fun popups(): List<View> = StartJobs.screenWindows().filter { it is androidx.compose.ui.platform.AbstractComposeView }.reversed()

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun settle(sleepMs: Long = 0) {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            StartJobs.endAnimations()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null && next.component != null) {
                launch(next)
            }
            // An Intent for another app (a web link's browser, a mail app): shown as what it asks for.
            if (next != null && next.component == null) println("   [intent] ${next.action} ${next.data ?: next.extras?.keySet()?.joinToString()}")
            if (sleepMs > 0) {
                Thread.sleep(sleepMs / 5)
                // The paused looper's clock moves only when told to: posted delays fall due as time passes.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(sleepMs / 5))
            }
        }
        // A web view loads the page its app asked for (the start's browser, StartJobs.browse).
        webViews().forEach { StartJobs.browse(it); shadowOf(Looper.getMainLooper()).idle() }
        // One that finished under another (the splash after it started the home) stops and is destroyed; the screen below
        // it is not brought to the front, and gets its result when it comes back there, as on a device.
        val covered = stack.take(stack.indexOfLast { !it.isFinishing && !it.isDestroyed }.coerceAtLeast(0)).filter { it.isFinishing || it.isDestroyed }
        covered.forEach { done -> stack.getOrNull(stack.indexOf(done) - 1)?.let { waiting[it] = done } }
        StartJobs.leave(takeOut { it in covered }, null)
        // The finished ones on top pause, the screen under them comes back to the front (stopped or paused under it, or by
        // a background step): it restarts and starts, gets the result of the one over it when it started that one for a
        // result, and resumes unless that result finishes it; then they stop and are destroyed, as on a device
        // (StartJobs.leave). A result that finishes it goes down in turn (a picker's picker), once a screen it started is up.
        do {
            val at = stack.indexOfLast { !it.isFinishing && !it.isDestroyed }
            val ended = stack.drop(at + 1)
            val under = stack.getOrNull(at)
            StartJobs.leave(takeOut { it in ended }, under?.let { controllers.getValue(it) }, listOfNotNull(under?.let { waiting.remove(it) }, ended.firstOrNull()))
        } while (stack.lastOrNull()?.isFinishing == true && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null)
        // A screen started meanwhile (by a result handed down, or by one that finished) comes up in this step, as on a device.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) settle()
    }

    /** The screens of the stack that [ends] picks, taken out of it: their controllers, for StartJobs.leave. */
    private fun takeOut(ends: (Activity) -> Boolean) = stack.filter(ends).map { controllers.remove(it)!! }.also { stack.removeAll(ends) }

    private fun launch(intent: Intent) {
        // The screen it starts over pauses, and stops when the new one covers it (StartJobs.setUp), as on a device.
        val under = stack.lastOrNull { !it.isFinishing }?.let { controllers[it] }
        // A start into a cleared task (NEW_TASK with CLEAR_TASK) ends every screen before it, as on a device.
        val cleared = if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) { stack.forEach { it.finish() }; takeOut { true } } else emptyList()
        val controller = StartJobs.setUp(intent, under)
        StartJobs.leave(cleared, null)
        stack += controller.get()
        controllers[controller.get()] = controller
    }

    private fun report(step: String) {
        val activity = stack.lastOrNull { !it.isFinishing } ?: run { println("== $step: no Activity left"); return }
        val root = activity.window.decorView
        StartJobs.draw(activity)
        val texts = StartJobs.allViews(root).filter { it.isShown && it is TextView && !it.text.isNullOrBlank() }
            .map { (it as TextView).text.toString() } + nodes().flatMap { texts(it) } +
            // A web view's page (loaded from a string) as the text it shows, tags left out.
            StartJobs.allViews(root).filter { it.isShown && it is android.webkit.WebView }.mapNotNull { shadowOf(it as android.webkit.WebView).lastLoadDataWithBaseURL?.data }
                .map { "[web] " + it.replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim() }
        val file = File(out, "%02d.png".format(shot++))
        // What a person sees: the Activity's window and the dialogs, sheets and popups over it.
        val bitmap = StartJobs.picture(activity)
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        println("== $step -> ${activity.javaClass.simpleName} (${file.path})")
        texts.distinct().forEach { println("   $it") }
        // The app's own messages (a Toast, a dialog) stand outside the Activity's window.
        dropDowns().flatMap { StartJobs.allViews(it) }.filter { it is TextView && !it.text.isNullOrBlank() }.forEach { println("   [list] ${(it as TextView).text}") }
        if (ShadowToast.shownToastCount() > toasts) println("   [toast] ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        dialog()?.window?.let { w ->
            StartJobs.allViews(w.decorView).filter { it.isShown && it is TextView && !it.text.isNullOrBlank() }
                .forEach { println("   [dialog] ${(it as TextView).text}") }
        }
    }

    private var toasts = 0
}
