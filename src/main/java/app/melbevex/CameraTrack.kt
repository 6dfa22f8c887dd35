package app.melbevex

import io.livekit.android.room.participant.Participant as j_2
import io.livekit.android.room.track.Track as q_2
import io.livekit.android.room.track.VideoTrack as y_2

/**
 * Returns null when the camera lookup finds nothing or its track is not a y_2.
 */
fun j_2.findCameraTrack(): y_2? {
    return getTrackPublication(q_2.Source.CAMERA)?.track as? y_2
}
