# Area eh (booking, video consultations): a call-back from the doctor on duty; the events a video call's client logs;
# a doctor's house call (the clinics that send a doctor home, their specialities, the requests).

import zlib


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


def _clinic_logo(s, c):
    # The clinic's logo (a plain placeholder: one solid square, made once and served at files/<id>).
    if c.get("logoFileId") not in s.files:
        w, rows = 48, b"".join(b"\x00" + b"\x2e\x7d\x32" * 48 for _ in range(48))
        chunk = lambda kind, data: struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
        png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, w, 8, 2, 0, 0, 0)) \
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b"")
        c["logoFileId"] = max(s.files, default=0) + 1
        s.files[c["logoFileId"]] = {"owner": None, "target": "clinic", "filename": "logo.png", "type": "image/png", "data": png}
    return s.file_json(c["logoFileId"])


def _house_call_clinic(s, cid):
    c = s.clinics.get(cid)
    if c is None or not c.get("isEnabledDraneLioDoctor"):
        raise ApiError(404, "clinic.not_found", "This clinic makes no house calls", {"clinic": ["Not found"]})
    return c


def h_house_call_clinics(s, pid, b, q, m):
    # The clinics that send a doctor home (only the patient's own with forceMy), by name.
    text, mine = (q.get("search") or [""])[0].lower(), s.patients[pid].get("clinicIds") or []
    only_my = (q.get("forceMy") or ["false"])[0] == "true"
    items = [c for c in s.clinics.values() if c.get("isEnabledDraneLioDoctor") and text in c["name"].lower()
             and (not only_my or c["id"] in mine)]
    return 200, [{"clinic": dict(s.clinic_json(c, pid), isEnabledDraneLioDoctor=True, image=_clinic_logo(s, c)), "isMy": c["id"] in mine}
                 for c in page(items, q)]


def h_house_call_specializations(s, pid, b, q, m):
    c = _house_call_clinic(s, int(m.group(1)))
    return 200, {"specializations": [s.specializations[x] for x in c.get("specializationIds", [])]}


HOUSE_CALL_SYMPTOMS = {"fever", "muscle_pain", "sore_throat", "labored_breathing", "snuffle", "cough", "nausea"}


def h_house_call_request(s, pid, b, q, m):
    # A doctor of the clinic comes to the address for the speciality asked; the clinic gets the request.
    c = _house_call_clinic(s, int(b.get("clinic") or 0))
    errors = {}
    if not str(b.get("address") or "").strip():
        errors["address"] = ["This value should not be blank."]
    if b.get("doctorSpecialization") not in c.get("specializationIds", []):
        errors["specialization"] = ["Choose a speciality the clinic sends home"]
    if errors:
        raise ApiError(400, "request.invalid", "Check the request", errors)
    symptoms = b.get("symptoms") or []
    if not set(symptoms) <= HOUSE_CALL_SYMPTOMS:
        raise ApiError(400, "request.invalid", "Unknown symptom", {"symptoms": ["Unknown symptom"]})
    calls = getattr(s, "house_calls", None)
    if calls is None:
        calls = s.house_calls = []
    calls.append(dict({k: b.get(k) for k in ("doctorSpecialization", "address", "building", "flat", "comment")},
                      id=len(calls) + 1, patientId=pid, clinicId=c["id"], symptoms=symptoms, at=time.time()))
    return 200, None


ROUTES += [
    ("POST", r"api/v2/dralazo/requests", h_duty_doctor_request, True),
    ("POST", r"api/v2/videochats/(\d+)/logs", h_video_log, True),
    ("GET", r"api/v2/clinics/drane-lio", h_house_call_clinics, True),
    ("GET", r"api/v2/clinics/(\d+)/second-opinion", h_house_call_specializations, True),
    ("POST", r"api/v2/second-opinion/requests", h_house_call_request, True),
]
