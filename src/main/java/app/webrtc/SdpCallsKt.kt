/*
 * Suspending wrappers over the PeerConnection SDP calls. Each one creates an SdpResultObserver,
 * starts the callback-based call with it as observer, and awaits its result as an Outcome with a
 * String second type. The create calls yield a SessionDescription, and the set calls yield Unit.
 */
package app.webrtc

import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import result.Outcome

suspend fun PeerConnection.createOffer(mediaConstrains: MediaConstraints): Outcome<SessionDescription, String> {
  return SdpResultObserver()
    .apply {
      // Inside apply, this is the observer, and the two-argument member call is invoked rather
      // than this one-argument extension.
      createOffer(this, mediaConstrains)
    }
    .awaitSessionDescription()
}

suspend fun PeerConnection.createAnswer(mediaConstrains: MediaConstraints): Outcome<SessionDescription, String> {
  return SdpResultObserver()
    .apply {
      createAnswer(this, mediaConstrains)
    }
    .awaitSessionDescription()
}

suspend fun PeerConnection.setRemoteDescription(description: SessionDescription): Outcome<Unit, String> {
  return SdpResultObserver()
    .apply {
      setRemoteDescription(this, description)
    }
    .awaitUnit()
}

suspend fun PeerConnection.setLocalDescription(description: SessionDescription): Outcome<Unit, String> {
    return SdpResultObserver()
      .apply {
        setLocalDescription(this, description)
      }
      .awaitUnit()
}
