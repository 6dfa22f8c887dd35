package app.melbevex

import xm.j_2
import ym.q_2
import ym.y_2

/**
 * Returns null when the camera lookup finds nothing or its track is not a y_2.
 */
fun j_2.findCameraTrack(): y_2? {
    return m(q_2.c_2.CAMERA)?.h() as? y_2
}
