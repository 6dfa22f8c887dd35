package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
 * -Dstart.steps (one a line): `tap TEXT`, `tap #id`, `type #id TEXT` (or `type TEXT` into the focused field),
 * `back`, `wait [ms]`. After each step it prints the texts on screen and writes a PNG into -Dstart.out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    private val out = File(System.getProperty("start.out") ?: "run-out").apply { mkdirs() }
    private val stack = ArrayList<Activity>()
    private var shot = 0

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val launch = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(context, it) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher Activity")
        StartJobs.providers()
        start(launch)
        report("start")
        val steps = System.getProperty("start.steps").orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            play(step)
            report(step)
        }
    }

    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack += Robolectric.buildActivity(cls, intent).setup().get()
        settle()
    }

    private val current get() = stack.last { !it.isFinishing }

    private fun play(step: String) {
        val (verb, rest) = step.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "tap" -> tap(rest)
            "type" -> type(rest)
            "back" -> (current as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: current.onBackPressed()
            "wait" -> repeat(((rest.toLongOrNull() ?: 1000L) / 100).toInt().coerceAtLeast(1)) { settle(100) }
            else -> error("unknown step: $step")
        }
        settle()
    }

    private fun tap(target: String) {
        var view = find(target)
        if (view != null) {
            // A touch on a view that takes no clicks goes to the clickable view around it (a list row).
            while (!view!!.isClickable && view.parent is View) view = view.parent as View
            view.performClick()
            return
        }
        val node = nodes().firstOrNull { texts(it).any { t -> t == target } }
            ?: nodes().firstOrNull { texts(it).any { t -> t.contains(target) } }
            ?: error("nothing on screen shows \"$target\"")
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        (clickable ?: error("\"$target\" is not clickable")).config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun type(args: String) {
        val (target, typed) = if (args.startsWith("#")) args.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        else "" to args
        // `{code:PHONE}` stands for the last one-time code the backend replacement issued for PHONE.
        val text = Regex("""\{code:(\w+)\}""").replace(typed) {
            java.net.URL(System.getProperty("app.host") + "_test/last-code?phone=" + it.groupValues[1]).readText()
                .let { body -> Regex(""""code":\s*"(\w+)"""").find(body)!!.groupValues[1] }
        }
        val view = if (target.isEmpty()) current.currentFocus else find(target)
        if (view is EditText) {
            view.requestFocus()
            view.setText(text)
            return
        }
        val node = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && (target.isEmpty() || texts(it).any { t -> t == target.removePrefix("#") }) }
            ?: error("no field to type into")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun find(target: String): View? {
        // A showing dialog is on top of the Activity: look there first.
        val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: current.window.decorView
        if (target.startsWith("#")) {
            val name = target.substring(1)
            val id = if (name.startsWith("android:")) current.resources.getIdentifier(name.substring(8), "id", "android")
            else current.resources.getIdentifier(name, "id", current.packageName)
            return if (id != 0) root.findViewById(id) else null
        }
        return views(root).firstOrNull { it is TextView && it.isShown && it.text?.toString() == target }
    }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun nodes(): List<SemanticsNode> = views(current.window.decorView).filterIsInstance<ViewRootForTest>()
        .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun settle(sleepMs: Long = 0) {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null && next.component != null) {
                stack += Robolectric.buildActivity(
                    Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
                ).setup().get()
            }
            if (sleepMs > 0) {
                Thread.sleep(sleepMs / 5)
                // The paused looper's clock moves only when told to: posted delays fall due as time passes.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(sleepMs / 5))
            }
        }
        // An Activity that finished hands its result to the one below it, when that one started it for a result.
        stack.filter { it.isFinishing && !it.isDestroyed }.forEach { done ->
            val below = stack.getOrNull(stack.indexOf(done) - 1) ?: return@forEach
            try {
                shadowOf(below).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            } catch (e: RuntimeException) {
                if (e.message?.startsWith("No intent matches") != true) throw e
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        stack.removeAll { it.isFinishing || it.isDestroyed }
    }

    private fun report(step: String) {
        val activity = stack.lastOrNull { !it.isFinishing } ?: run { println("== $step: no Activity left"); return }
        val root = activity.window.decorView
        val texts = views(root).filter { it.isShown && it is TextView && !it.text.isNullOrBlank() }
            .map { (it as TextView).text.toString() } + nodes().flatMap { texts(it) }
        val file = File(out, "%02d.png".format(shot++))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $step -> ${activity.javaClass.simpleName} (${file.path})")
        texts.distinct().forEach { println("   $it") }
        // The app's own messages (a Toast, a dialog) stand outside the Activity's window.
        if (ShadowToast.shownToastCount() > toasts) println("   [toast] ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.let { w ->
            views(w.decorView).filter { it.isShown && it is TextView && !it.text.isNullOrBlank() }
                .forEach { println("   [dialog] ${(it as TextView).text}") }
        }
    }

    private var toasts = 0
}
