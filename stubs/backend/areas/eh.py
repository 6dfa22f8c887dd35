# Area eh (booking, video consultations): a call-back from the doctor on duty; the events a video call's client logs.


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


def h_duty_doctor_request(s, pid, b, q, m):
    # The doctor on duty calls the patient back on the account's phone; one open request a patient.
    calls = getattr(s, "duty_calls", None)
    if calls is None:
        calls = s.duty_calls = {}
    phone = s.patients[pid].get("phone")
    if not phone:
        raise ApiError(400, "dralazo.no_phone", "Add a phone number for the doctor to call you back")
    if pid in calls:
        raise ApiError(400, "dralazo.already_requested", "The doctor on duty will call you back soon")
    calls[pid] = {"phone": phone, "at": time.time()}
    return 200, None


ROUTES += [
    ("POST", r"api/v2/dralazo/requests", h_duty_doctor_request, True),
    ("POST", r"api/v2/videochats/(\d+)/logs", h_video_log, True),
]
