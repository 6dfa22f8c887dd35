# Area eh (booking, video consultations): the events a video call's client logs against its session.


def h_video_log(s, pid, b, q, m):
    # One event of a call (connecting, connected, media on/off, stop) logged against the patient's own session.
    sid = int(m.group(1))
    own = [v for eid, v in _video_sessions(s).items() if v["id"] == sid and s.events[eid]["patientId"] == pid]
    if not own:
        raise ApiError(404, "videochat.not_found", "No such video session")
    if not isinstance(b, dict) or not b:
        raise ApiError(400, "request.invalid", "Empty log message")
    own[0].setdefault("logs", []).append(b)
    return 200, None


ROUTES += [
    ("POST", r"api/v2/videochats/(\d+)/logs", h_video_log, True),
]
