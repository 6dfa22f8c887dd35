package app.melbevex

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack

/**
 * Returns null when the camera lookup finds nothing or its track is not a VideoTrack.
 */
fun Participant.findCameraTrack(): VideoTrack? {
    return getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack
}
