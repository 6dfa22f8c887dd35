package audio.session

/**
 * A contract with a single start action and a single stop action.
 */
interface AudioSessionController {

    fun start()

    fun stop()
}
