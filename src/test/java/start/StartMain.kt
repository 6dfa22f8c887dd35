package start

import java.io.File
import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start command's entry (run.sh): starts the backend replacement of stubs/backend on this machine,
 * points the app's host setting (-Dapp.host, -Dapp.hostSocket) at it, and plays the steps given as arguments
 * (one argument a step) through AppStart.
 */
object StartMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val backend = Backend.start()
        System.setProperty("app.host", backend.url)
        System.setProperty("app.hostSocket", backend.socketUrl)
        System.setProperty("start.steps", args.joinToString("\n"))
        val result = JUnitCore().run(AppStart::class.java)
        backend.stop()
        result.failures.forEach { println("FAILED: ${it.message}\n${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** The backend replacement (stubs/backend/server.py) as a process of this machine, on a free port. */
class Backend private constructor(private val process: Process, port: Int) {
    val url = "http://127.0.0.1:$port/"
    val socketUrl = "ws://127.0.0.1:$port/ws"

    init {
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    }

    fun stop() = process.destroy()

    companion object {
        fun start(): Backend {
            val root = generateSequence(File("").absoluteFile) { it.parentFile }
                .first { File(it, "stubs/backend/server.py").exists() }
            val process = ProcessBuilder("python3", File(root, "stubs/backend/server.py").path, "--port", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start()
            val line = process.inputStream.bufferedReader().readLine() ?: error("the backend did not start")
            return Backend(process, line.substringAfter("listening on ").trim().toInt())
        }
    }
}
