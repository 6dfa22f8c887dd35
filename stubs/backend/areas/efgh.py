# Area efgh (booking, appointments, chats, video consultations): the booking's branch tags, the video session of an event.
import hmac



def _video_sessions(s):
    if getattr(s, "video_sessions", None) is None:
        s.video_sessions = {}  # event id -> the session made for it
    return s.video_sessions


def _b64url(raw):
    return base64.urlsafe_b64encode(raw).rstrip(b"=").decode()


def h_video_session(s, pid, b, q, m):
    # An online consultation's session: made once per event, on the provider that the event names.
    e = _own_event(s, pid, m)
    if _event_type(e) != "video":
        raise ApiError(400, "videochat.not_available", "This event is not a video consultation")
    if e.get("cancelled") or _event_ended(e):
        raise ApiError(400, "videochat.finished", "The consultation is over or cancelled")
    sessions = _video_sessions(s)
    if e["id"] not in sessions:
        sid, room, secret = len(sessions) + 1, "event-%d" % e["id"], secrets.token_hex(8)
        if e.get("videoProvider") == "livekit":
            doctor = s.doctors[e["doctorId"]]
            claims = {"sub": "patient-%d" % pid, "name": s.patients[pid]["name"], "exp": int(time.time()) + 3600,
                      "video": {"room": room, "roomJoin": True}}
            head = _b64url(json.dumps({"alg": "HS256", "typ": "JWT"}).encode()) + "." + \
                _b64url(json.dumps(claims).encode())
            sig = _b64url(hmac.new(secret.encode(), head.encode(), hashlib.sha256).digest())
            sessions[e["id"]] = {"id": sid, "liveKit": {
                "token": head + "." + sig, "displayName": "%s %s" % (doctor["surname"], doctor["name"]),
                "serverUrl": s.base_url.replace("http", "ws", 1) + "livekit", "doctorId": doctor["id"]}}
        else:
            sessions[e["id"]] = {"id": sid, "melbevex": {
                "application_name": "clinic-video", "video_conference_name": room,
                "login": "patient-%d" % pid, "password": secret}}
    return 200, sessions[e["id"]]


def h_doctor_search_tags(s, pid, b, q, m):
    # The booking's branch tags: one a clinic that works with us (its address; not one a patient entered himself), of the
    # clinic asked for or of all, matching the search.
    clinic, text = _int_q(q, "clinic"), (q.get("search") or [""])[0].strip().lower()
    return 200, [{"title": c.get("address") or c["name"], "name": "branch-%d" % c["id"]} for c in s.clinics.values()
                 if (clinic is None or c["id"] == clinic) and c.get("isWorkWithUs", True)
                 and text in (c.get("address") or c["name"]).lower()]


ROUTES += [
    ("GET", r"api/v2/doctor-search/tags", h_doctor_search_tags, True),
    ("GET", r"api/v2/videochats/by-event/(\d+)", h_video_session, True),
]
