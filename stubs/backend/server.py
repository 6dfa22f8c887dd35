#!/usr/bin/env python3
"""Stands in for the clinic network's patient backend (the REST API under api/v2/...,
the sign-in calls and the WebSocket at /ws) that the app talks to and that can't be had here.

Python 3 standard library only. State lives in memory, seeded from seed.json beside this file;
every answer is computed from that state and from what the request sends.

    python3 stubs/backend/server.py --port 0      # prints "listening on <port>", serves 127.0.0.1

Sign-in codes are printed to stderr and exposed (for tests and the start command only) at
GET /_test/last-code?phone=<digits>.
"""
import argparse, base64, datetime, glob, hashlib, json, math, os, random, re, secrets, struct, sys, threading, time, zoneinfo
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

LOCK = threading.RLock()
WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
SOCKETS = {}  # patient id -> the registered WebSocket connections of that patient


def push(pid, event, data=None):
    """Tells the patient's open sockets what changed (the app reloads on these events)."""
    for conn in list(SOCKETS.get(pid, ())):
        try:
            conn.ws_send(json.dumps({"event": event, "data": data or {}}))
        except OSError:
            SOCKETS[pid].discard(conn)


class ApiError(Exception):
    def __init__(self, status, error, message, properties=None):
        super().__init__(message)
        # "properties" maps a field to its messages; "*" holds the message for the whole request.
        self.status = status
        self.body = {"error": error, "message": message, "properties": properties or {"*": [message]}}


class State:
    def __init__(self, seed):
        self.customization = seed["customization"]
        self.cities = {c["id"]: c for c in seed["cities"]}
        self.countries = seed.get("countries", [])
        self.specializations = {s["id"]: s for s in seed["specializations"]}
        self.clinics = {c["id"]: c for c in seed["clinics"]}
        self.doctors = {d["id"]: d for d in seed["doctors"]}
        self.patients = {p["id"]: dict({"activated": True}, **p) for p in seed["patients"]}
        self.terms = seed.get("terms", {"id": 1, "text": "Terms of use of the patient app."})
        self.tokens = {}        # token -> patient id
        self.codes = {}         # login -> {"code", "purpose", "expires"}
        self.last_codes = {}    # login -> the last code issued, for /_test/last-code
        self.favorites = {}     # patient id -> {"clinics": set(), "doctors": set()}
        self.push_tokens = {}   # patient id -> {identifier: token}
        self.accepted_terms = {}  # patient id -> set of term ids
        now = time.time()
        # Events are seeded relative to the start ("startInMinutes"), so they stay upcoming or current.
        self.events = {e["id"]: dict(e, start=now + 60 * e.pop("startInMinutes", 0)) for e in seed.get("events", [])}
        self.feed = {f["id"]: dict(f, hidden=False) for f in seed.get("feed", [])}
        self.stories = {x["id"]: x for x in seed.get("stories", [])}
        self.watched_stories = {}  # patient id -> set of story ids
        self.campaigns = {x["id"]: x for x in seed.get("campaigns", [])}  # clinics' marketing campaigns
        self.read_campaigns = {}  # patient id -> set of campaign ids opened
        self.invoices = {i["id"]: i for i in seed.get("invoices", [])}
        # An invoice seeded with "paidOnDayOfMonth" was paid that day of the current month (the cash flow opens on it).
        for i in self.invoices.values():
            if "paidOnDayOfMonth" in i:
                day = datetime.date.today().replace(day=i.pop("paidOnDayOfMonth")).isoformat()
                i["createdAt"], i["paidAt"] = day + "T09:00:00+03:00", day + "T09:30:00+03:00"
        self.programs = {x["id"]: x for x in seed.get("insurancePrograms", [])}
        self.loyalty = {x["patientId"]: x for x in seed.get("loyalty", [])}
        self.queue = {x["patientId"]: x for x in seed.get("queue", [])}  # places in the doctor-on-duty queue
        self.home_widgets = seed.get("homeWidgets", {})  # widget types of the home tab, per group
        self.notify = {}        # patient id -> {category + channel: bool}
        self.relations = {r["id"]: r for r in seed.get("familyRelations", [])}  # who sees which profile
        self.callbacks = []     # call-back requests: {"patientId", "clinicId", "doctorId", "callbackAt"}
        self.clinic_calls = {}  # clinic id -> times patients rang it from the app
        self.files = {}         # file id -> {"owner", "target", "filename", "type", "data"}
        self.edits = {}         # patient id -> {"field", "value", "step"}: a phone or e-mail change under way
        self.muted = {}         # patient id -> {"doctors": set(), "clinics": set()} whose messages are off
        self.doctor_access = {(a["patientId"], a["doctorId"]): a for a in seed.get("doctorAccess", [])}
        self.rooms = {r["id"]: dict(r, archived=False, blocked=False, notify=True) for r in seed.get("chatRooms", [])}
        self.messages = {x["id"]: dict(x, createdAt=now - 60 * x.pop("minutesAgo", 0)) for x in seed.get("chatMessages", [])}
        self.readings = {x["id"]: dict(x, madeAt=now - 3600 * x.pop("hoursAgo", 0)) for x in seed.get("monitoring", [])}
        self.services = {x["id"]: x for x in seed.get("services", [])}  # what a clinic's doctors of a speciality offer
        self.appointment_requests = []  # requests for a call back about a visit with no free time picked
        self.records = {x["id"]: dict(x, madeAt=now - 86400 * x.pop("daysAgo", 0)) for x in seed.get("medicalRecords", [])}
        self.medicaments = {x["id"]: x for x in seed.get("medicaments", [])}  # the drug reference for suggestions
        self.medicines = {x["id"]: dict(x, madeAt=now - 86400 * x.pop("daysAgo", 0)) for x in seed.get("medicines", [])}
        self.reviews = []       # {"patientId", "kind", "doctorId" and/or "clinicId", marks, "isRecommend", "comment"}
        self.certificates = {x["number"]: x for x in seed.get("insuranceCertificates", [])}  # issued, not yet connected
        self.loyalty_programs = {x["id"]: x for x in seed.get("loyaltyPrograms", [])}  # clinic groups' bonus programmes
        self.link_codes = {}    # patient id -> {"code", "expires"}: the code a clinic's staff enters to link the patient
        self.likes = {}         # (patient id, "story" or "news", id) -> True (liked) / False (disliked)
        self.shop = seed.get("analyzesShop", {})  # the lab shop: analyses, their categories, body systems, diseases
        self.orders = {x["id"]: dict(x, createdAt=now - 86400 * x.pop("daysAgo", 0)) for x in seed.get("labOrders", [])}  # analyses order id -> the order
        self.lab_hours = seed.get("labHours", [])  # when a clinic takes samples: {"clinicId", "days", "from", "to"}
        self.site_visits = {}   # clinic id -> times patients opened its site from the app
        self.insurer_skipped = set()  # patients who put off connecting their insurer's programme
        self.cards = {c["id"]: dict(c) for c in seed.get("savedCards", [])}  # payment cards the card provider saved earlier
        self.clinic_messages = {x["id"]: dict(x, at=now - 3600 * x.pop("hoursAgo", 0)) for x in seed.get("clinicMessages", [])}
        self.clinic_messages_read = {}  # patient id -> the last clinic message read
        self.clinic_programs = {x["id"]: x for x in seed.get("clinicPrograms", [])}  # online-doctor programmes
        self.program_certs = {}  # certificate id -> {"patientId", "programId", "number", "termsAccepted"}
        self.mkb = {d["id"]: d for d in seed.get("diseaseClassification", [])}
        self.analysis_schemes = {x["id"]: x for x in seed.get("analysisSchemes", [])}  # the indicators of common analyses
        self.clinic_notify = {}  # (patient id, clinic id) -> {"enabled", "rejectedTo"}: the clinic's campaigns
        self.clinic_groups = {g["id"]: g for g in seed.get("clinicGroups", [])}
        self.issues = {}        # help-desk issue id -> the issue with its replies
        for x in seed.get("helpDeskIssues", []):
            replies = {r["id"]: dict(r, createdAt=now - 60 * r.pop("minutesAgo", 0)) for r in x.pop("replies", [])}
            self.issues[x["id"]] = dict(x, createdAt=now - 60 * x.pop("minutesAgo", 0), replies=replies)

    # ---- helpers -------------------------------------------------------------------------
    @staticmethod
    def norm_login(login):
        login = (login or "").strip()
        if "@" in login:
            return login.lower()
        return re.sub(r"\D", "", login)

    def find_patient(self, login):
        for p in self.patients.values():
            if login and (str(p.get("phone") or "") == login or (p.get("email") or "").lower() == login):
                return p
        return None

    # The screen that reads a code takes it at its length: the phone and e-mail changes' screens at 5 digits (the lab
    # checkout's e-mail confirmation sends at 5; Security's e-mail screen sends what is typed), the others at 4.
    CODE_LENGTHS = {"change-phone": 5, "change-email": 5}

    def issue_code(self, login, purpose):
        n = self.CODE_LENGTHS.get(purpose, 4)
        code = "%0*d" % (n, random.randrange(10 ** n))
        self.codes[login] = {"code": code, "purpose": purpose, "expires": time.time() + 600}
        self.last_codes[login] = {"phone": login, "code": code, "purpose": purpose}
        print("code for %s (%s): %s" % (login, purpose, code), file=sys.stderr, flush=True)
        return code

    def take_code(self, login, code, purpose):
        entry = self.codes.get(login)
        if not entry or entry["purpose"] != purpose or entry["expires"] < time.time():
            raise ApiError(422, "code.expired", "No valid code was requested", {"code": ["Request a new code"]})
        if str(code).strip() != entry["code"]:
            raise ApiError(422, "code.invalid", "The code is wrong", {"code": ["Wrong code"]})
        del self.codes[login]

    def new_token(self, pid):
        token = secrets.token_hex(20)
        self.tokens[token] = pid
        return token

    def city_json(self, cid):
        return self.cities.get(cid)

    def patient_json(self, p):
        out = {k: p.get(k) for k in ("id", "name", "surname", "patronymic", "sex", "birthday", "email", "phone",
                                     "dmsName", "dmsNumber", "omsName", "omsNumber", "barCode",
                                     "bloodType", "rhFactor", "taxIdentificationNumber", "freezeAfterMonths")}
        out.update({"photo": self.file_json(p["photoId"]) if p.get("photoId") in self.files else None,
                    "city": self.city_json(p.get("cityId")), "twoFactorAuth": bool(p.get("twoFactorAuth")),
                    "isFrozen": bool(p.get("frozen")), "isForcedPasswordChange": bool(p.get("forcedPasswordChange")),
                    "isPhoneVerified": p.get("phone") is not None and p["activated"],
                    "isEmailVerified": bool(p.get("email")) and p["activated"],
                    "isProfileVerifiedByPatient": bool(p.get("name") and p.get("surname"))})
        return out

    def auth_json(self, p, token, registration=False):
        return {"user": self.patient_json(p), "token": token, "is_two_factor_required": False,
                "is_registration": registration, "is_password_required": False,
                "login": str(p.get("phone") or p.get("email") or "")}

    def file_json(self, fid):
        f = self.files[fid]
        url = "files/%d" % fid  # relative: the app puts its host in front (thumbUri, originalUri)
        return {"id": fid, "type": "image" if f["type"].startswith("image/") else "file", "userFileName": f["filename"],
                "original": url, "thumb": url, "previewName": f["filename"]}

    def clinic_json(self, c, pid=None):
        fav = pid is not None and c["id"] in self.favorites.get(pid, {}).get("clinics", set())
        chans = {ch for d in self.doctors.values() if c["id"] in d["clinicIds"] for ch in d.get("channels", [])}
        return {"id": c["id"], "name": c["name"], "site": c.get("site"), "phone": c.get("phone"),
                "workDays": c.get("workDays"), "isFavorite": fav, "status": c.get("status", "approved"),
                "subways": [], "userRelations": None,
                # where it is: its city, address and coordinates (the programme's clinic, the covered clinics' list and
                # the new booking flow read them)
                "location": {"id": c["id"], "hash": "clinic-%d" % c["id"], "subways": [], "city": self.city_json(c.get("cityId")),
                             "address": c.get("address"), "latitude": c.get("latitude"), "longitude": c.get("longitude")},
                "doctorsCount": sum(1 for d in self.doctors.values() if c["id"] in d["clinicIds"]),
                "directions": [self.specializations[s] for s in c.get("specializationIds", [])],
                # booking flags: the channels its doctors take; a clinic with services books cabinet visits
                **{"isAppointment%sEnabled" % k: ch in chans for k, ch in
                   (("DoctorVisit", "visit"), ("Video", "video"), ("Chat", "chat"))},
                "isAppointmentCabinetVisitEnabled": any(v.get("clinicId") == c["id"] for v in self.services.values()),
                "isOpinionEnabled": bool(c.get("isOpinionEnabled")), "isAllowCallback": True, "isAllowAppointment": bool(chans)}

    def doctor_json(self, d, pid=None):
        fav = pid is not None and d["id"] in self.favorites.get(pid, {}).get("doctors", set())
        return {"id": d["id"], "name": d["name"], "surname": d["surname"], "patronymic": d.get("patronymic"),
                "sex": d.get("sex"), "doctorVisitPrice": d.get("doctorVisitPrice"), "isOnline": d.get("isOnline"),
                "isFavorite": fav, "isAppointmentAllowed": bool(d["clinicIds"]),
                "clinics": [self.clinic_json(self.clinics[c], pid) for c in d["clinicIds"]],
                "specializations": [self.specializations[s] for s in d["specializationIds"]]}


def page(items, q):
    offset = int(q.get("offset", ["0"])[0] or 0)
    limit = int(q.get("limit", ["20"])[0] or 20)
    if offset < 0 or limit < 1:
        raise ApiError(400, "request.invalid", "Bad paging", {"limit": ["Must be positive"]})
    return items[offset:offset + limit]


def multipart(raw, ctype):
    """Form fields as text; a file part as {"filename", "type", "data"}."""
    boundary = re.search(r'boundary="?([^";]+)"?', ctype)
    if not boundary:
        raise ApiError(400, "request.invalid", "No multipart boundary")
    out = {}
    for part in raw.split(b"--" + boundary.group(1).encode())[1:-1]:
        head, _, data = part[2:].partition(b"\r\n\r\n")
        head = head.decode("utf-8", "replace")
        name, filename = re.search(r'[; ]name="([^"]*)"', head), re.search(r'filename="?([^"\r\n;]*)', head)
        ctype_part = re.search(r"(?i)content-type:\s*(\S+)", head)
        if name:
            out[name.group(1)] = {"filename": filename.group(1), "data": data[:-2],
                                  "type": ctype_part.group(1) if ctype_part else "application/octet-stream"} \
                if filename else data[:-2].decode("utf-8", "replace")
    return out


def need(body, *names):
    missing = {n: ["This value should not be blank."] for n in names if not str(body.get(n) or "").strip()}
    if missing:
        raise ApiError(400, "request.invalid", "Required fields are missing", missing)


# ---- handlers: (state, pid, body, query, match) -> (status, json or None) ---------------------
def h_config(s, pid, b, q, m):
    return 200, s.customization


def h_version(s, pid, b, q, m):
    need_code = int(s.customization.get("minVersionCode") or 0)
    have = int((q.get("versionCode") or [str(need_code)])[0])
    return 200, {"status": "compatible" if have >= need_code else "deprecated"}


def h_login_actions(s, pid, b, q, m):
    need(b, "login")
    p = s.find_patient(s.norm_login(b["login"]))
    has_password = bool(p and p.get("password"))
    return 200, {"isNextStepRegistration": p is None, "isNextStepLogin": has_password,
                 "isNextStepResetPassword": p is not None and not has_password}


def h_password_reset(s, pid, b, q, m):
    need(b, "login")
    login = s.norm_login(b["login"])
    if not s.find_patient(login):
        raise ApiError(404, "user.not_found", "No account with this login", {"login": ["Not found"]})
    s.issue_code(login, "reset")
    return 200, None


def h_password_reset_confirm(s, pid, b, q, m):
    need(b, "login", "code")
    login = s.norm_login(b["login"])
    p = s.find_patient(login)
    if not p:
        raise ApiError(404, "user.not_found", "No account with this login", {"login": ["Not found"]})
    s.take_code(login, b["code"], "reset")
    p["activated"] = True
    return 200, s.auth_json(p, s.new_token(p["id"]))


def h_login(s, pid, b, q, m):
    need(b, "login", "password")
    p = s.find_patient(s.norm_login(b["login"]))
    if not p or not p.get("password") or p["password"] != b["password"]:
        raise ApiError(400, "user.bad_credentials", "Wrong login or password", {"password": ["Wrong login or password"]})
    return 200, s.auth_json(p, s.new_token(p["id"]))


def h_register(s, pid, b, q, m):
    need(b, "login")
    login = s.norm_login(b["login"])
    if s.find_patient(login):
        field = "email" if "@" in login else "phone"
        raise ApiError(400, "user.%s_already_used" % field, "This login is already used", {field: ["Already used"]})
    if "@" not in login and not 10 <= len(login) <= 15:
        raise ApiError(400, "request.invalid", "Bad phone number", {"phone": ["Bad phone number"]})
    new_id = max(s.patients) + 1 if s.patients else 1
    p = {"id": new_id, "activated": False, "cityId": None,
         "phone": int(login) if "@" not in login else None, "email": login if "@" in login else None}
    s.patients[new_id] = p
    s.issue_code(login, "activate")
    return 200, s.auth_json(p, s.new_token(new_id), registration=True)


def _login_of(p):
    return str(p.get("phone")) if p.get("phone") else (p.get("email") or "")


def h_activate(s, pid, b, q, m):
    need(b, "code")
    p = s.patients[pid]
    s.take_code(_login_of(p), b["code"], "activate")
    p["activated"] = True
    return 200, None


def h_activate_resend(s, pid, b, q, m):
    p = s.patients[pid]
    if p["activated"]:
        raise ApiError(400, "user.already_activated", "The account is already active")
    s.issue_code(_login_of(p), "activate")
    return 200, None


def h_logout(s, pid, b, q, m):
    for t in [t for t, v in s.tokens.items() if v == pid and t == m.token]:
        del s.tokens[t]
    return 200, None


def h_telemed_request(s, pid, b, q, m):
    phone = b.get("phone") or {}
    login = s.norm_login(str(phone.get("prefix", "")) + str(phone.get("number", "")))
    if len(login) < 10:
        raise ApiError(400, "request.invalid", "Bad phone number", {"phone": ["Bad phone number"]})
    s.issue_code(login, "telemed")
    return 200, None


def h_telemed_confirm(s, pid, b, q, m):
    phone = b.get("phone") or {}
    login = s.norm_login(str(phone.get("prefix", "")) + str(phone.get("number", "")))
    s.take_code(login, b.get("confirmationCode"), "telemed")
    p = s.find_patient(login)
    if p is None:
        new_id = max(s.patients) + 1 if s.patients else 1
        p = s.patients[new_id] = {"id": new_id, "activated": True, "phone": int(login), "cityId": None}
    return 200, {"token": s.new_token(p["id"]), "user": s.patient_json(p)}


def h_me(s, pid, b, q, m):
    return 200, s.patient_json(s.patients[pid])


def h_me_update(s, pid, b, q, m):
    p = s.patients[pid]
    errors = {}
    if "birthday" in b and b["birthday"] and not re.match(r"^\d{4}-\d{2}-\d{2}", str(b["birthday"])):
        errors["birthday"] = ["Use YYYY-MM-DD"]
    if "sex" in b and b["sex"] not in (None, 0, 1, 2):
        errors["sex"] = ["Unknown value"]
    if errors:
        raise ApiError(400, "request.invalid", "Some fields are wrong", errors)
    for k in ("name", "surname", "patronymic", "sex", "birthday", "dmsName", "dmsNumber", "omsName", "omsNumber",
              "bloodType", "rhFactor", "taxIdentificationNumber"):
        if k in b:
            p[k] = b[k]
    if "photo" in b:
        fid = int(b["photo"]) if b["photo"] is not None else None
        if fid is not None and s.files.get(fid, {}).get("owner") != pid:
            raise ApiError(400, "request.invalid", "Unknown file", {"photo": ["Unknown file"]})
        p["photoId"] = fid
    if "city" in b or "cityId" in b:
        cid = b.get("cityId") or b.get("city")
        cid = cid.get("id") if isinstance(cid, dict) else cid
        if cid is not None and int(cid) not in s.cities:
            raise ApiError(400, "request.invalid", "Unknown city", {"city": ["Unknown city"]})
        p["cityId"] = int(cid) if cid is not None else None
    return 200, s.patient_json(p)


def h_terms_not_accepted(s, pid, b, q, m):
    if s.terms["id"] in s.accepted_terms.get(pid, set()):
        return 204, None
    return 200, s.terms


def h_terms_accept(s, pid, b, q, m):
    tid = int(b.get("termsId") or b.get("id") or 0)
    if tid != s.terms["id"]:
        raise ApiError(404, "terms.not_found", "No such terms")
    s.accepted_terms.setdefault(pid, set()).add(tid)
    return 200, None


def h_push_token(s, pid, b, q, m):
    need(b, "token")
    s.push_tokens.setdefault(pid, {})[b.get("identifier") or "default"] = b["token"]
    return 200, None


def zone_json(name):
    try:
        offset = int(datetime.datetime.now(zoneinfo.ZoneInfo(name)).utcoffset().total_seconds())
    except (zoneinfo.ZoneInfoNotFoundError, ValueError):
        raise ApiError(400, "request.invalid", "Unknown time zone", {"tzName": ["Unknown time zone"]})
    sign = "+" if offset >= 0 else "-"
    label = "UTC%s%02d:%02d" % (sign, abs(offset) // 3600, abs(offset) % 3600 // 60)
    return {"name": name, "localized_name": name.replace("_", " "), "current_utc_offset_label": label,
            "current_utc_offset_in_seconds": float(offset)}


def h_zone_auto(s, pid, b, q, m):
    need(b, "deviceTzName")
    p = s.patients[pid]
    zone = zone_json(b["deviceTzName"])
    if p.get("tzAuto", True):
        p["tzName"], p["tzAuto"] = b["deviceTzName"], True
    return 200, zone_json(p["tzName"]) if p.get("tzName") else zone


def h_zone_get(s, pid, b, q, m):
    p = s.patients[pid]
    return 200, {"timeZone": zone_json(p["tzName"]) if p.get("tzName") else None, "isAuto": p.get("tzAuto", True)}


def h_zone_set(s, pid, b, q, m):
    p = s.patients[pid]
    auto = bool(b.get("isAutoTimeZone"))
    # automatic turned off with no zone named: the zone in effect (the device's) stays
    name = b.get("deviceTzName") if auto else b.get("tzName") or p.get("tzName") or b.get("deviceTzName")
    if not name:
        raise ApiError(400, "request.invalid", "Name a time zone", {"tzName": ["This value should not be blank."]})
    zone_json(name)
    p["tzName"], p["tzAuto"] = name, auto
    return h_zone_get(s, pid, b, q, m)


def h_zones(s, pid, b, q, m):
    text = (q.get("search") or [""])[0].lower()
    names = sorted(n for n in zoneinfo.available_timezones() if "/" in n and text in n.lower())
    return 200, [zone_json(n) for n in page(names, q)]


def h_freeze(s, pid, b, q, m):
    # The account is frozen (or frozen until it is deleted) and every session of it ends.
    need(b, "type")
    if b["type"] not in ("freeze", "delete"):
        raise ApiError(400, "request.invalid", "Unknown freeze type", {"type": ["Unknown value"]})
    p = s.patients[pid]
    p.update(frozen=True, freezeType=b["type"], freezeReason=b.get("reason"))
    for t in [t for t, v in s.tokens.items() if v == pid]:
        del s.tokens[t]
    return 200, None


# ---- security: phone / e-mail change and removal by codes, two-factor sign-in, auto-freeze ---------
def _contact(s, field, value, pid=None):
    login = s.norm_login(value)
    if field == "email" and not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", login) or \
            field == "phone" and not 10 <= len(login) <= 15:
        raise ApiError(400, "request.invalid", "Bad %s" % field, {field: ["Bad %s" % field]})
    held = s.find_patient(login)
    if held and not (held["id"] == pid and not held["activated"]):  # the own, not yet confirmed one is confirmed again
        raise ApiError(400, "user.%s_already_used" % field, "This %s is already used" % field, {field: ["Already used"]})
    return login


def h_change_contact(s, pid, b, q, m):
    field = m.group(1)
    need(b, field)
    # The new contact is confirmed by a code sent to it (the screens take a code for the new one only).
    edit = s.edits[pid] = {"field": field, "value": _contact(s, field, b[field], pid), "step": "confirm_new"}
    s.issue_code(edit["value"], "change-" + field)
    return 200, {"requiredAction": edit["step"]}


def _edit_of(s, pid, field):
    edit = s.edits.get(pid)
    if not edit or edit["field"] != field:
        raise ApiError(400, "code.expired", "No %s change was requested" % field, {"code": ["Request a new code"]})
    return edit, edit["value"]


def h_confirm_contact(s, pid, b, q, m):
    field = m.group(1)
    need(b, "code")
    edit, target = _edit_of(s, pid, field)
    s.take_code(target, b["code"], "change-" + field)
    s.patients[pid][field] = int(edit["value"]) if field == "phone" else edit["value"]
    s.patients[pid]["activated"] = True
    del s.edits[pid]
    return 204, None


def h_resend_contact(s, pid, b, q, m):
    s.issue_code(_edit_of(s, pid, m.group(1))[1], "change-" + m.group(1))
    return 200, None


def h_delete_contact(s, pid, b, q, m):
    field, other = m.group(1), {"phone": "email", "email": "phone"}[m.group(1)]
    p = s.patients[pid]
    if not p.get(field) or not p.get(other):
        raise ApiError(400, "user.last_login", "The account has to keep a phone or an e-mail", {field: ["Cannot remove"]})
    s.issue_code(s.norm_login(str(p[field])), "delete-" + field)
    return 200, None


def h_delete_contact_confirm(s, pid, b, q, m):
    field = m.group(1)
    need(b, "code")
    p = s.patients[pid]
    s.take_code(s.norm_login(str(p.get(field) or "")), b["code"], "delete-" + field)
    p[field] = None
    return 200, None


def two_factor(on):
    def h(s, pid, b, q, m):
        s.patients[pid]["twoFactorAuth"] = on
        return 200, None
    return h


def h_auto_freeze(s, pid, b, q, m):
    need(b, "type")
    if b["type"] != "never" and not (str(b["type"]).isdigit() and int(b["type"]) > 0):
        raise ApiError(400, "request.invalid", "Use never or a number of months", {"type": ["Unknown value"]})
    p = s.patients[pid]
    p["freezeAfterMonths"] = None if b["type"] == "never" else int(b["type"])
    return 200, s.patient_json(p)


def h_esia_status(s, pid, b, q, m):
    # The linked Gosuslugi profile, if one was linked (through the stand-in sign-in page, areas/qs.py).
    esia = s.patients[pid].get("esia") or {}
    return 200, {k: esia.get(k) for k in ("id", "snils", "name", "email")}


def h_terms(s, pid, b, q, m):
    return 200, s.terms


def h_set_password(s, pid, b, q, m):
    need(b, "password")
    if len(b["password"]) < 6:
        raise ApiError(400, "request.invalid", "The password is too short", {"password": ["At least 6 characters"]})
    s.patients[pid]["password"] = b["password"]
    return 200, None


def h_change_password(s, pid, b, q, m):
    need(b, "oldPassword", "newPassword")
    p = s.patients[pid]
    if p.get("password") != b["oldPassword"]:
        raise ApiError(400, "user.bad_credentials", "The old password is wrong", {"oldPassword": ["Wrong password"]})
    return h_set_password(s, pid, {"password": b["newPassword"]}, q, m)


def h_end_sessions(s, pid, b, q, m):
    for t in [t for t, v in s.tokens.items() if v == pid and t != m.token]:
        del s.tokens[t]
    return 200, None


def h_cities(s, pid, b, q, m):
    text = (q.get("search") or [""])[0].lower()
    return 200, page([c for c in s.cities.values() if text in c["name"].lower()], q)


def h_countries(s, pid, b, q, m):
    # The number's length without the prefix; ordered by name.
    return 200, [{"countryCode": c["code"], "countryName": c["name"], "prefix": c["prefix"],
                  "minLength": c["numberLength"], "maxLength": c["numberLength"]}
                 for c in sorted(s.countries, key=lambda c: c["name"])]


def h_specializations(s, pid, b, q, m):
    text = (q.get("search") or [""])[0].lower()
    return 200, page([x for x in s.specializations.values() if text in x["name"].lower()], q)


def h_doctor_search_specializations(s, pid, b, q, m):
    """The specializations of the doctors a search may find: of the clinics, cities, doctor or types asked, by name."""
    text, types = (q.get("search") or [""])[0].lower(), _search_types(q, "appointmentTypes[]")
    clinics = {int(x) for x in q.get("clinics[]") or []}
    cities = {int(x) for x in q.get("cities[]") or []}
    doctor = _int_q(q, "doctor")
    found = set()
    for d in s.doctors.values():
        if d.get("ownerId") is not None or doctor is not None and d["id"] != doctor:
            continue
        if clinics and not clinics & set(d["clinicIds"]) or types and not types & _doctor_types(d):
            continue
        if cities and not any(s.clinics[c].get("cityId") in cities for c in d["clinicIds"]):
            continue
        found |= set(d["specializationIds"])
    return 200, page([s.specializations[i] for i in sorted(found) if text in s.specializations[i]["name"].lower()], q)


def _int_q(q, name):
    v = (q.get(name) or [None])[0]
    return int(v) if v not in (None, "") else None


def h_clinics(s, pid, b, q, m):
    text, spec = (q.get("search") or [""])[0].lower(), _int_q(q, "specializationId")
    items = [c for c in s.clinics.values() if text in c["name"].lower()
             and (spec is None or spec in c.get("specializationIds", []))]
    return 200, page([s.clinic_json(c, pid) for c in items], q)


def _get(table, key, what):
    obj = table.get(int(key))
    if obj is None:
        raise ApiError(404, "%s.not_found" % what.replace(" ", "_"), "No such %s" % what)
    return obj


def h_clinic(s, pid, b, q, m):
    return 200, s.clinic_json(_get(s.clinics, m.group(1), "clinic"), pid)


def h_callback(s, pid, b, q, m):
    c = _get(s.clinics, m.group(1), "clinic")
    doctor = _int_q({"d": [b.get("doctor")]}, "d")
    if doctor is not None and c["id"] not in _get(s.doctors, doctor, "doctor")["clinicIds"]:
        raise ApiError(400, "request.invalid", "The doctor does not work at this clinic", {"doctor": ["Not at this clinic"]})
    if not s.patients[pid].get("phone"):
        raise ApiError(400, "user.phone_required", "A phone number is needed for a call back", {"phone": ["Add a phone"]})
    at = b.get("callbackAt") or None  # empty: as soon as possible
    if at:
        try:
            when = datetime.datetime.fromisoformat(at.replace("Z", "+00:00").replace(" ", "+"))
        except ValueError:
            when = None
        if when is None or when.tzinfo is None:
            raise ApiError(400, "request.invalid", "Bad time", {"callbackAt": ["Use an ISO date and time with offset"]})
        if when.timestamp() < time.time() - 60:
            raise ApiError(400, "request.invalid", "The time has passed", {"callbackAt": ["Pick a later time"]})
    s.callbacks.append({"patientId": pid, "clinicId": c["id"], "doctorId": doctor, "callbackAt": at})
    return 200, None


def h_clinic_call(s, pid, b, q, m):
    c = _get(s.clinics, m.group(1), "clinic")
    if _bool(b.get("called", True), "called"):
        s.clinic_calls[c["id"]] = s.clinic_calls.get(c["id"], 0) + 1
    return 200, None


def h_doctors(s, pid, b, q, m):
    text = (q.get("search") or [""])[0].lower()
    spec, clinic = _int_q(q, "specializationId"), _int_q(q, "clinicId")
    items = [d for d in s.doctors.values() if d.get("ownerId") in (None, pid)
             and text in ("%s %s" % (d["surname"], d["name"])).lower()
             and (spec is None or spec in d["specializationIds"]) and (clinic is None or clinic in d["clinicIds"])]
    return 200, page([s.doctor_json(d, pid) for d in items], q)


def h_doctor(s, pid, b, q, m):
    d = _seen_doctor(s, pid, m.group(1))
    return 200, dict(s.doctor_json(d, pid), reviewSummary=_review_summary(s, d))


def _seen_doctor(s, pid, key):
    # A doctor the patient added is the patient's alone.
    d = _get(s.doctors, key, "doctor")
    if d.get("ownerId") not in (None, pid):
        raise ApiError(404, "doctor.not_found", "No such doctor")
    return d


def _my_doctor_ids(s, pid):
    # The patient's doctors: favourites, the personal doctor, those the patient added or was seen by.
    p = s.patients[pid]
    ids = set(s.favorites.get(pid, {}).get("doctors", set())) | {p.get("personalDoctorId")}
    ids |= {d["id"] for d in s.doctors.values() if d.get("ownerId") == pid}
    ids |= {e.get("doctorId") for e in s.events.values() if e["patientId"] == pid}
    return ids - {None}


def doctors_grouped(my_only, chat_only=False):
    def h(s, pid, b, q, m):
        text = (q.get("search") or [""])[0].lower()
        chat = chat_only or _bool((q.get("withChat") or ["false"])[0], "withChat")
        # the ways of consulting asked for (a chat list, the quick filter's chips), each one the doctor must take
        ways = {w for w, k in (("video", "withVideoConsultations"), ("chat", "withChatConsultations"))
                if _bool((q.get(k) or ["false"])[0], k)} | ({"chat"} if chat else set())
        city, clinic, spec = _int_q(q, "city"), _int_q(q, "clinic"), _int_q(q, "specialization")
        aliases = set(q.get("specializations[]") or [])
        online = (q.get("isOnline") or [""])[0] == "true"
        mine = _my_doctor_ids(s, pid)
        items = [d for d in s.doctors.values() if d.get("ownerId") in (None, pid)
                 and text in ("%s %s %s" % (d["surname"], d["name"], d.get("patronymic") or "")).lower()
                 and (city is None or d.get("ownerId") and d.get("cityId") == city
                      or any(s.clinics[c].get("cityId") == city for c in d["clinicIds"]))
                 and (clinic is None or clinic in d["clinicIds"])
                 and (spec is None or spec in d["specializationIds"])
                 and (not aliases or aliases & _doctor_aliases(s, d))
                 and (not online or d.get("isOnline")) and ways <= _doctor_types(d)]
        if (q.get("sortType") or [""])[0] == "cheapest":
            items.sort(key=lambda d: (d.get("doctorVisitPrice") is None, d.get("doctorVisitPrice") or 0))
        my = [d for d in items if d["id"] in mine]
        other = [] if my_only else [d for d in items if d["id"] not in mine]
        both = page(my + other, q)
        return 200, {"my": [s.doctor_json(d, pid) for d in both if d["id"] in mine],
                     "other": [s.doctor_json(d, pid) for d in both if d["id"] not in mine]}
    return h


def h_doctor_clinics(s, pid, b, q, m):
    d = _seen_doctor(s, pid, m.group(1))
    return 200, [_doctor_clinic_json(s, pid, d, c) for c in d["clinicIds"] if c in s.clinics]


def _doctor_clinic_json(s, pid, d, c):
    # The doctor at one clinic: its prices and the ways the patient may see the doctor there.
    price = d.get("doctorVisitPrice")
    return {"id": c, "clinic": s.clinic_json(s.clinics[c], pid),
            "prices": {"visitMin": price, "visitMax": price, "videoMin": price if d.get("isOnline") else None,
                       "videoMax": price if d.get("isOnline") else None, "chatMin": None, "chatMax": None,
                       "currency": "RUB"} if price is not None else None,
            "isVisitEnabled": True, "isAppointmentChatEnabled": False,
            "isInstantChatEnabled": s.customization.get("isDoctorChatEnabled", False)
            and c in (s.patients[pid].get("clinicIds") or []),
            "isVideoEnabled": bool(d.get("isOnline"))}


def _own_doctor_fields(s, b):
    need(b, "name", "surname")
    city, spec = _int_q({"c": [b.get("city")]}, "c"), _int_q({"s": [b.get("specialization")]}, "s")
    if city is not None and city not in s.cities:
        raise ApiError(400, "request.invalid", "Unknown city", {"city": ["Unknown city"]})
    if spec is not None and spec not in s.specializations:
        raise ApiError(400, "request.invalid", "Unknown speciality", {"specialization": ["Unknown value"]})
    return {"name": b["name"].strip(), "surname": b["surname"].strip(), "patronymic": b.get("patronymic") or None,
            "cityId": city, "specializationIds": [spec] if spec is not None else []}


def h_doctor_add(s, pid, b, q, m):
    # A doctor outside the network that the patient keeps in the card.
    did = max(s.doctors) + 1
    s.doctors[did] = dict(_own_doctor_fields(s, b), id=did, ownerId=pid, clinicIds=[], isOnline=False)
    return 200, s.doctor_json(s.doctors[did], pid)


def _own_doctor(s, pid, m):
    d = _get(s.doctors, m.group(1), "doctor")
    if d.get("ownerId") != pid:
        raise ApiError(403, "doctor.not_editable", "Only a doctor you added can be changed")
    return d


def h_doctor_edit(s, pid, b, q, m):
    d = _own_doctor(s, pid, m)
    d.update(_own_doctor_fields(s, b))
    return 200, s.doctor_json(d, pid)


def h_doctor_remove(s, pid, b, q, m):
    did = _own_doctor(s, pid, m)["id"]
    del s.doctors[did]
    for e in s.events.values():
        if e.get("doctorId") == did:
            e["doctorId"] = None
    return 200, None


def favorite(kind, table, what, add):
    def h(s, pid, b, q, m):
        obj = _get(getattr(s, table), m.group(1), what)
        favs = s.favorites.setdefault(pid, {"clinics": set(), "doctors": set()})[kind]
        (favs.add if add else favs.discard)(obj["id"])
        return 200, None
    return h


# ---- home tab: feed, widgets, stories, doctors online, finances, insurance, membership ----------
def iso(ts):
    return datetime.datetime.fromtimestamp(ts, datetime.timezone.utc).isoformat(timespec="seconds")


def _patient_events(s, pid, type_=None):
    return sorted((e for e in s.events.values()
                   if e["patientId"] == pid and not e.get("cancelled") and (type_ is None or e["type"] == type_)),
                  key=lambda e: e["start"])


def _event_ended(e):
    return e["start"] + 60 * e.get("durationMinutes", 30) < time.time()


def _event_type(e):
    # What the app shows: a visit, a video / chat consultation (by its channel), or the patient's own event.
    return {"appointment": "visit", "user": "user"}.get(e["type"]) or e.get("channel") or "video"


def _event_status(s, e):
    if e.get("cancelled"):
        return "canceled"
    if e["type"] == "user":
        return "personal"
    if e.get("invoiceType") == "ADVANCE" and any(i.get("eventId") == e["id"] for i in _unpaid(s, e["patientId"])):
        return "required_payment"
    return e.get("status", "confirmed")


def _event_actions(s, e):
    own = ["delete"] if e["type"] == "user" else []
    if e.get("cancelled") or e.get("archived"):
        return own
    if _event_ended(e):
        return ["archive"] + own
    if e["type"] == "user" or e["start"] <= time.time():
        return own
    acts = ["confirm", "decline"] if e.get("status") == "request_to_patient" else ["cancel"]
    return (["pay"] if _event_status(s, e) == "required_payment" else []) + acts


def event_json(s, e, pid):
    now, end = time.time(), e["start"] + 60 * e.get("durationMinutes", 30)
    status = _event_status(s, e)
    return {"id": e["id"], "type": _event_type(e), "name": e.get("name"), "title": e.get("name"), "channel": e.get("channel"),
            "startDate": iso(e["start"]), "endDate": iso(end), "isStarted": e["start"] <= now,
            "isArchived": end < now or bool(e.get("cancelled") or e.get("archived")),
            "isRead": e.get("isRead", False), "price": e.get("price"), "invoiceType": e.get("invoiceType", "UNKNOWN"),
            "actions": _event_actions(s, e), "status": status,
            "paymentInvoiceId": next((i["id"] for i in s.invoices.values() if i.get("eventId") == e["id"]), None),
            "isDeferredPaymentFailed": any(i.get("eventId") == e["id"] and i.get("failed") for i in _unpaid(s, e["patientId"])),
            "statusLevel": {"canceled": "error", "required_payment": "warning", "request_to_patient": "warning"}
            .get(status, "success"), "accessLevel": "full" if e["type"] == "user" else "reminders",
            "description": e.get("description"), "cabinetNumber": e.get("cabinetNumber"),
            "notifications": [iso(x) for x in e.get("notifications", [])],
            "dates": [iso(x) for x in e.get("notifications", [])], "location": e.get("location"),
            "files": [s.file_json(f) for f in e.get("files", []) if f in s.files],
            "repetitionPeriod": e.get("repetitionPeriod"), "repetitionType": e.get("repetitionType"),
            "clinic": s.clinic_json(s.clinics[e["clinicId"]], pid) if e.get("clinicId") else None,
            "doctor": s.doctor_json(s.doctors[e["doctorId"]], pid) if e.get("doctorId") else None}


def _unpaid(s, pid, kind=None):
    return [i for i in s.invoices.values()
            if i["patientId"] == pid and not i.get("paid") and (kind is None or i.get("kind") == kind)]


def h_personal_doctor(s, pid, b, q, m):
    p = s.patients[pid]
    d = s.doctors.get(p.get("personalDoctorId"))
    clinic = s.clinics.get(d["clinicIds"][0]) if d else None
    return 200, {"doctor": s.doctor_json(d, pid) if d else None, "clinic": s.clinic_json(clinic, pid) if clinic else None,
                 "request_allowed": bool(p.get("clinicIds"))}


def feed_json(s, f, pid):
    return {"id": f["id"], "type": f["type"], "isRead": f.get("isRead", False), "date": f.get("date"),
            "news": {"id": f["id"], "news": dict(f["news"], id=f["id"]), "isLiked": s.likes.get((pid, "news", f["id"])),
                     "clinic": s.clinic_json(s.clinics[f["clinicId"]], pid) if f.get("clinicId") else None}
            if f.get("news") else None,
            "clinic": s.clinic_json(s.clinics[f["clinicId"]], pid) if f.get("clinicId") else None,
            "doctor": s.doctor_json(s.doctors[f["doctorId"]], pid) if f.get("doctorId") else None,
            "event": event_json(s, s.events[f["eventId"]], pid) if f.get("eventId") in s.events else None}


def feed_list(history):
    def h(s, pid, b, q, m):
        types = q.get("types[]")
        items = [f for f in sorted(s.feed.values(), key=lambda f: -f["id"]) if f["patientId"] == pid
                 and (history or not f["hidden"]) and (not types or f["type"] in types)]
        return 200, page([feed_json(s, f, pid) for f in items], q)
    return h


def h_feed_hide(s, pid, b, q, m):
    f = _get(s.feed, m.group(1), "feed")
    if f["patientId"] != pid:
        raise ApiError(404, "feed.not_found", "No such feed")
    f["hidden"] = f["isRead"] = True
    push(pid, "feed__updated", {"id": f["id"]})
    return 200, None


def _widget_shown(s, pid, kind):
    p = s.patients[pid]
    return {"fill_profile": not (p.get("name") and p.get("surname") and p.get("birthday")),
            "link_to_clinic": not p.get("clinicIds"), "qr_code": bool(p.get("barCode")),
            "events": any(not _event_ended(e) for e in _patient_events(s, pid)),
            "personal_doctor": bool(p.get("personalDoctorId")),
            # the widgets that open the patient's clinic, or the visit whose deferred payment failed
            "campaigns": bool(p.get("clinicIds")), "appointment_cabinet": bool(p.get("clinicIds")),
            "last_clinic": bool(p.get("clinicIds")),
            "appointment__deferred_payment_failed": bool(_failed_payment_event(s, pid))}.get(kind, True)


def _failed_payment_event(s, pid):
    return next((s.events[i["eventId"]] for i in _unpaid(s, pid) if i.get("eventId") in s.events and i.get("failed")), None)


def _widgets(s, pid, group):
    out = []
    p = s.patients[pid]
    for n, kind in enumerate(s.home_widgets.get(group, []), 1):
        if not _widget_shown(s, pid, kind):
            continue
        upcoming = [e for e in _patient_events(s, pid) if not _event_ended(e)]
        clinic = s.clinics.get((p.get("clinicIds") or [None])[0])
        out.append({"id": n, "type": kind, "isShowBadge": kind == "finances" and bool(_unpaid(s, pid)),
                    "clinic": s.clinic_json(clinic, pid) if clinic else None,
                    "event": event_json(s, upcoming[0], pid) if kind == "events" else
                    event_json(s, _failed_payment_event(s, pid), pid) if kind == "appointment__deferred_payment_failed" else None})
    return out


def h_feed_greeting(s, pid, b, q, m):
    return 200, {"isShowDoctorSearch": bool(s.doctors), "widgets": _widgets(s, pid, "greeting")}


def h_feed_actual(s, pid, b, q, m):
    return 200, _widgets(s, pid, "actual")


def h_stories(s, pid, b, q, m):
    try:
        released = datetime.datetime.fromisoformat((q.get("appReleasedAt") or [""])[0].replace("Z", "+00:00").replace(" ", "+"))
    except ValueError:
        raise ApiError(400, "request.invalid", "Bad date", {"appReleasedAt": ["Use an ISO date with offset"]})
    watched = s.watched_stories.get(pid, set())
    out = []
    for x in s.stories.values():
        # A story that needs a newer app than the caller's release is left out; a watched one archives itself.
        if x.get("minAppReleasedAt") and datetime.datetime.fromisoformat(x["minAppReleasedAt"]) > released:
            continue
        if x["id"] in watched and x["story"].get("isAutoArchiveEnabled"):
            continue
        out.append({"id": x["id"], "type": "story", "storySession": story_session(s, x, pid)})
    return 200, out


def story_session(s, x, pid):
    return {"id": x["id"], "isLiked": s.likes.get((pid, "story", x["id"])),
            "isUnread": x["id"] not in s.watched_stories.get(pid, set()),
            "clinic": s.clinic_json(s.clinics[x["clinicId"]], pid), "story": x["story"]}


def campaign_session(s, x, pid):
    return {"id": x["id"], "status": "read" if x["id"] in s.read_campaigns.get(pid, set()) else "new",
            "clinic": s.clinic_json(s.clinics[x["clinicId"]], pid), "campaign": dict(x["campaign"], id=x["id"])}


def h_campaign_sessions(s, pid, b, q, m):
    # The campaigns of one clinic when "clinic" is given, else of every clinic; newest first.
    clinic = (q.get("clinic") or [""])[0]
    if clinic and not clinic.isdigit():
        raise ApiError(400, "request.invalid", "Bad clinic", {"clinic": ["Must be a clinic id"]})
    xs = [x for x in sorted(s.campaigns.values(), key=lambda x: -x["id"]) if not clinic or x["clinicId"] == int(clinic)]
    return 200, [campaign_session(s, x, pid) for x in page(xs, q)]


def h_campaign_session(s, pid, b, q, m):
    # Opening a campaign marks it read.
    x = _get(s.campaigns, m.group(1), "campaign")
    out = campaign_session(s, x, pid)
    s.read_campaigns.setdefault(pid, set()).add(x["id"])
    return 200, out


def h_campaign_clinics(s, pid, b, q, m):
    x = _get(s.campaigns, m.group(1), "campaign")
    return 200, [s.clinic_json(s.clinics[x["clinicId"]], pid)]


def h_story(s, pid, b, q, m):
    return 200, story_session(s, _get(s.stories, m.group(1), "story"), pid)


def _news(s, pid, key):
    f = _get(s.feed, key, "news")
    if f["patientId"] != pid or not f.get("news"):
        raise ApiError(404, "news.not_found", "No such news")
    return f


def h_news(s, pid, b, q, m):
    # The news session: its id, like and clinic, with the news itself under content (type in capitals).
    f = _news(s, pid, m.group(1))
    n, j = f["news"], feed_json(s, f, pid)["news"]
    content = dict(n, type=n.get("type", "text").upper(), html=n.get("html", ""), isLikable=bool(n.get("isLikable")),
                   target=n.get("target", "single" if f.get("clinicId") else "none"))
    return 200, {"id": j["id"], "isLiked": j["isLiked"], "clinic": j["clinic"], "content": content}


def h_news_clinics(s, pid, b, q, m):
    f = _news(s, pid, m.group(1))
    return 200, [s.clinic_json(s.clinics[f["clinicId"]], pid)] if f.get("clinicId") in s.clinics else []


def like(kind, on):
    # A story with likes on, or a likable news item; liking again keeps the one vote.
    def h(s, pid, b, q, m):
        if kind == "story":
            x = _get(s.stories, m.group(1), "story")
            allowed = x["story"].get("isLikesEnabled")
        else:
            x = _news(s, pid, m.group(1))
            allowed = x["news"].get("isLikable")
        if not allowed:
            raise ApiError(400, "%s.not_likable" % kind, "This %s takes no likes" % kind)
        s.likes[(pid, kind, x["id"])] = on
        return 200, None
    return h


def h_story_watched(s, pid, b, q, m):
    x = _get(s.stories, m.group(1), "story")
    s.watched_stories.setdefault(pid, set()).add(x["id"])
    return 200, None


def h_online_state(s, pid, b, q, m):
    # The second-opinion consultation: none yet, waiting for payment, waiting for the doctor, or going on.
    live = [e for e in _patient_events(s, pid, "second_opinion") if not _event_ended(e)]
    if not live:
        return 200, {"status": "empty", "actions": ["create"], "event": None}
    e = live[0]
    if any(i.get("eventId") == e["id"] for i in _unpaid(s, pid)):
        status, actions = "pending_payment", ["pay", "cancel"]
    elif e["start"] > time.time():
        status, actions = "pending_doctor", ["chat", "cancel"]
    else:
        status, actions = "in_progress", ["chat"]
    return 200, {"status": status, "actions": actions, "event": event_json(s, e, pid)}


def h_online_current(s, pid, b, q, m):
    now = [e for e in _patient_events(s, pid, "doctors_online") if e["start"] <= time.time() and not _event_ended(e)]
    return (200, event_json(s, now[0], pid)) if now else (204, None)


def h_online_queue(s, pid, b, q, m):
    place = s.queue.get(pid)
    return (200, {k: v for k, v in place.items() if k != "patientId"}) if place else (204, None)


def h_online_upcoming(s, pid, b, q, m):
    channels = q.get("channels[]") or []
    return 200, [event_json(s, e, pid) for e in _patient_events(s, pid, "doctors_online")
                 if e["start"] > time.time() and e.get("channel") in channels]


def _own_event(s, pid, m):
    e = _get(s.events, m.group(1), "event")
    if e["patientId"] != pid:
        raise ApiError(404, "event.not_found", "No such event")
    return e


def h_event_cancel(s, pid, b, q, m):
    e = _own_event(s, pid, m)
    if e.get("cancelled") or _event_ended(e):
        raise ApiError(400, "event.not_cancellable", "The event is over or already cancelled")
    e["cancelled"] = True
    push(pid, "inner_appointment_event__canceled", {"id": e["id"]})
    for i in [i for i in s.invoices.values() if i.get("eventId") == e["id"] and not i.get("paid")]:
        del s.invoices[i["id"]]
    return 200, dict(event_json(s, e, pid), isArchived=True, actions=[])


def h_event_delete(s, pid, b, q, m):
    del s.events[_own_event(s, pid, m)["id"]]
    return 200, None


# ---- events tab: upcoming and archived events, the patient's own events, confirm and archive ------
def _in_archive(e):
    return bool(e.get("cancelled") or e.get("archived")) or _event_ended(e)


def events_list(archived):
    def h(s, pid, b, q, m):
        items = sorted((e for e in s.events.values() if e["patientId"] == pid and _in_archive(e) == archived),
                       key=lambda e: -e["start"] if archived else e["start"])
        return 200, [event_json(s, e, pid) for e in page(items, q)]
    return h


def h_event(s, pid, b, q, m):
    e = _own_event(s, pid, m)
    out = event_json(s, e, pid)
    e["isRead"] = True
    return 200, out


def _when(v, name):
    try:
        when = datetime.datetime.fromisoformat(str(v).replace("Z", "+00:00").replace(" ", "+"))
    except ValueError:
        when = None
    if when is None or when.tzinfo is None:
        raise ApiError(400, "request.invalid", "Bad date", {name: ["Use an ISO date and time with offset"]})
    return when.timestamp()


def _reminders(b):
    # The legacy body names reminders "notifications", the newer one "dates".
    key = "notifications" if b.get("notifications") is not None else "dates"
    return sorted(_when(x, key) for x in b.get(key) or [])


def _event_fields(s, pid, b):
    # Both bodies the app sends: the legacy one (name, clinic, doctor, files, cabinetNumber, repetition*)
    # and the newer one (title, clinicId, doctorId, fileIds, cabinet, repeatCount / repeatUnit).
    name = b.get("name") or b.get("title")
    if not str(name or "").strip():
        raise ApiError(400, "request.invalid", "Name the event", {"name": ["This value should not be blank."]})
    need(b, "startDate", "endDate")
    start, end = _when(b["startDate"], "startDate"), _when(b["endDate"], "endDate")
    if end < start:
        raise ApiError(400, "request.invalid", "The event ends before it starts", {"endDate": ["Before the start"]})
    clinic, doctor = b.get("clinic") or b.get("clinicId"), b.get("doctor") or b.get("doctorId")
    period = b.get("repetitionPeriod") if b.get("repetitionPeriod") is not None else b.get("repeatCount")
    kind = b.get("repetitionType") or b.get("repeatUnit")
    if kind not in (None, "day", "week", "month", "year") or period is not None and int(period) < 1:
        raise ApiError(400, "request.invalid", "Bad repetition", {"repetitionType": ["Use day, week, month or year"]})
    return {"name": str(name).strip(), "start": start, "durationMinutes": (end - start) / 60,
            "clinicId": _get(s.clinics, clinic, "clinic")["id"] if clinic else None,
            "doctorId": _seen_doctor(s, pid, doctor)["id"] if doctor else None,
            "description": b.get("description"), "cabinetNumber": b.get("cabinetNumber") or b.get("cabinet"),
            "notifications": _reminders(b), "files": _files(s, pid, b.get("files") or b.get("fileIds")),
            "location": b.get("location"), "repetitionPeriod": int(period) if period is not None else None,
            "repetitionType": kind}


def h_event_create(s, pid, b, q, m):
    eid = max(s.events, default=0) + 1
    s.events[eid] = dict(_event_fields(s, pid, b), id=eid, patientId=pid, type="user", isRead=True)
    return 200, event_json(s, s.events[eid], pid)


def h_event_edit(s, pid, b, q, m):
    # A clinic's event takes new reminders only; the patient's own event can be changed whole.
    e = _own_event(s, pid, m)
    if set(b) <= {"notifications", "dates"}:
        e["notifications"] = _reminders(b)
    elif e["type"] != "user":
        raise ApiError(403, "event.not_editable", "Only the reminders of a clinic's event can be changed")
    else:
        e.update(_event_fields(s, pid, b))
    return 200, event_json(s, e, pid)


def h_event_archive(s, pid, b, q, m):
    e = _own_event(s, pid, m)
    if not (e.get("cancelled") or _event_ended(e)):
        raise ApiError(400, "event.not_archivable", "Only a past or cancelled event goes to the archive")
    e["archived"] = True
    return 200, event_json(s, e, pid)


def h_event_confirm(s, pid, b, q, m):
    e = _own_event(s, pid, m)
    if e.get("status") != "request_to_patient" or e.get("cancelled") or _event_ended(e):
        raise ApiError(400, "event.not_confirmable", "The event waits for no confirmation")
    e["status"] = "confirmed"
    push(pid, "inner_appointment_event__updated", {"id": e["id"]})
    return 200, event_json(s, e, pid)


def _online_programme(s, pid, b, name):
    # A doctors-online programme that one of the patient's certificates activated (areas/no.py), with the speciality
    # and channel asked for, which the programme gives.
    program = s.clinic_programs.get(int(b[name]))
    if program is None or not any(c["patientId"] == pid and c["programId"] == program["id"] and c["termsAccepted"]
                                  for c in s.program_certs.values()):
        raise ApiError(404, "program.not_found", "No such programme", {name: ["Not found"]})
    spec = next((x for x in s.specializations.values() if b["specialization"] in (x["alias"], str(x["id"]))), None)
    if spec is None or b["channelType"] not in program.get("consultationTypes", []):
        raise ApiError(400, "request.invalid", "Unknown speciality or channel", {"specialization": ["Unknown value"]})
    return program, spec


def h_online_event_create(s, pid, b, q, m):
    # A doctor now: a consultation soon with a doctor of the programme's clinic who gives the speciality on the channel
    # and has no doctor-on-duty consultation going; with none free, 452 (the app then joins the queue).
    need(b, "option", "specialization", "channelType")
    program, spec = _online_programme(s, pid, b, "option")
    if pid in s.queue or any(not _event_ended(e) for e in _patient_events(s, pid, "doctors_online")):
        raise ApiError(400, "doctors_online.already_requested", "A consultation is already requested")
    busy = {e["doctorId"] for e in s.events.values() if e["type"] == "doctors_online" and not e.get("cancelled")
            and not _event_ended(e)}
    d = next((d for _, d in sorted(s.doctors.items()) if program["clinicId"] in d["clinicIds"] and d["id"] not in busy
              and spec["id"] in d["specializationIds"] and b["channelType"] in _doctor_types(d)), None)
    if d is None:
        raise ApiError(452, "doctors_online.no_free_doctor", "No doctor is free now")
    eid = max(s.events, default=0) + 1
    s.events[eid] = {"id": eid, "patientId": pid, "type": "doctors_online", "channel": b["channelType"],
                     "name": "Doctor on duty", "clinicId": program["clinicId"], "doctorId": d["id"],
                     "start": time.time() + 600, "durationMinutes": 20, "price": 0, "invoiceType": "DEFERRED", "isRead": True}
    push(pid, "inner_appointment_event__created", {"id": eid})
    return 200, event_json(s, s.events[eid], pid)


def h_queue_join(s, pid, b, q, m):
    need(b, "program", "specialization", "channelType")
    program, spec = _online_programme(s, pid, b, "program")
    if pid in s.queue:
        raise ApiError(400, "queue.already_joined", "The patient is already in the queue")
    now = time.time()
    s.queue[pid] = {"patientId": pid, "consultationType": b["channelType"], "specialization": spec,
                    "program": {"id": program["id"], "name": program["name"]},
                    "createdAt": iso(now), "expiredAt": iso(now + 1800)}
    push(pid, "doctors_online.quick_appointment_queue.created")
    return h_online_queue(s, pid, b, q, m)


def h_queue_leave(s, pid, b, q, m):
    if s.queue.pop(pid, None) is None:
        raise ApiError(404, "queue.not_found", "The patient is not in the queue")
    push(pid, "doctors_online.quick_appointment_queue.canceled")
    return 200, None


def h_opinion_request(s, pid, b, q, m):
    need(b, "doctor", "service")
    d = _get(s.doctors, b["doctor"], "doctor")
    if any(not _event_ended(e) for e in _patient_events(s, pid, "second_opinion")):
        raise ApiError(400, "doctors_online.already_requested", "A consultation is already requested")
    eid, iid = max(s.events, default=0) + 1, max(s.invoices, default=0) + 1
    # The doctor takes the request within the hour; it is paid in advance.
    s.events[eid] = {"id": eid, "patientId": pid, "type": "second_opinion", "name": "Second opinion",
                     "doctorId": d["id"], "clinicId": d["clinicIds"][0], "serviceId": int(b["service"]),
                     "start": time.time() + 3600, "durationMinutes": 60, "price": d.get("doctorVisitPrice"),
                     "invoiceType": "ADVANCE"}
    s.invoices[iid] = {"id": iid, "patientId": pid, "eventId": eid, "kind": "prepaid",
                       "amount": float(d.get("doctorVisitPrice") or 0), "paid": False}
    return h_online_state(s, pid, b, q, m)


def h_opinion_cancel(s, pid, b, q, m):
    live = [e for e in _patient_events(s, pid, "second_opinion") if not _event_ended(e)]
    if not live:
        raise ApiError(404, "doctors_online.not_found", "No consultation to cancel")
    return h_event_cancel(s, pid, b, q, Call(re.match(r"(\d+)", str(live[0]["id"])), m.token))[0], None


def insurance_json(s, x, pid):
    program = {k: v for k, v in x.items() if k not in ("patientId", "clinicId", "certificate")}
    program["clinic"] = s.clinic_json(s.clinics[x["clinicId"]], pid) if x.get("clinicId") else None
    program["clinicsCount"] = len(covered_clinics(s, pid, x["id"]))  # the clinics it covers (areas/lmno.py): "all clinics" shows for more than one
    # The app reads the certificate's end as an ISO date-time.
    end = x["certificate"]["endDate"] + "T12:00:00+03:00"
    return {"id": x["id"], "program": program, "certificate": dict(x["certificate"], id=x["id"], endDate=end)}


def h_insurance_programs(s, pid, b, q, m):
    return 200, [insurance_json(s, x, pid) for x in s.programs.values() if x["patientId"] == pid]


def h_insurance_program(s, pid, b, q, m):
    x = _get(s.programs, m.group(1), "program")
    if x["patientId"] != pid:
        raise ApiError(404, "program.not_found", "No such programme")
    return 200, insurance_json(s, x, pid)


def h_insurance_connect(s, pid, b, q, m):
    # A certificate the insurer issued (by its number, and its end date when given) joins its programme to the patient.
    need(b, "number")
    number = re.sub(r"\s", "", str(b["number"])).upper()
    c = s.certificates.get(number)
    if c is None or b.get("expiredAt") and str(_day(b["expiredAt"], "expiredAt")) != c["endDate"]:
        raise ApiError(404, "certificate.not_found", "No certificate with this number and date", {"number": ["Not found"]})
    if c.get("programId") in s.programs:
        raise ApiError(400, "certificate.already_used", "This certificate is connected already", {"number": ["Already connected"]})
    if c["endDate"] < datetime.date.today().isoformat():
        raise ApiError(400, "certificate.expired", "The certificate has expired", {"number": ["Expired"]})
    iid = max(s.programs, default=0) + 1
    s.programs[iid] = dict({k: v for k, v in c.items() if k not in ("number", "endDate")}, id=iid, patientId=pid,
                           certificate={"number": number, "endDate": c["endDate"]})
    c["programId"] = iid
    return 200, insurance_json(s, s.programs[iid], pid)


def h_barcode(s, pid, b, q, m):
    code = s.patients[pid].get("barCode")
    if not code:
        raise ApiError(404, "barcode.not_found", "The patient has no barcode")
    return 200, {"barcode": code}


def h_finance_summary(s, pid, b, q, m):
    p = s.patients[pid]
    completed = sum(i["amount"] for i in _unpaid(s, pid, "completed"))
    prepaid = sum(i["amount"] for i in _unpaid(s, pid, "prepaid"))
    deposit = float(p.get("deposit") or 0)
    name = " ".join(x for x in (p.get("surname"), p.get("name"), p.get("patronymic")) if x)
    today = datetime.date.today().isoformat()
    programs = [{"programName": ", ".join(x.get("titles") or []), "balanceUnit": float(x.get("balance") or 0),
                 "isArchived": (x["certificate"].get("endDate") or today) < today, "patientNames": [name]}
                for x in s.programs.values() if x["patientId"] == pid]
    # Amounts are kept in roubles; a unit is one rouble here.
    return 200, {"depositTotal": deposit, "depositAvailable": max(0.0, deposit - prepaid),
                 "completedServicesDebtUnit": completed, "completedServicesDebtRub": completed,
                 "prepaidServicesDebtUnit": prepaid, "prepaidServicesDebtRub": prepaid,
                 "patients": [{"code": str(pid), "fullname": name, "isMe": True, "completedServicesDebtUnit": completed}],
                 "programs": programs, "isRefundAllowed": deposit - prepaid > 0}



def h_refund(s, pid, b, q, m):
    # A refund is taken from the deposit's available part (what prepaid services don't hold). Its
    # errors come as {"error": {"errors": [...]}}, the shape the refund screen reads.
    p = s.patients[pid]
    prepaid = sum(i["amount"] for i in _unpaid(s, pid, "prepaid"))
    deposit = float(p.get("deposit") or 0)
    try:
        amount = float(re.sub(r"\s", "", str(b.get("amount") or "")).replace(",", "."))
    except ValueError:
        amount = 0.0
    if amount <= 0:
        return 400, {"error": {"errors": ["Enter the amount to refund"]}}
    if amount > deposit - prepaid:
        return 400, {"error": {"errors": ["The amount is more than the balance available for a refund"]}}
    p["deposit"] = deposit - amount
    return 200, None

def h_membership(s, pid, b, q, m):
    card = s.loyalty.get(pid)
    if card is None:
        raise ApiError(404, "loyalty.not_member", "The patient is not in the loyalty programme")
    return 200, {"tierLevel": card.get("tierLevel"), "pointsCount": card["pointsCount"], "cardImage": None}


def h_counters(s, pid, b, q, m):
    upcoming = [e for e in _patient_events(s, pid) if not _event_ended(e)]
    zero = {k: 0 for k in ("allergiesCount", "analyzesCount", "consultationsCount", "dentalCheckupsCount", "examsCount",
                           "dorsaLioCount", "vaccinationsCount", "medicamentReceptionsCount", "notesCount")}
    for x in s.records.values():  # the unread records of the medical card, per kind
        if x["patientId"] == pid and not x.get("isRead", True):
            key = {"note": "notesCount", "allergy": "allergiesCount", "exam": "examsCount",
                   "analysis": "analyzesCount"}.get(x["kind"], x["kind"] + "sCount")
            zero[key] += 1
    return 200, {"medicalCardUnread": zero, "finance": {"invoicesCount": len(_unpaid(s, pid))}, "marketing": {},
                 "events": len(upcoming), "hasUpcomingEvent": bool(upcoming),
                 "chatMessages": sum(room_json(s, r, pid)["unreadCount"] for r in s.rooms.values() if r["patientId"] == pid),
                 "familyProfilesRequested": 0, "helpDesk": 0, "analyzesShowcase": 0,
                 "feed": sum(1 for f in s.feed.values() if f["patientId"] == pid and not f.get("isRead")),
                 "notificationsCount": 0, "publicOffersCount": 0, "d2cCount": 0, "availableContactsCount": 0,
                 "analyzesOrdersCount": 0, "hasNewPostponedResults": False, "paymentCards": [],
                 "servicesCounters": {"count": 0}, "financesCounters": {"count": len(_unpaid(s, pid))},
                 "unreadNews": {"count": sum(1 for f in s.feed.values()
                                             if f["patientId"] == pid and f.get("news") and not f.get("isRead"))}}


def clinics_grouped(my_only):
    def h(s, pid, b, q, m):
        text = (q.get("search") or [""])[0].lower()
        city = _int_q(q, "city")
        mine = set(s.patients[pid].get("clinicIds") or [])
        program = _int_q(q, "program")  # an insurance programme: only the clinics it covers (areas/lmno.py)
        covered = covered_clinics(s, pid, program) if program is not None else None
        items = [c for c in s.clinics.values()
                 if text in c["name"].lower() and (city is None or c.get("cityId") == city)
                 and (covered is None or c["id"] in covered)]
        my = [c for c in items if c["id"] in mine]
        other = [] if my_only else [c for c in items if c["id"] not in mine]
        offset, limit = int(q.get("offset", ["0"])[0] or 0), int(q.get("limit", ["20"])[0] or 20)
        both = (my + other)[offset:offset + limit]
        return 200, {"my": [s.clinic_json(c, pid) for c in both if c["id"] in mine],
                     "other": [s.clinic_json(c, pid) for c in both if c["id"] not in mine]}
    return h


# ---- settings: notification channels, doctors' access to the medical card ------------------------
def notify_keys(s):
    # One switch per category and channel that the config offers ("notificationsEvent": ["email", "push"] ->
    # eventEmail, eventPush), plus the clinic's own push and sms.
    keys = {"customClinicPush", "customClinicSms"}
    for k, channels in s.customization.items():
        if k.startswith("notifications") and isinstance(channels, list):
            keys.update(k[13].lower() + k[14:] + c.capitalize() for c in channels)
    return keys


def h_notify_get(s, pid, b, q, m):
    return 200, s.notify.setdefault(pid, {k: True for k in notify_keys(s)})


def _bool(v, name):
    if isinstance(v, bool) or str(v).lower() in ("true", "false", "1", "0"):
        return v if isinstance(v, bool) else str(v).lower() in ("true", "1")
    raise ApiError(400, "request.invalid", "Not a yes/no value", {name: ["Use true or false"]})


def h_notify_set(s, pid, b, q, m):
    keys = notify_keys(s)
    unknown = {k: ["Unknown setting"] for k in b if k not in keys}
    if unknown:
        raise ApiError(400, "request.invalid", "Unknown settings", unknown)
    h_notify_get(s, pid, b, q, m)[1].update({k: _bool(v, k) for k, v in b.items()})
    return h_notify_get(s, pid, b, q, m)


def _sender_ids(s, pid, kind):
    # Senders are the patient's clinics and their doctors.
    mine = s.patients[pid].get("clinicIds") or []
    if kind == "clinics":
        return sorted(c for c in mine if c in s.clinics)
    return sorted(d["id"] for d in s.doctors.values() if set(d["clinicIds"]) & set(mine))


def h_senders(s, pid, b, q, m):
    kind = m.group(1)
    muted = s.muted.get(pid, {}).get(kind, set())
    one = (lambda i: {"clinic": s.clinic_json(s.clinics[i], pid)}) if kind == "clinics" else \
        (lambda i: {"doctor": s.doctor_json(s.doctors[i], pid)})
    return 200, [dict(one(i), id=i, isEnabled=i not in muted) for i in page(_sender_ids(s, pid, kind), q)]


def h_sender_set(s, pid, b, q, m):
    kind, sid = m.group(1), int(m.group(2))
    if sid not in _sender_ids(s, pid, kind):
        raise ApiError(404, "sender.not_found", "No such sender")
    need(b, "isEnabled")
    muted = s.muted.setdefault(pid, {}).setdefault(kind, set())
    (muted.discard if _bool(b["isEnabled"], "isEnabled") else muted.add)(sid)
    return 200, None


def _shared(a):
    return a["medicalCardAccessType"] != "self_view_only" or a["isAllowedMonitoring"] or a["isAllowedEventsFullView"]


def h_allowed_doctors(s, pid, b, q, m):
    return 200, [{"doctor": s.doctor_json(s.doctors[d], pid)} for (p, d), a in sorted(s.doctor_access.items())
                 if p == pid and _shared(a)]


def h_allowed_doctor_set(s, pid, b, q, m):
    d = _get(s.doctors, m.group(1), "doctor")
    need(b, "medicalCardAccessType")
    if b["medicalCardAccessType"] not in ("self_view_only", "self_view_and_create", "full_view_and_create"):
        raise ApiError(400, "request.invalid", "Unknown access type", {"medicalCardAccessType": ["Unknown value"]})
    a = s.doctor_access.setdefault((pid, d["id"]), {"patientId": pid, "doctorId": d["id"]})
    a.update(medicalCardAccessType=b["medicalCardAccessType"],
             isAllowedMonitoring=_bool(b.get("isAllowedMonitoring", False), "isAllowedMonitoring"),
             isAllowedEventsFullView=_bool(b.get("isAllowedEventsFullView", False), "isAllowedEventsFullView"))
    return 200, dict({k: v for k, v in a.items() if k not in ("patientId", "doctorId")}, id=d["id"], isMy=False)


UPLOAD_TARGETS = {"digitize_request", "dental_checkup", "generic_image", "chat_message", "consultation", "analysis",
                  "comment", "exam", "allergy", "support", "patient_event", "note", "medical_referral"}


def h_upload(s, pid, b, q, m):
    f = b.get("file")
    if not isinstance(f, dict) or not f["data"]:
        raise ApiError(400, "request.invalid", "No file was sent", {"file": ["This value should not be blank."]})
    if b.get("target") not in UPLOAD_TARGETS:
        raise ApiError(400, "request.invalid", "Unknown target", {"target": ["Unknown value"]})
    if len(f["data"]) > 20 << 20:
        raise ApiError(400, "file.too_large", "The file is larger than 20 MB", {"file": ["Too large"]})
    fid = max(s.files, default=0) + 1
    s.files[fid] = dict(f, owner=pid, target=b["target"])
    return 200, s.file_json(fid)


def h_file(s, pid, b, q, m):
    f = _get(s.files, m.group(1), "file")
    return 200, (f["type"], f["data"])


ACCESS_KINDS = ("events", "medicaments", "medicalData", "finances", "chat", "doctorsAndClinics", "loyalty")


def h_family_to_me(s, pid, b, q, m):
    # The account's own profile comes first (a relation to itself, made on first use), then the profiles shared to it.
    if not any(r["ownerId"] == r["profileId"] == r.get("viewerId", pid) == pid for r in s.relations.values()):
        rid = max(s.relations, default=0) + 1
        s.relations[rid] = {"id": rid, "ownerId": pid, "profileId": pid, "viewerId": pid, "status": "confirmed"}
    out = [family_row(s, r) for r in sorted(s.relations.values(), key=lambda r: (r["profileId"] != pid, r["id"]))
           if r.get("viewerId", r["ownerId"]) == pid and r["profileId"] in s.patients]
    return 200, out


def family_row(s, r):
    # One relation as the viewer sees it: whose profile, which profile, and what the viewer may do with it.
    owner, profile = s.patients[r["ownerId"]], s.patients[r["profileId"]]
    row = {"id": r["id"], "relationId": r["id"], "status": r["status"], "isFrozen": bool(profile.get("frozen")),
           "isOwner": r["ownerId"] == r.get("viewerId", r["ownerId"]),
           "owner": {"id": owner["id"], "name": " ".join(x for x in (owner.get("name"), owner.get("surname")) if x)},
           "profile": s.patient_json(profile),
           "otherProfileRelationsCount": sum(1 for o in s.relations.values()
                                             if o["profileId"] == profile["id"] and o["id"] != r["id"] and not _move(o))}
    row.update({k + "AccessLevel": (r.get("access") or {}).get(k, "edit") for k in ACCESS_KINDS})
    # The owner's request that the profile move to the account of the login it was given, until that account takes it.
    move = next((o for o in s.relations.values() if _move(o) and o["profileId"] == profile["id"]
                 and o["ownerId"] == r["ownerId"] and o["status"] == "requested"), None)
    row.update(hasAccountProfileMoveRequest=move is not None,
               connectedAccountProfileMoveRequest=move and {"accountProfileRelationId": move["id"]})
    return row


def _move(r):
    # A relation that offers an owner's family profile to the profile's own account (made by family-profiles/N/account).
    return r.get("viewerId") == r["profileId"] != r["ownerId"]


def shared_row(s, r):
    # A profile of the account shared to another account ("account" is who sees it).
    row = family_row(s, r)
    row["account"] = s.patient_json(s.patients[r["viewerId"]])
    return row


def _owned_relation(s, pid, rid):
    r = _get(s.relations, rid, "relation")
    if r["ownerId"] != pid or r.get("viewerId", pid) == pid:
        raise ApiError(404, "relation.not_found", "No such profile shared by this account")
    return r


def h_family_by_me(s, pid, b, q, m):
    return 200, [shared_row(s, r) for r in sorted(s.relations.values(), key=lambda r: r["id"])
                 if r["ownerId"] == pid and r.get("viewerId", pid) != pid and r["profileId"] in s.patients and not _move(r)]


ACCESS_FIELDS = {"medicalDataAccess": "medicalData", "financesAccess": "finances", "loyaltyAccess": "loyalty",
                 "medicamentsAccess": "medicaments", "chatsAccess": "chat", "eventsAccess": "events",
                 "doctorsAndClinicsAccess": "doctorsAndClinics"}


def h_family_by_me_patch(s, pid, b, q, m):
    r = _owned_relation(s, pid, m.group(1))
    bad = {f: ["Use view, edit or denied"] for f in ACCESS_FIELDS if b.get(f) not in (None, "", "view", "edit", "denied")}
    if bad:
        raise ApiError(400, "request.invalid", "Unknown access level", bad)
    r.setdefault("access", {}).update({k: b[f] for f, k in ACCESS_FIELDS.items() if b.get(f)})
    return 200, family_row(s, r)


def h_family_by_me_delete(s, pid, b, q, m):
    r = _owned_relation(s, pid, m.group(1))
    del s.relations[r["id"]]
    if _move(r) and r["status"] == "requested":
        # the owner's "Reject create account": the login given with the request goes with it
        s.patients[r["profileId"]][r["login"]] = None
    return 200, None


def h_family_create(s, pid, b, q, m):
    need(b, "name", "surname", "birthday")
    if not re.fullmatch(r"\d{4}-\d{2}-\d{2}", str(b["birthday"])):
        raise ApiError(400, "request.invalid", "Bad birthday", {"birthday": ["Use YYYY-MM-DD"]})
    new_id, rid = max(s.patients) + 1, max(s.relations, default=0) + 1
    s.patients[new_id] = {"id": new_id, "activated": True, "name": b["name"], "surname": b["surname"],
                          "patronymic": b.get("patronymic") or None, "birthday": b["birthday"],
                          "cityId": s.patients[pid].get("cityId")}
    s.relations[rid] = {"id": rid, "ownerId": pid, "profileId": new_id, "viewerId": pid, "status": "confirmed"}
    return 200, family_row(s, s.relations[rid])


def _own_profile(s, pid, m):
    # The relation by which this account owns (made) the family profile.
    r = next((r for r in s.relations.values() if r["ownerId"] == pid and r.get("viewerId", pid) == pid
              and r["profileId"] == int(m.group(1)) != pid), None)
    if r is None:
        raise ApiError(403, "family.not_owner", "Only the profile's owner can do this")
    return r


def h_family_account(s, pid, b, q, m):
    # The family profile gets a login of its own: it can then sign in by it.
    need(b, "login")
    r = _own_profile(s, pid, m)
    login = s.norm_login(b["login"])
    field = "email" if "@" in login else "phone"
    profile = s.patients[r["profileId"]]
    if profile.get("phone") or profile.get("email"):
        raise ApiError(400, "family.has_account", "The profile has a login already")
    profile[field] = _contact(s, field, login)
    if field == "phone":
        profile["phone"] = int(profile["phone"])
    # the profile is offered to its new account (a move request), which takes it by confirming it there
    rid = max(s.relations) + 1
    s.relations[rid] = {"id": rid, "ownerId": pid, "profileId": r["profileId"], "viewerId": r["profileId"],
                        "status": "requested", "login": field}
    return 200, family_row(s, r)


def h_family_share(s, pid, b, q, m):
    need(b, "destination")
    r = _own_profile(s, pid, m)
    viewer = s.find_patient(s.norm_login(b["destination"]))
    if viewer is None or viewer["id"] in (pid, r["profileId"]):
        raise ApiError(404, "user.not_found", "No other account with this login", {"destination": ["Not found"]})
    if any(o["profileId"] == r["profileId"] and o.get("viewerId") == viewer["id"] for o in s.relations.values()):
        raise ApiError(400, "family.already_shared", "The profile is shared to this account already")
    rid = max(s.relations) + 1
    s.relations[rid] = {"id": rid, "ownerId": pid, "profileId": r["profileId"], "viewerId": viewer["id"],
                        "status": "requested", "access": {k: "view" for k in ACCESS_KINDS}}
    push(viewer["id"], "family_profile__shared", {"id": rid})
    return 200, shared_row(s, s.relations[rid])


def _relation_to_me(s, pid, m):
    r = _get(s.relations, m.group(1), "relation")
    if r.get("viewerId") != pid or r["ownerId"] == pid:
        raise ApiError(404, "relation.not_found", "No such profile shared to this account")
    return r


def h_family_confirm(s, pid, b, q, m):
    r = _relation_to_me(s, pid, m)
    r["status"] = "confirmed"
    if _move(r):
        # the profile's own account takes the move request: the profile and its shares are this account's now
        del s.relations[r["id"]]
        for o in s.relations.values():
            if o["profileId"] == pid and o["ownerId"] == r["ownerId"]:
                o["ownerId"] = pid
        r = next(o for o in s.relations.values() if o["ownerId"] == o["profileId"] == o.get("viewerId") == pid)
    return 200, family_row(s, r)


def h_family_to_me_delete(s, pid, b, q, m):
    del s.relations[_relation_to_me(s, pid, m)["id"]]
    return 200, None


def family_freeze(on):
    # Only the profile's owner (who made it) freezes or unfreezes it; the account's own profile goes by users/freeze.
    def h(s, pid, b, q, m):
        profile = _get(s.patients, m.group(1), "profile")
        if profile["id"] == pid or not any(r["ownerId"] == pid and r["profileId"] == profile["id"]
                                           for r in s.relations.values()):
            raise ApiError(403, "family.not_owner", "Only the profile's owner can do this")
        profile["frozen"] = on
        return 200, None
    return h


# ---- chats with doctors and clinics -----------------------------------------------------------------
def _room_messages(s, rid):
    return sorted((x for x in s.messages.values() if x["roomId"] == rid), key=lambda x: x["id"])


def message_json(s, x, pid):
    r = s.rooms[x["roomId"]]
    who = s.patients[pid] if x["fromPatient"] else (s.doctors.get(r.get("doctorId")) or s.clinics[r["clinicId"]])
    return {"id": x["id"], "roomId": x["roomId"], "hash": x.get("hash") or "", "createdAt": iso(x["createdAt"]),
            "text": x.get("text"), "files": [s.file_json(f) for f in x.get("files") or [] if f in s.files],
            "isRead": x["fromPatient"] or x.get("isRead", False), "isFromMe": x["fromPatient"],
            "author": {"id": who["id"], "name": who.get("name"), "surname": who.get("surname"),
                       "patronymic": who.get("patronymic"), "photo": None}}


def _chat_available(s, pid, r):
    # A doctor's chat is open while the doctor works at one of the patient's clinics; a clinic's, while it is the patient's
    # or the clinic takes chats from all patients (chatAllowedUsers "all").
    mine = set(s.patients[pid].get("clinicIds") or [])
    clinics = s.doctors[r["doctorId"]]["clinicIds"] if r.get("doctorId") else [r["clinicId"]]
    open_to_all = not r.get("doctorId") and s.clinics[r["clinicId"]].get("chatAllowedUsers") == "all"
    return (bool(mine & set(clinics)) or open_to_all) and s.customization.get("isDoctorChatEnabled", True)


def room_json(s, r, pid):
    msgs = _room_messages(s, r["id"])
    last = msgs[-1] if msgs else None
    return {"id": r["id"], "type": "doctor" if r.get("doctorId") else "clinic",
            "doctor": s.doctor_json(s.doctors[r["doctorId"]], pid) if r.get("doctorId") else None,
            "clinic": s.clinic_json(s.clinics[r["clinicId"]], pid) if r.get("clinicId") else None,
            "unreadCount": sum(1 for x in msgs if not x["fromPatient"] and not x.get("isRead")),
            "lastMessage": message_json(s, last, pid) if last else None,
            "lastMessageAt": iso(last["createdAt"]) if last else None,
            "isChatAvailable": _chat_available(s, pid, r) and not r["blocked"], "isArchived": r["archived"],
            "isBlockedByMe": r["blocked"], "isAnonymous": False, "notificationsEnabled": r["notify"],
            "notificationsRejectedTo": None, "patient": s.patient_json(s.patients[pid])}


def _room(s, pid, key):
    r = _get(s.rooms, key, "room")
    if r["patientId"] != pid:
        raise ApiError(404, "room.not_found", "No such room")
    return r


def h_rooms(s, pid, b, q, m):
    mine = [r for r in s.rooms.values() if r["patientId"] == pid]
    last = lambda r: max((x["createdAt"] for x in _room_messages(s, r["id"])), default=0)
    return 200, [room_json(s, r, pid) for r in page(sorted(mine, key=lambda r: -last(r)), q)]


def h_room(s, pid, b, q, m):
    return 200, room_json(s, _room(s, pid, m.group(1)), pid)


def room_by(kind):
    def h(s, pid, b, q, m):
        key = int(m.group(1))
        r = next((r for r in s.rooms.values() if r["patientId"] == pid and r.get(kind + "Id") == key
                  and (kind == "doctor" or not r.get("doctorId"))), None)
        if r is None:
            raise ApiError(404, "room.not_found", "There is no chat with this %s yet" % kind)
        return 200, room_json(s, r, pid)
    return h


def _post(s, pid, r, b):
    text, files = (b.get("text") or "").strip(), _files(s, pid, b.get("files[]") or b.get("files"), "files[]")
    if not text and not files:
        raise ApiError(400, "request.invalid", "Write a message or attach a file", {"text": ["This value should not be blank."]})
    if r["blocked"] or not _chat_available(s, pid, r):
        raise ApiError(400, "chat.not_available", "This chat is closed")
    hash_ = b.get("hash") or ""
    same = next((x for x in _room_messages(s, r["id"]) if hash_ and x.get("hash") == hash_), None)
    if same:  # the app resends a message with the same hash after a lost answer: it is kept once
        return same
    mid = max(s.messages, default=0) + 1
    s.messages[mid] = {"id": mid, "roomId": r["id"], "fromPatient": True, "text": text or None, "files": files,
                       "hash": hash_, "createdAt": time.time()}
    r["archived"] = False
    return s.messages[mid]


def h_message_new(s, pid, b, q, m):
    r = _room(s, pid, m.group(1))
    return 200, message_json(s, _post(s, pid, r, b), pid)


def h_room_create(s, pid, b, q, m):
    doctor, clinic = _int_q({"d": [b.get("doctor")]}, "d"), _int_q({"c": [b.get("clinic")]}, "c")
    if (doctor is None) == (clinic is None):
        raise ApiError(400, "request.invalid", "Name a doctor or a clinic", {"doctor": ["Name a doctor or a clinic"]})
    if doctor is not None:
        _get(s.doctors, doctor, "doctor")
    else:
        _get(s.clinics, clinic, "clinic")
    r = next((r for r in s.rooms.values() if r["patientId"] == pid and r.get("doctorId") == doctor
              and (doctor is not None or r.get("clinicId") == clinic)), None)
    if r is None:
        rid = max(s.rooms, default=0) + 1
        r = {"id": rid, "patientId": pid, "doctorId": doctor, "archived": False, "blocked": False, "notify": True,
             "clinicId": clinic if doctor is None else next(iter(set(s.doctors[doctor]["clinicIds"]) &
                                                                 set(s.patients[pid].get("clinicIds") or [])), None)}
        if not _chat_available(s, pid, r):
            raise ApiError(400, "chat.not_available", "Chats are open with the doctors and clinics of your clinics")
        s.rooms[rid] = r
    _post(s, pid, r, b)
    return 200, room_json(s, r, pid)


def h_messages(s, pid, b, q, m):
    # Newest first, so that an offset walks back through the history.
    r = _room(s, pid, m.group(1))
    return 200, [message_json(s, x, pid) for x in page(_room_messages(s, r["id"])[::-1], q)]


def h_messages_read(s, pid, b, q, m):
    r = _room(s, pid, m.group(1))
    ids = b.get("messages[]") or []
    ids = {int(i) for i in (ids if isinstance(ids, list) else [ids])}
    for x in _room_messages(s, r["id"]):
        if x["id"] in ids and not x["fromPatient"]:
            x["isRead"] = True
    return 200, {"totalCount": sum(room_json(s, o, pid)["unreadCount"] for o in s.rooms.values() if o["patientId"] == pid)}


def h_typing(s, pid, b, q, m):
    _room(s, pid, m.group(1))
    return 200, None


def room_flag(flag, on):
    def h(s, pid, b, q, m):
        _room(s, pid, m.group(1))[flag] = on
        return 200, None
    return h


def h_room_report(s, pid, b, q, m):
    r = _room(s, pid, m.group(1))
    need(b, "reason")
    r.setdefault("reports", []).append({"reason": b["reason"], "text": b.get("text"), "at": time.time()})
    return 200, None


def h_room_notify(s, pid, b, q, m):
    r = _room(s, pid, m.group(1))
    if "isEnabled" in b:
        r["notify"] = _bool(b["isEnabled"], "isEnabled")
        return 200, None
    return 200, {"isEnabled": r["notify"]}


# ---- health monitoring: blood pressure and weight readings --------------------------------------------
READING_LIMITS = {"pressure": {"valueTop": (50, 300), "valueBottom": (30, 200)}, "weight": {"value": (1, 500)}}


def reading_json(x):
    out = {"id": x["id"], "madeAt": iso(x["madeAt"])}
    out.update({k: x[k] for k in READING_LIMITS[x["kind"]]})
    return out


def _period(q):
    # [start, end) of the period ("day", "week", "month", "year") that begins at periodStart.
    period = (q.get("period") or [""])[0]
    if period not in ("day", "week", "month", "year"):
        raise ApiError(400, "request.invalid", "Unknown period", {"period": ["Use day, week, month or year"]})
    start = datetime.datetime.fromtimestamp(_when((q.get("periodStart") or [""])[0], "periodStart"), datetime.timezone.utc)
    if period in ("day", "week"):
        end = start + datetime.timedelta(days=1 if period == "day" else 7)
    else:
        months = start.month + (1 if period == "month" else 12)
        end = start.replace(year=start.year + (months - 1) // 12, month=(months - 1) % 12 + 1, day=1) + \
            datetime.timedelta(days=start.day - 1)
    return start.timestamp(), end.timestamp()


def _readings(s, pid, kind, q):
    start, end = _period(q)
    return sorted((x for x in s.readings.values() if x["patientId"] == pid and x["kind"] == kind
                   and start <= x["madeAt"] < end), key=lambda x: x["madeAt"])


def readings_list(kind, chart):
    # The chart takes every reading of the period in time order; the list pages them newest first.
    def h(s, pid, b, q, m):
        items = _readings(s, pid, kind, q)
        return 200, [reading_json(x) for x in (items if chart else page(items[::-1], q))]
    return h


def _reading_fields(kind, b):
    need(b, "madeAt", *READING_LIMITS[kind])
    out = {"madeAt": _when(b["madeAt"], "madeAt")}
    if out["madeAt"] > time.time() + 300:
        raise ApiError(400, "request.invalid", "The reading is in the future", {"madeAt": ["Pick a past time"]})
    for k, (lo, hi) in READING_LIMITS[kind].items():
        try:
            v = float(b[k])
        except ValueError:
            v = None
        if v is None or not lo <= v <= hi:
            raise ApiError(400, "request.invalid", "Out of range", {k: ["From %d to %d" % (lo, hi)]})
        out[k] = v if kind == "weight" else int(v)
    if kind == "pressure" and out["valueTop"] <= out["valueBottom"]:
        raise ApiError(400, "request.invalid", "The upper value must be above the lower", {"valueTop": ["Above the lower value"]})
    return out


def reading_add(kind):
    def h(s, pid, b, q, m):
        rid = max(s.readings, default=0) + 1
        s.readings[rid] = dict(_reading_fields(kind, b), id=rid, patientId=pid, kind=kind)
        return 200, reading_json(s.readings[rid])
    return h


def _own_reading(s, pid, kind, m):
    x = _get(s.readings, m.group(1), kind)
    if x["patientId"] != pid or x["kind"] != kind:
        raise ApiError(404, "%s.not_found" % kind, "No such %s reading" % kind)
    return x


def reading_edit(kind):
    def h(s, pid, b, q, m):
        x = _own_reading(s, pid, kind, m)
        x.update(_reading_fields(kind, b))
        return 200, reading_json(x)
    return h


def reading_delete(kind):
    def h(s, pid, b, q, m):
        del s.readings[_own_reading(s, pid, kind, m)["id"]]
        return 200, None
    return h


# ---- booking: profile steps, specialities, services, doctors, free time, the appointment ------------
PRICE_KEYS = {"visit": "visitPrice", "video": "videoPrice", "chat": "chatPrice"}


def _steps(s, pid, clinic=None):
    # The profile data a booking still needs from the patient.
    p = s.patients[pid]
    steps = [] if p.get("phone") and p["activated"] else ["phone"]  # a phone the patient has confirmed
    if not (p.get("name") and p.get("surname") and p.get("birthday")):
        steps.append("user_info")
    if clinic is not None and clinic.get("requiresOms") and not p.get("omsNumber"):
        steps.append("polis_oms")
    return steps


def h_steps_common(s, pid, b, q, m):
    return 200, _steps(s, pid)


def h_steps_clinic(s, pid, b, q, m):
    return 200, _steps(s, pid, _get(s.clinics, m.group(1), "clinic"))


def h_branches(s, pid, b, q, m):
    # The clinic and the clinics of its groups (in the city, if one is named).
    c = _get(s.clinics, m.group(1), "clinic")
    ids = {c["id"]} | {x for g in s.clinic_groups.values() if c["id"] in g["clinicIds"] for x in g["clinicIds"]}
    city = _int_q(q, "city")
    return 200, [dict(s.clinic_json(s.clinics[i], pid), tzName=s.cities[s.clinics[i]["cityId"]]["tzName"],
                      tzOffset=s.cities[s.clinics[i]["cityId"]]["tzOffset"], address=s.clinics[i].get("address"))
                 for i in sorted(ids) if i in s.clinics and (city is None or s.clinics[i].get("cityId") == city)]


def _clinic_ids(s, q, name):
    ids = [int(x) for x in q.get(name) or [] if str(x).lstrip("-").isdigit() and int(x) > 0]
    return ids or list(s.clinics)


def _doctor_types(d):
    return set(d.get("channels") or ["visit"])


def _doctor_aliases(s, d):
    return {s.specializations[x]["alias"] for x in d["specializationIds"]}


def h_availability(s, pid, b, q, m):
    c = _get(s.clinics, m.group(1), "clinic")
    types = set().union(*[_doctor_types(d) for d in s.doctors.values() if c["id"] in d["clinicIds"]] or [set()])
    return 200, {"isDoctorVisitConsultationsAllowed": "visit" in types, "isDoctorVideoConsultationsAllowed": "video" in types,
                 "isDoctorChatConsultationsAllowed": "chat" in types, "isCabinetVisitConsultationsAllowed": False}


def h_esia_required(s, pid, b, q, m):
    # The clinic's need for the type, as the new flow's check (areas/e37.py's _e37_esia_needed).
    c = _get(s.clinics, _int_q(q, "clinic") or 0, "clinic")
    return 200, {"isRequestEsiaProfile": _e37_esia_needed(s, pid, c, _e37_kind(q, "type")), "isBanned": False}


def _services(s, q, clinics_key):
    clinics, kind = _clinic_ids(s, q, clinics_key), (q.get("type") or q.get("visitType") or ["visit"])[0]
    alias, doctor = (q.get("specialization") or [None])[0], _int_q(q, "doctor")
    d = s.doctors.get(doctor) if doctor else None
    return [x for x in s.services.values() if x["clinicId"] in clinics and x.get(PRICE_KEYS.get(kind, "")) is not None
            and (alias is None or s.specializations[x["specializationId"]]["alias"] == alias)
            and (d is None or x["clinicId"] in d["clinicIds"] and x["specializationId"] in d["specializationIds"]
                 and kind in _doctor_types(d))], kind


def h_appointment_specializations(s, pid, b, q, m):
    text = (q.get("search") or [""])[0].lower()
    q = dict(q, type=q.get("visitType") or ["visit"])
    found = {x["specializationId"] for x in _services(s, q, "clinics[]")[0]}
    return 200, [s.specializations[i] for i in sorted(found) if text in s.specializations[i]["name"].lower()]


def h_appointment_services(s, pid, b, q, m):
    items, kind = _services(s, q, "clinic[]")
    return 200, [{"id": x["id"], "name": x["name"], "withPolisOms": bool(s.clinics[x["clinicId"]].get("requiresOms")),
                  "clinic": {"id": x["clinicId"], "name": s.clinics[x["clinicId"]]["name"]},
                  "specialization": s.specializations[x["specializationId"]], "type": kind, "currency": "RUB",
                  "visitPrice": x.get("visitPrice"), "videoPrice": x.get("videoPrice"), "chatPrice": x.get("chatPrice"),
                  "opinionPrice": None, "programOptionId": None, "clinicDoctorServiceId": x["id"]} for x in items]


def h_appointment_program_services(s, pid, b, q, m):
    # Services covered by an insurance programme: the patient's programmes hold none of these here.
    _services(s, q, "clinic[]")
    return 200, []


def _service_list(s, q):
    ids = [int(x) for x in q.get("services[]") or [] if str(x).isdigit()]
    if not ids or any(i not in s.services for i in ids):
        raise ApiError(400, "request.invalid", "Unknown service", {"services": ["Unknown service"]})
    return [s.services[i] for i in ids]


def _service_doctors(s, services, kind):
    return [d for d in s.doctors.values() if d.get("ownerId") is None and kind in _doctor_types(d)
            and any(x["clinicId"] in d["clinicIds"] and x["specializationId"] in d["specializationIds"] for x in services)]


def h_appointment_doctors(s, pid, b, q, m):
    kind = (q.get("visitType") or ["visit"])[0]
    return 200, [s.doctor_json(d, pid) for d in _service_doctors(s, _service_list(s, q), kind)]


def _free_slots(s, d, clinic, day):
    # The doctor's free slots on the day, in the clinic's time zone: the working hours less booked events.
    work = d.get("schedule") or {}
    tz = zoneinfo.ZoneInfo(s.cities[s.clinics[clinic]["cityId"]]["tzName"])
    if day.weekday() not in work.get("days", []):
        return []
    step = datetime.timedelta(minutes=work.get("slotMinutes", 30))
    at = datetime.datetime.combine(day, datetime.time.fromisoformat(work["from"]), tz)
    end = datetime.datetime.combine(day, datetime.time.fromisoformat(work["to"]), tz)
    busy = [(e["start"], e["start"] + 60 * e.get("durationMinutes", 30)) for e in s.events.values()
            if e.get("doctorId") == d["id"] and not e.get("cancelled")]
    out = []
    while at + step <= end:
        a, z = at.timestamp(), (at + step).timestamp()
        if a > time.time() and not any(a < be and z > bs for bs, be in busy):
            out.append((at, at + step))
        at += step
    return out


def _day(v, name):
    try:
        return datetime.date.fromisoformat(str(v)[:10])
    except ValueError:
        raise ApiError(400, "request.invalid", "Bad date", {name: ["Use YYYY-MM-DD"]})


def _booking_doctors(s, q):
    services, kind = _service_list(s, q), (q.get("type") or ["visit"])[0]
    doctor = _int_q(q, "doctor")
    doctors = _service_doctors(s, services, kind)
    return services, kind, [d for d in doctors if doctor is None or d["id"] == doctor]


def h_tickets(s, pid, b, q, m):
    services, kind, doctors = _booking_doctors(s, q)
    # The tickets of the day, or, for a date with a time (a free time picked), those that start then.
    date = (q.get("date") or [""])[0]
    day, out = _day(date, "date"), []
    at = datetime.datetime.fromisoformat(date).timestamp() if len(date) > 10 else None
    for d in doctors:
        for x in services:
            if x["clinicId"] in d["clinicIds"] and x["specializationId"] in d["specializationIds"]:
                group = 1000 * x["clinicId"] + d["id"]
                for a, z in _free_slots(s, d, x["clinicId"], day):
                    if at is not None and a.timestamp() != at:
                        continue
                    out.append({"id": "%d-%d" % (group, a.timestamp()), "startDate": a.isoformat(), "endDate": z.isoformat(),
                                "clinic": s.clinic_json(s.clinics[x["clinicId"]], pid), "servicePrice": {"id": x["id"]},
                                "source": "schedule", "scheduleGroup": {"id": group, "tagTitle": None, "tags": []}})
    return 200, sorted(out, key=lambda x: x["startDate"])


def h_times(s, pid, b, q, m):
    # The free times of the days asked for: each slot that some doctor of the services has free, once.
    services, kind, doctors = _booking_doctors(s, q)
    day, last = _day((q.get("from") or [""])[0], "from"), _day((q.get("to") or [""])[0], "to")
    if not 0 <= (last - day).days <= 62:
        raise ApiError(400, "request.invalid", "Bad range", {"to": ["At most 62 days after from"]})
    out = []
    while day < last:  # to: the midnight that ends the range
        slots = sorted({sl for d in doctors for x in services if x["clinicId"] in d["clinicIds"]
                        and x["specializationId"] in d["specializationIds"] for sl in _free_slots(s, d, x["clinicId"], day)})
        out += [{"startDate": a.isoformat(), "endDate": z.isoformat()} for a, z in slots]
        day += datetime.timedelta(days=1)
    return 200, out


def h_ticket_tags(s, pid, b, q, m):
    # The branches (tags) where a doctor of the services has free time from startDate to endDate: each clinic once.
    q = dict(q, **{"services[]": q.get("clinicDoctorServicePrices[]") or [], "type": q.get("consultationType") or ["visit"]})
    services, kind, doctors = _booking_doctors(s, q)
    start, end = (datetime.datetime.fromtimestamp(_when((q.get(k) or [""])[0], k), datetime.timezone.utc)
                  for k in ("startDate", "endDate"))
    at = sorted({x["clinicId"] for d in doctors for x in services if x["clinicId"] in d["clinicIds"]
                 and x["specializationId"] in d["specializationIds"] and _doctor_slots(s, d, x["clinicId"], start, end)})
    return 200, [{"title": s.clinics[c].get("address") or s.clinics[c]["name"], "name": "branch-%d" % c} for c in at]


SEARCH_DAYS = 14  # how far ahead the doctor search looks for free time
APPOINTMENT_TYPES = {"visit", "video", "chat", "audio", "second_opinion", "examination", "sip"}


def _search_types(q, name):
    types = set(q.get(name) or [])
    if types - APPOINTMENT_TYPES:
        raise ApiError(400, "request.invalid", "Unknown appointment type", {name: ["Unknown type"]})
    return types


def _ids_q(q, name):
    return {int(x) for x in q.get(name) or []}


def _search_window(q, name):
    # From the time asked (or now) to the end of that day; with none asked, the next SEARCH_DAYS days.
    v = (q.get(name) or [""])[0]
    now = datetime.datetime.now(datetime.timezone.utc)
    if not v:
        return now, now + datetime.timedelta(days=SEARCH_DAYS)
    start = datetime.datetime.fromtimestamp(_when(v, name), datetime.datetime.fromisoformat(
        v.replace("Z", "+00:00").replace(" ", "+")).tzinfo)
    return max(start, now), datetime.datetime.combine(start.date() + datetime.timedelta(days=1), datetime.time(), start.tzinfo)


def _doctor_slots(s, d, clinic, start, end):
    # The doctor's free slots at the clinic that start within [start, end).
    tz = zoneinfo.ZoneInfo(s.cities[s.clinics[clinic]["cityId"]]["tzName"])
    day, last, out = start.astimezone(tz).date(), end.astimezone(tz).date(), []
    while day <= last:
        out += [(a, z) for a, z in _free_slots(s, d, clinic, day) if start <= a < end]
        day += datetime.timedelta(days=1)
    return out


def _ticket_json(a, z):
    return {"startDate": a.isoformat(), "endDate": z.isoformat()}


def _review_summary(s, d):
    marks = ("advertenceMark", "questionsMark", "understandMark")
    items = [r for r in s.reviews if r["kind"] == "doctor" and r.get("doctorId") == d["id"]]
    if not items:
        return None
    avg = {k: [r[k] for r in items if k in r] for k in marks}
    out = {k[:-4]: round(sum(v) / len(v), 1) if v else None for k, v in avg.items()}
    given = [x for v in avg.values() for x in v]
    out.update(average=round(sum(given) / len(given), 1) if given else None, reviewsCount=len(items),
               recommendedCount=sum(1 for r in items if r.get("isRecommend")))
    return out


def _search_doctor_json(s, d, pid):
    return dict(s.doctor_json(d, pid), isOnline=bool(d.get("isOnline")), patientInfo=None, photo=None,
                speakingLanguages=d.get("speakingLanguages", []), appointmentDescription=None, isWorkWithUs=True,
                experience=d.get("experience"), categories=[])


def h_search_doctors(s, pid, b, q, m):
    """Doctors found by name or speciality, each with its clinics and the free time there."""
    text = (q.get("textSearch") or [""])[0].strip().lower()
    types, clinics = _search_types(q, "appointmentType[]"), _ids_q(q, "clinics[]")
    specs, langs = _ids_q(q, "specializations[]"), set(q.get("languages[]") or [])
    sort = (q.get("sort") or [None])[0]
    if sort not in (None, "closest", "cheapest"):
        raise ApiError(400, "request.invalid", "Unknown sorting", {"sort": ["Use closest or cheapest"]})
    program = _int_q(q, "program")
    if program is not None:
        program = _get(s.clinic_programs, program, "program")
        clinics, types = clinics or {program["clinicId"]}, types or set(program.get("consultationTypes") or [])
    start, end = _search_window(q, "appointmentDateTime")
    # isMy is the star that the app shows and sets by doctors/N/favorites: the favourites alone
    mine, found = s.favorites.get(pid, {}).get("doctors", set()), []
    for d in s.doctors.values():
        names = ["%s %s %s" % (d["surname"], d["name"], d.get("patronymic") or "")] + \
                [s.specializations[x]["name"] for x in d["specializationIds"]]
        if d.get("ownerId") is not None or text and not any(text in n.lower() for n in names):
            continue
        if specs and not specs & set(d["specializationIds"]) or langs and not langs & set(d.get("speakingLanguages", [])):
            continue
        if types and not types & _doctor_types(d):
            continue
        at = [c for c in d["clinicIds"] if c in s.clinics and (not clinics or c in clinics)]
        tickets = {c: _doctor_slots(s, d, c, start, end) for c in at}
        # A doctor with no free time in the window asked still shows: the app asks for his next free days.
        if not at:
            continue
        found.append((d, at, tickets))
    if sort == "closest":
        found.sort(key=lambda x: min((a for t in x[2].values() for a, _ in t), default=end + datetime.timedelta(days=1)))
    elif sort == "cheapest":
        found.sort(key=lambda x: (x[0].get("doctorVisitPrice") is None, x[0].get("doctorVisitPrice") or 0))
    return 200, [{"doctor": _search_doctor_json(s, d, pid), "isMy": d["id"] in mine, "reviewSummary": _review_summary(s, d),
                  "clinicDoctorsWithTickets": [{"clinicDoctor": _doctor_clinic_json(s, pid, d, c),
                                                "tickets": [_ticket_json(a, z) for a, z in tickets[c]],
                                                "scheduleGroupTag": None} for c in at]}
                 for d, at, tickets in page(found, q)]


def _doctor_time(s, pid, q, m, clinics_name, types_name):
    # The doctor, the clinics asked (of the doctor's, at least one) and whether the doctor offers the types asked.
    d = _seen_doctor(s, pid, m.group(1))
    clinics = _ids_q(q, clinics_name) - {_int_q(q, "avoidClinic")}
    if not clinics or not clinics <= set(d["clinicIds"]):
        raise ApiError(400, "request.invalid", "Not a clinic of this doctor", {"clinics": ["Pick the doctor's clinic"]})
    types = _search_types(q, types_name)
    aliases = set(q.get("specializations[]") or [])
    offers = (not types or types & _doctor_types(d)) and \
             (not aliases or aliases & _doctor_aliases(s, d))
    return d, sorted(clinics), offers


def h_search_doctor_tickets(s, pid, b, q, m):
    d, clinics, offers = _doctor_time(s, pid, q, m, "clinics[]", "appointmentTypes[]")
    now = datetime.datetime.now(datetime.timezone.utc)
    start = datetime.datetime.fromtimestamp(_when(q["dateFrom"][0], "dateFrom"), datetime.timezone.utc) if q.get("dateFrom") else now
    end = datetime.datetime.fromtimestamp(_when(q["dateTo"][0], "dateTo"), datetime.timezone.utc) if q.get("dateTo") \
        else start + datetime.timedelta(days=SEARCH_DAYS)
    if end < start or end - start > datetime.timedelta(days=62):
        raise ApiError(400, "request.invalid", "Bad range", {"dateTo": ["At most 62 days after dateFrom"]})
    slots = sorted(sl for c in clinics for sl in _doctor_slots(s, d, c, max(start, now), end)) if offers else []
    return 200, [_ticket_json(a, z) for a, z in page(slots, q)]


def h_search_doctor_hours(s, pid, b, q, m):
    # Every free start time from the time asked (or now) over the next SEARCH_DAYS days.
    d, clinics, offers = _doctor_time(s, pid, q, m, "clinics[]", "appointmentTypes[]")
    start = _search_window(q, "date")[0]
    end = start + datetime.timedelta(days=SEARCH_DAYS)
    slots = sorted(sl for c in clinics for sl in _doctor_slots(s, d, c, start, end)) if offers else []
    return 200, [{"hour": a.isoformat()} for a, _ in slots]


def h_appointment_create(s, pid, b, q, m):
    need(b, "scheduleGroup", "service", "type", "start", "end")
    group, kind = int(b["scheduleGroup"]), b["type"]
    clinic, d = s.clinics.get(group // 1000), s.doctors.get(group % 1000)
    x = s.services.get(int(b["service"]))
    if clinic is None or d is None or clinic["id"] not in d["clinicIds"]:
        raise ApiError(404, "schedule.not_found", "No such schedule", {"scheduleGroup": ["Not found"]})
    if x is None or x["clinicId"] != clinic["id"] or x["specializationId"] not in d["specializationIds"] \
            or x.get(PRICE_KEYS.get(kind, "")) is None or kind not in _doctor_types(d):
        raise ApiError(400, "request.invalid", "The doctor does not give this service so", {"service": ["Not offered"]})
    _e37_bookable(s, pid, clinic, kind)
    terms = clinic.get("appointmentTerms")
    # The app shows a clinic's terms before a telemedicine booking only (video, chat, audio), so only those need them.
    if terms and kind in ("video", "chat", "audio") and terms["id"] not in s.accepted_terms.get(pid, set()):
        raise ApiError(400, "appointment.terms_not_accepted", "Accept the clinic's terms first")
    return book(s, pid, clinic, d, x, kind, _when(b["start"], "start"), _when(b["end"], "end"), "start")


def book(s, pid, clinic, d, x, kind, start, end, field):
    """The visit or consultation booked at a free time of the doctor's (else 400 on [field]), as the patient's event."""
    if not any(a.timestamp() == start and z.timestamp() == end
               for a, z in _free_slots(s, d, clinic["id"], datetime.datetime.fromtimestamp(
                   start, zoneinfo.ZoneInfo(s.cities[clinic["cityId"]]["tzName"])).date())):
        raise ApiError(400, "appointment.time_taken", "This time is no longer free", {field: ["Pick another time"]})
    eid = max(s.events, default=0) + 1
    s.events[eid] = {"id": eid, "patientId": pid, "type": "appointment" if kind == "visit" else "consultation",
                     "channel": None if kind == "visit" else kind, "name": x["name"], "clinicId": clinic["id"],
                     "doctorId": d["id"], "serviceId": x["id"], "start": start, "durationMinutes": (end - start) / 60,
                     "price": x[PRICE_KEYS[kind]], "invoiceType": "DEFERRED", "isRead": True}
    push(pid, "inner_appointment_event__created", {"id": eid})
    return 200, event_json(s, s.events[eid], pid)


def h_appointment_terms(s, pid, b, q, m):
    group = _int_q(q, "scheduleGroup")
    clinic = s.clinics.get(group // 1000) if group else None
    terms = (clinic or {}).get("appointmentTerms")
    if not terms or terms["id"] in s.accepted_terms.get(pid, set()):
        return 204, None
    return 200, terms


def h_appointment_terms_accept(s, pid, b, q, m):
    tid = int(b.get("terms") or 0)
    if not any((c.get("appointmentTerms") or {}).get("id") == tid for c in s.clinics.values()):
        raise ApiError(404, "terms.not_found", "No such terms", {"terms": ["Not found"]})
    s.accepted_terms.setdefault(pid, set()).add(tid)
    return 200, None


def h_appointment_request(s, pid, b, q, m):
    # A wish for a visit at a time the schedule does not offer: the clinic calls the patient back.
    need(b, "clinic", "start", "end")
    clinic = _get(s.clinics, b["clinic"], "clinic")
    doctor = _int_q({"d": [b.get("doctor")]}, "d")
    if doctor is not None and clinic["id"] not in _seen_doctor(s, pid, doctor)["clinicIds"]:
        raise ApiError(400, "request.invalid", "The doctor does not work at this clinic", {"doctor": ["Not at this clinic"]})
    start, end = _when(b["start"], "start"), _when(b["end"], "end")
    if end < start or end < time.time():
        raise ApiError(400, "request.invalid", "Bad time range", {"start": ["Pick a later time"]})
    s.appointment_requests.append({"patientId": pid, "clinicId": clinic["id"], "doctorId": doctor, "start": start,
                                   "end": end, "specialization": b.get("specialization"), "comment": b.get("comment")})
    return 200, None


# ---- medical card: the records list; notes, allergies, examinations, consultations -----------------
# kind -> (server type, the fields the patient fills, those that must not be blank, title, subtitle)
RECORD_KINDS = {
    "note": ("medical_data.patient_note", ("title", "text"), ("title",), "title", "text"),
    "allergy": ("medical_data.allergy", ("allergen", "state"), ("allergen",), "allergen", "state"),
    "exam": ("medical_data.exam", ("name", "diagnosis", "complaints", "caseHistory", "conclusion", "recommendations"),
             ("name",), "name", "diagnosis"),
    "vaccination": ("medical_data.vaccination", ("name", "intakesMultiplicity", "intakes"), ("name",), "name",
                    "intakesMultiplicity"),
    "analysis": ("medical_data.analysis", ("title", "reportText", "schemaId", "data"), ("title",), "title", "reportText"),
    "consultation": ("medical_data.consultation", ("consultationType", "diagnosis", "complaints", "caseHistory",
                                                   "conclusion", "recommendations"), (), "diagnosis", "recommendations"),
}


RECORD_PATHS = {"analyzes": "analysis", "notes": "note", "allergies": "allergy", "exams": "exam", "examinations": "exam",
                "vaccinations": "vaccination", "consultations": "consultation"}


def comment_json(s, c):
    a = s.patients[c["patientId"]]
    return {"id": c["id"], "parentId": c["recordId"], "text": c.get("text"), "mood": c.get("mood"), "madeAt": iso(c["madeAt"]),
            "files": [s.file_json(f) for f in c.get("files") or [] if f in s.files],
            "createdBy": {k: a.get(k) for k in ("id", "name", "surname", "patronymic")}}


def _commented(s, pid, m):
    kind = RECORD_PATHS.get(m.group(1))
    if kind is None:
        raise ApiError(404, "record.not_found", "No such kind of record")
    return _record(s, pid, kind, Call(re.match(r"(\d+)", m.group(2)), m.token))


def h_comments(s, pid, b, q, m):
    x = _commented(s, pid, m)
    return 200, [comment_json(s, c) for c in page(sorted(x.get("comments", []), key=lambda c: c["madeAt"]), q)]


def _comment_fields(s, pid, b):
    need(b, "madeAt")
    files = _files(s, pid, b.get("files[]"), "files[]")
    if not str(b.get("comment") or "").strip() and not files and not b.get("mood"):
        raise ApiError(400, "request.invalid", "Write a comment", {"comment": ["This value should not be blank."]})
    return {"madeAt": _when(b["madeAt"], "madeAt"), "text": b.get("comment") or None, "mood": b.get("mood") or None,
            "files": files}


def h_comment_add(s, pid, b, q, m):
    x = _commented(s, pid, m)
    cid = max((c["id"] for y in s.records.values() for c in y.get("comments", [])), default=0) + 1
    c = dict(_comment_fields(s, pid, b), id=cid, recordId=x["id"], patientId=pid)
    x.setdefault("comments", []).append(c)
    return 200, comment_json(s, c)


def _own_comment(s, pid, m):
    x = _commented(s, pid, m)
    c = next((c for c in x.get("comments", []) if c["id"] == int(m.group(3))), None)
    if c is None or c["patientId"] != pid:
        raise ApiError(404, "comment.not_found", "No such comment")
    return x, c


def h_comment_edit(s, pid, b, q, m):
    x, c = _own_comment(s, pid, m)
    c.update(_comment_fields(s, pid, b))
    return 200, comment_json(s, c)


def h_comment_delete(s, pid, b, q, m):
    x, c = _own_comment(s, pid, m)
    x["comments"].remove(c)
    return 200, None


def _access(x, pid):
    own = x.get("source") == "patient" and x["patientId"] == pid
    return {"id": x["id"], "isCanView": True, "isCanEdit": own, "isCanDelete": own, "isCanComment": True}


def record_json(s, x, pid):
    kind = RECORD_KINDS[x["kind"]]
    out = {k: x.get(k) for k in kind[1]}
    out.update({"id": x["id"], "medicalRecordId": x["id"], "madeAt": iso(x["madeAt"]), "createdAt": iso(x["madeAt"]),
                "source": x.get("source", "doctor"), "isRead": x.get("isRead", True), "access": _access(x, pid),
                "commentsCount": len(x.get("comments", [])),
                "mkb": {k: s.mkb[x["mkbId"]][k] for k in ("id", "code", "title")} if x.get("mkbId") in s.mkb else None,
                "files": [s.file_json(f) for f in x.get("files") or [] if f in s.files],
                "clinic": s.clinic_json(s.clinics[x["clinicId"]], pid) if x.get("clinicId") in s.clinics else None,
                "doctor": s.doctor_json(s.doctors[x["doctorId"]], pid) if x.get("doctorId") in s.doctors else None})
    if x.get("specializationId") in s.specializations:
        out["specialization"] = s.specializations[x["specializationId"]]
    return out


def h_records(s, pid, b, q, m):
    types, doctor = set(q.get("types[]") or []), _int_q(q, "doctor")
    text = (q.get("search") or [""])[0].lower()
    items = []
    for x in sorted(s.records.values(), key=lambda x: -x["madeAt"]):
        kind = RECORD_KINDS[x["kind"]]
        title, subtitle = x.get(kind[3]), x.get(kind[4])
        if x["patientId"] != pid or types and kind[0] not in types or text not in ("%s %s" % (title, subtitle)).lower() \
                or doctor is not None and x.get("doctorId") != doctor:
            continue
        items.append({"id": x["id"], "medicalDataType": kind[0], "medicalDataId": x["id"], "title": title,
                      "subtitle": subtitle, "filesCount": len(x.get("files") or []), "commentsCount": len(x.get("comments", [])),
                      "isRead": x.get("isRead", True), "access": _access(x, pid), "madeAt": iso(x["madeAt"]),
                      "doctor": s.doctor_json(s.doctors[x["doctorId"]], pid) if x.get("doctorId") in s.doctors else None,
                      "clinic": s.clinic_json(s.clinics[x["clinicId"]], pid) if x.get("clinicId") in s.clinics else None})
    return 200, page(items, q)


def _record(s, pid, kind, m):
    x = _get(s.records, m.group(1), "record")
    if x["patientId"] != pid or x["kind"] != kind:
        raise ApiError(404, "record.not_found", "No such record")
    return x


def record_get(kind):
    def h(s, pid, b, q, m):
        x = _record(s, pid, kind, m)
        out = record_json(s, x, pid)
        x["isRead"] = True
        return 200, out
    return h


def _record_fields(s, pid, kind, b):
    fields, required = RECORD_KINDS[kind][1], RECORD_KINDS[kind][2]
    need(b, *required)
    out = {k: b.get(k) for k in fields}
    out["files"] = _files(s, pid, b.get("files"))
    if kind == "analysis":  # the indicators measured: value, normal range, unit; the scheme, if one was followed
        if b.get("schemaId") and b["schemaId"] not in s.analysis_schemes:
            raise ApiError(400, "request.invalid", "Unknown scheme", {"schemaId": ["Unknown scheme"]})
        out["data"] = [dict({k: x.get(k) for k in ("title", "value", "normal", "unit", "comment")}, id=n)
                       for n, x in enumerate(b.get("data") or [], 1)]
        out["schemaId"] = b.get("schemaId") or ""
    if kind == "vaccination":  # each intake of the vaccine: its dose's title, date and serial number
        out["intakes"] = [{"id": n, "title": x.get("title"), "serialNumber": x.get("serialNumber"),
                           "intakeAt": iso(_when(x["intakeAt"], "intakes")) if x.get("intakeAt") else None}
                          for n, x in enumerate(b.get("intakes") or [], 1)]
    if b.get("madeAt"):
        out["madeAt"] = _when(b["madeAt"], "madeAt")
    if b.get("clinic") is not None:
        out["clinicId"] = _get(s.clinics, b["clinic"], "clinic")["id"]
    if b.get("doctor") is not None:
        out["doctorId"] = _seen_doctor(s, pid, b["doctor"])["id"]
    return out


def _new_record_id(s):
    # A card's record and a medicine are both medical records: one id sequence, so medical-records/{id} names one.
    return max([*s.records, *s.medicines], default=0) + 1


def record_add(kind):
    def h(s, pid, b, q, m):
        rid = _new_record_id(s)
        s.records[rid] = dict({"madeAt": time.time()}, **_record_fields(s, pid, kind, b), id=rid, patientId=pid,
                              kind=kind, source="patient", isRead=True)
        return 200, record_json(s, s.records[rid], pid)
    return h


def _own_record(s, pid, kind, m):
    x = _record(s, pid, kind, m)
    if x.get("source") != "patient":
        raise ApiError(403, "record.not_editable", "A record from a clinic cannot be changed")
    return x


def record_edit(kind):
    def h(s, pid, b, q, m):
        x = _own_record(s, pid, kind, m)
        x.update(_record_fields(s, pid, kind, b))
        return 200, record_json(s, x, pid)
    return h


def record_delete(kind):
    def h(s, pid, b, q, m):
        del s.records[_own_record(s, pid, kind, m)["id"]]
        return 200, None
    return h


# ---- medicines: prescriptions, their courses and today's intakes ------------------------------------
COURSE_KEYS = ("courseType", "courseDataWeekdayValue", "courseDataDayIntervalValue", "courseDataCycleIntakeValue",
               "courseDataCycleBreakValue", "isNonScheduled", "nonScheduledSingleDose", "nonScheduledDailyDose",
               "nonScheduledIntervalHours", "courseLengthType", "courseLength", "isEndless", "notificationType")


def _patient_tz(s, pid):
    p = s.patients[pid]
    return zoneinfo.ZoneInfo(p.get("tzName") or s.cities.get(p.get("cityId"), {}).get("tzName") or "UTC")


def _course_end(c):
    # The last day of the course, or None for an endless one (or one not started).
    if c.get("isEndless") or not c.get("startDate") or not c.get("courseLength"):
        return None
    start, n = datetime.date.fromisoformat(c["startDate"]), int(c["courseLength"])
    unit = c.get("courseLengthType") or "day"
    if unit == "month":
        months = start.month - 1 + n
        end = start.replace(year=start.year + months // 12, month=months % 12 + 1, day=1) + datetime.timedelta(days=start.day - 1)
    else:
        end = start + datetime.timedelta(days=n * (7 if unit == "week" else 1))
    return end - datetime.timedelta(days=1)


def _intake_day(c, day):
    if not c.get("startDate") or c.get("isNonScheduled"):
        return False
    start, end = datetime.date.fromisoformat(c["startDate"]), _course_end(c)
    if day < start or end is not None and day > end:
        return False
    n = (day - start).days
    kind = c.get("courseType") or "everyday"
    if kind == "weekday":
        return bool((c.get("courseDataWeekdayValue") or [True] * 7)[day.weekday()])
    if kind == "day_interval":
        return n % max(1, int(c.get("courseDataDayIntervalValue") or 1)) == 0
    if kind == "cycle":
        on, off = int(c.get("courseDataCycleIntakeValue") or 1), int(c.get("courseDataCycleBreakValue") or 0)
        return n % (on + off) < on
    return True


def _today_intakes(s, x):
    # Today's receptions: the course's times on an intake day plus one-off ones for today.
    tz = _patient_tz(s, x["patientId"])
    today, now = datetime.datetime.now(tz).date(), time.time()
    slots = [dict(t) for t in x.get("times", []) if x.get("isStarted") and not x.get("stopped") and _intake_day(x, today)]
    slots += [dict(t) for t in x.get("extra", []) if t["date"] == today.isoformat()]
    out = []
    for t in slots:
        done = x.setdefault("done", {}).get("%s/%d" % (today, t["id"]), {})
        at = datetime.datetime.combine(today, datetime.time(t["hours"], t["minutes"]), tz).timestamp() + done.get("postponed", 0)
        status = done.get("status") or ("waits" if at > now else "missed")
        out.append({"id": t["id"], "dose": t["dose"], "receptionAt": iso(at), "status": status})
    return sorted(out, key=lambda r: r["receptionAt"])


def _medicine_done(x):
    end = _course_end(x)
    return bool(x.get("stopped")) or end is not None and end < datetime.date.today()


def _day_start(s, x, day):
    # A course day as the app reads dates: the ISO time of its start in the patient's zone.
    if not day:
        return None
    day = datetime.date.fromisoformat(day) if isinstance(day, str) else day
    return datetime.datetime.combine(day, datetime.time(), _patient_tz(s, x["patientId"])).isoformat(timespec="seconds")


def medicine_json(s, x, pid):
    own = x.get("source") == "patient"
    med = s.medicaments.get(x.get("medicamentId")) or {}
    today = _today_intakes(s, x)
    nearest = next((r["receptionAt"] for r in today if r["status"] == "waits"), None)
    out = {k: x.get(k) for k in COURSE_KEYS}
    out.update({"id": x["id"], "medicalRecordId": x["id"], "madeAt": iso(x["madeAt"]), "medicamentId": x.get("medicamentId"),
                "medicamentName": x.get("medicamentName") or med.get("title"), "medicamentUnit": x.get("unit"),
                "medicamentType": x.get("type"), "diagnosis": x.get("diagnosis"), "reaction": x.get("reaction"),
                "recommendations": x.get("recommendations"), "isActivated": bool(x.get("isActivated", own)),
                "isStarted": bool(x.get("isStarted")), "isRead": x.get("isRead", True), "source": x.get("source", "doctor"),
                "access": {"id": x["id"], "isCanView": True, "isCanEdit": own, "isCanDelete": own, "isCanComment": True},
                "clinic": s.clinic_json(s.clinics[x["clinicId"]], pid) if x.get("clinicId") in s.clinics else None,
                "doctor": s.doctor_json(s.doctors[x["doctorId"]], pid) if x.get("doctorId") in s.doctors else None,
                "startDate": _day_start(s, x, x.get("startDate")), "endDate": _day_start(s, x, _course_end(x)),
                "time": x.get("times", []), "todayTime": today, "nearestReceptionDateAt": nearest, "files": [],
                "commentsCount": 0, "recipe": {k: out.get(k) for k in COURSE_KEYS if k.startswith(("course", "isNon", "nonS"))}
                if x.get("hasRecipe") else None})
    return out


def _medicine(s, pid, m):
    x = _get(s.medicines, m.group(1), "medicine")
    if x["patientId"] != pid:
        raise ApiError(404, "medicine.not_found", "No such medicine")
    return x


def _course(c):
    if not isinstance(c, dict):
        return {}
    bad = {}
    if c.get("courseType") not in (None, "everyday", "weekday", "day_interval", "cycle"):
        bad["courseType"] = ["Use everyday, weekday, day_interval or cycle"]
    if c.get("courseLengthType") not in (None, "day", "week", "month"):
        bad["courseLengthType"] = ["Use day, week or month"]
    if c.get("courseType") == "weekday" and (len(c.get("courseDataWeekdayValue") or []) != 7 or not any(c["courseDataWeekdayValue"])):
        bad["courseDataWeekdayValue"] = ["Pick at least one day of the week"]
    if c.get("startDate"):
        c["startDate"] = str(_day(c["startDate"], "startDate"))
    times = []
    for n, t in enumerate(c.get("time") or [], 1):
        if not (0 <= int(t.get("hours") or 0) < 24 and 0 <= int(t.get("minutes") or 0) < 60 and float(t.get("dose") or 0) > 0):
            bad["time"] = ["Each time needs an hour, a minute and a dose"]
        times.append({"id": n, "dose": float(t.get("dose") or 0), "hours": int(t.get("hours") or 0),
                      "minutes": int(t.get("minutes") or 0)})
    if bad:
        raise ApiError(400, "request.invalid", "The course is wrong", bad)
    return dict({k: c.get(k) for k in COURSE_KEYS}, times=times, **({"startDate": c["startDate"]} if c.get("startDate") else {}))


def _medicine_fields(s, pid, b):
    if not (b.get("medicament") or str(b.get("medicamentName") or "").strip()):
        raise ApiError(400, "request.invalid", "Name the medicine", {"medicamentName": ["This value should not be blank."]})
    med = _get(s.medicaments, b["medicament"], "medicament") if b.get("medicament") else None
    out = {"medicamentId": med["id"] if med else None, "medicamentName": (b.get("medicamentName") or "").strip() or med["title"],
           "unit": b.get("unit"), "type": b.get("type"), "diagnosis": b.get("diagnosis"), "hasRecipe": bool(b.get("hasRecipe")),
           "recommendations": b.get("recommendations"),
           "clinicId": _get(s.clinics, b["clinic"], "clinic")["id"] if b.get("clinic") else None,
           "doctorId": _seen_doctor(s, pid, b["doctor"])["id"] if b.get("doctor") else None}
    if b.get("madeAt"):
        out["madeAt"] = _when(b["madeAt"], "madeAt")
    out.update(_course(b.get("course")))
    return out


def h_medicines(s, pid, b, q, m):
    status, text = (q.get("status") or ["active"])[0], (q.get("search") or [""])[0].lower()
    if status not in ("active", "completed"):
        raise ApiError(400, "request.invalid", "Unknown status", {"status": ["Use active or completed"]})
    items = [x for x in sorted(s.medicines.values(), key=lambda x: -x["madeAt"]) if x["patientId"] == pid
             and _medicine_done(x) == (status == "completed") and text in (medicine_json(s, x, pid)["medicamentName"] or "").lower()]
    return 200, [medicine_json(s, x, pid) for x in page(items, q)]


def h_medicine(s, pid, b, q, m):
    x = _medicine(s, pid, m)
    out = medicine_json(s, x, pid)
    x["isRead"] = True
    return 200, out


def h_medicine_add(s, pid, b, q, m):
    mid = _new_record_id(s)
    s.medicines[mid] = dict({"madeAt": time.time()}, **_medicine_fields(s, pid, b), id=mid, patientId=pid, source="patient",
                            isActivated=True, isRead=True, isStarted=True)
    return 200, medicine_json(s, s.medicines[mid], pid)


def h_medicine_mkb(s, pid, b, q, m):
    # A medicine's disease code (the app sends its type "medicaments/receptions" as one encoded path part): the one its
    # editor set, or an empty one (a 404 failed the details' whole refresh)
    d = s.mkb.get(_medicine(s, pid, m).get("mkbId"))
    return 200, mkb_json(s, d) if d else {}


def h_medicine_mkb_set(s, pid, b, q, m):
    # The patient's own medicine takes the code picked in its editor (PUT .../ID) or drops it (DELETE)
    x = _own_medicine(s, pid, m)
    x["mkbId"] = _get(s.mkb, m.group(2), "diagnosis")["id"] if m.group(2) else None
    return 200, None


def _own_medicine(s, pid, m):
    x = _medicine(s, pid, m)
    if x.get("source") != "patient":
        raise ApiError(403, "medicine.not_editable", "A doctor's prescription cannot be changed")
    return x


def h_medicine_edit(s, pid, b, q, m):
    x = _own_medicine(s, pid, m)
    x.update(_medicine_fields(s, pid, b))
    return 200, medicine_json(s, x, pid)


def h_medicine_course(s, pid, b, q, m):
    # The patient sets the course of any prescription (a doctor's too: when and how to take it).
    x = _medicine(s, pid, m)
    x.update(_course(b))
    return 200, medicine_json(s, x, pid)


def h_medicine_delete(s, pid, b, q, m):
    del s.medicines[_own_medicine(s, pid, m)["id"]]
    return 200, None


def h_medicine_reaction(s, pid, b, q, m):
    x = _medicine(s, pid, m)
    need(b, "reaction")
    x["reaction"] = b["reaction"].strip()
    return 200, medicine_json(s, x, pid)


def medicine_course_step(step):
    def h(s, pid, b, q, m):
        x = _medicine(s, pid, m)
        if step == "activate":
            x["isActivated"] = True
        elif step == "start":  # started today: a doctor's prescription is accepted with it (the app's Start today asks this alone)
            if not x.get("times") and not x.get("isNonScheduled"):
                raise ApiError(400, "medicine.no_course", "Set the course's times first")
            x["isStarted"], x["stopped"], x["isActivated"] = True, False, True
            x["startDate"] = x.get("startDate") or datetime.datetime.now(_patient_tz(s, pid)).date().isoformat()
        else:
            if not x.get("isStarted"):
                raise ApiError(400, "medicine.not_started", "The course has not started")
            x["stopped"] = True
        return 200, medicine_json(s, x, pid)
    return h


def h_intake_add(s, pid, b, q, m):
    # A reception at a time of its own: on the given day only, or every intake day with no day given.
    x = _medicine(s, pid, m)
    need(b, "dose", "hours", "minutes")
    t = {"dose": float(b["dose"]), "hours": int(b["hours"]), "minutes": int(b["minutes"])}
    if not (0 <= t["hours"] < 24 and 0 <= t["minutes"] < 60 and t["dose"] > 0):
        raise ApiError(400, "request.invalid", "Bad time or dose", {"hours": ["0-23"], "minutes": ["0-59"]})
    t["id"] = max([y["id"] for y in x.get("times", []) + x.get("extra", [])], default=0) + 1
    if b.get("date"):
        x.setdefault("extra", []).append(dict(t, date=str(_day(b["date"], "date"))))
    else:
        x.setdefault("times", []).append(t)
    return 200, medicine_json(s, x, pid)


def intake_step(step):
    def h(s, pid, b, q, m):
        x = _medicine(s, pid, m)
        tid = int(m.group(2))
        if step == "delete":
            if not any(y["id"] == tid for y in x.get("times", []) + x.get("extra", [])):
                raise ApiError(404, "reception.not_found", "No such reception")
            x["times"] = [y for y in x.get("times", []) if y["id"] != tid]
            x["extra"] = [y for y in x.get("extra", []) if y["id"] != tid]
            return 200, medicine_json(s, x, pid)
        # The reception taken (skipped, postponed) is one of the account's today, which the course's details list as
        # today's (todayTime) and the answer carries back; the app names no day.
        if not any(r["id"] == tid for r in _today_intakes(s, x)):
            raise ApiError(404, "reception.not_found", "No such reception today")
        done = x.setdefault("done", {}).setdefault("%s/%d" % (datetime.datetime.now(_patient_tz(s, pid)).date(), tid), {})
        if step == "postpone":
            need(b, "seconds")
            if int(b["seconds"]) <= 0:
                raise ApiError(400, "request.invalid", "Postpone by a positive time", {"seconds": ["Above zero"]})
            done["postponed"] = done.get("postponed", 0) + int(b["seconds"])
        else:
            done["status"] = "taken" if step == "take" else "missed"
        return 200, medicine_json(s, x, pid)
    return h


def h_medicament_suggestions(s, pid, b, q, m):
    text = (q.get("search") or [""])[0].lower()
    return 200, [{"medicamentId": x["id"], "title": x["title"], "subTitle": x.get("subTitle"),
                  "isHomeopathy": bool(x.get("isHomeopathy"))}
                 for x in page([x for x in s.medicaments.values() if text in x["title"].lower()], q)]


# ---- reviews after a visit -----------------------------------------------------------------------------
def review(kind, marks):
    # A patient reviews a doctor or a clinic after a visit there that has ended, once per visit.
    def h(s, pid, b, q, m):
        key = _get(s.doctors if kind == "doctor" else s.clinics, m.group(1), kind)["id"]
        clinic = _int_q({"c": [b.get("clinic")]}, "c") if kind == "doctor" else key
        if kind == "doctor":
            need(b, "clinic")
        seen = [e for e in s.events.values() if e["patientId"] == pid and not e.get("cancelled") and _event_ended(e)
                and e.get(kind + "Id") == key and e.get("clinicId") == clinic]
        done = sum(1 for r in s.reviews if r["patientId"] == pid and r["kind"] == kind and r.get(kind + "Id") == key)
        if len(seen) <= done:
            raise ApiError(400, "review.not_allowed", "Review after a visit that has ended")
        out = {"patientId": pid, "kind": kind, kind + "Id": key, "clinicId": clinic, "comment": b.get("comment") or None,
               "at": time.time()}
        for name in marks:
            v = b.get(name)
            if v in (None, "") and kind == "doctor":  # the newer form sends only the marks it asked
                continue
            if not str(v).isdigit() or not 1 <= int(v) <= 5:
                raise ApiError(400, "request.invalid", "Marks go from 1 to 5", {name: ["From 1 to 5"]})
            out[name] = int(v)
        if b.get("isRecommend") not in (None, ""):
            out["isRecommend"] = _bool(b["isRecommend"], "isRecommend")
        s.reviews.append(out)
        return 200, None
    return h


# ---- loyalty programmes of clinic groups: terms, membership, offers, bonus points ---------------------
def _member(s, x, pid):
    mem = (x.get("members") or {}).get(str(pid))
    if mem is None:
        return None
    points = sum(tr["amount"] if tr["type"] in ("accrual",) else -tr["amount"] for tr in mem.get("transactions", []))
    return {"status": "active" if mem.get("termsId") == x["terms"]["id"] else "required_terms_accept",
            "number": {"number": mem["number"], "expiredAt": mem.get("expiredAt")},
            "discountPercent": x.get("discountPercent") if x.get("isDiscountEnabled") else None,
            "bonusPoints": points if x.get("isBonusesEnabled") else None, "bonusPointsCommonExpirationDate": mem.get("expiredAt")}


def loyalty_json(s, x, pid):
    g = s.clinic_groups.get(x["clinicGroupId"]) or {}
    return {"id": x["id"], "programMember": _member(s, x, pid), "isBonusesEnabled": bool(x.get("isBonusesEnabled")),
            "isDiscountEnabled": bool(x.get("isDiscountEnabled")),
            "clinicGroup": {"id": g.get("id"), "name": g.get("name"), "clinicsCount": len(g.get("clinicIds", [])),
                            "address": None, "description": None, "image": None} if g else None,
            **{k: x.get(k) for k in ("descriptionTitle", "descriptionText", "rulesTitle", "rulesText")}}


def _loyalty(s, pid, key):
    # The programmes of the groups of the patient's clinics.
    x = _get(s.loyalty_programs, key, "loyalty programme")
    mine = set(s.patients[pid].get("clinicIds") or [])
    if not mine & set((s.clinic_groups.get(x["clinicGroupId"]) or {}).get("clinicIds", [])):
        raise ApiError(404, "loyalty_programme.not_found", "No such loyalty programme")
    return x


def h_loyalty_programs(s, pid, b, q, m):
    out = []
    for x in s.loyalty_programs.values():
        try:
            out.append(loyalty_json(s, _loyalty(s, pid, x["id"]), pid))
        except ApiError:
            continue
    return 200, out


def h_loyalty_program(s, pid, b, q, m):
    return 200, loyalty_json(s, _loyalty(s, pid, m.group(1)), pid)


def h_loyalty_offers(s, pid, b, q, m):
    return 200, page(_loyalty(s, pid, m.group(1)).get("offers", []), q)


def h_loyalty_terms(s, pid, b, q, m):
    return 200, _loyalty(s, pid, m.group(1))["terms"]


def h_loyalty_join(s, pid, b, q, m):
    # Accepting a programme's terms the first time makes the patient a member with a card number of their own.
    aid = int(m.group(1))
    x = next((x for x in s.loyalty_programs.values() if x["terms"]["id"] == aid), None)
    if x is None:
        raise ApiError(404, "agreement.not_found", "No such agreement")
    _loyalty(s, pid, x["id"])
    members = x.setdefault("members", {})
    if str(pid) in members:
        raise ApiError(400, "loyalty.already_member", "The patient is a member already")
    members[str(pid)] = {"number": "%d%08d" % (x["id"], pid), "termsId": aid, "transactions": [],
                         "expiredAt": (datetime.date.today() + datetime.timedelta(days=365)).isoformat()}
    return 200, None


def h_loyalty_accept(s, pid, b, q, m):
    x = _loyalty(s, pid, m.group(1))
    mem = (x.get("members") or {}).get(str(pid))
    if mem is None or x["terms"]["id"] != int(m.group(2)):
        raise ApiError(400, "request.invalid", "Accept the programme's current terms as a member")
    mem["termsId"] = x["terms"]["id"]
    return 200, None


def _loyalty_member(s, pid, m):
    x = _loyalty(s, pid, m.group(1))
    if _member(s, x, pid) is None:
        raise ApiError(404, "loyalty.not_member", "The patient is not a member of this programme")
    return x


def h_loyalty_member(s, pid, b, q, m):
    return 200, _member(s, _loyalty_member(s, pid, m), pid)


def h_loyalty_transactions(s, pid, b, q, m):
    x = _loyalty_member(s, pid, m)
    since = _when(q["from"][0], "from") if (q.get("from") or [""])[0] else 0
    items = sorted((tr for tr in x["members"][str(pid)].get("transactions", []) if _when(tr["madeAt"], "madeAt") >= since),
                   key=lambda tr: tr["madeAt"], reverse=True)
    return 200, [dict(tr, isIncome=tr["type"] == "accrual") for tr in page(items, q)]


# ---- the patient's clinics, price lists, the code that links a patient at a clinic --------------------
def h_my_clinics(s, pid, b, q, m):
    # Every clinic (in the city, by name), the patient's own marked and first.
    text, city = (q.get("search") or [""])[0].lower(), _int_q(q, "city")
    mine = s.patients[pid].get("clinicIds") or []
    items = sorted((c for c in s.clinics.values() if text in c["name"].lower() and (city is None or c.get("cityId") == city)),
                   key=lambda c: (c["id"] not in mine, c["name"]))
    return 200, [{"clinic": s.clinic_json(c, pid), "isMy": c["id"] in mine} for c in page(items, q)]


def h_chat_clinics(s, pid, b, q, m):
    # The patient's clinics, where a chat can be opened.
    text = (q.get("search") or [""])[0].lower()
    items = [s.clinics[c] for c in s.patients[pid].get("clinicIds") or [] if c in s.clinics and text in s.clinics[c]["name"].lower()]
    return 200, [{"clinic": s.clinic_json(c, pid), "isMy": True} for c in page(items, q)]


def _price_items(s, cid, spec, text):
    return [{"id": x["id"], "title": x["name"], "price": x["visitPrice"], "currency": "RUB"} for x in s.services.values()
            if x["clinicId"] == cid and x["specializationId"] == spec and x.get("visitPrice") is not None
            and text in x["name"].lower()]


def h_price_sections(s, pid, b, q, m):
    # One section a speciality, holding the clinic's services of it.
    cid, text = _get(s.clinics, m.group(1), "clinic")["id"], (q.get("search") or [""])[0].lower()
    out = []
    for spec in sorted({x["specializationId"] for x in s.services.values() if x["clinicId"] == cid}):
        items = _price_items(s, cid, spec, text)
        if items:
            out.append({"id": spec, "title": s.specializations[spec]["name"], "items": items})
    return 200, page(out, q)


def h_price_section(s, pid, b, q, m):
    cid, spec = _get(s.clinics, m.group(1), "clinic")["id"], _get(s.specializations, m.group(2), "section")["id"]
    return 200, page(_price_items(s, cid, spec, (q.get("search") or [""])[0].lower()), q)


def h_link_code(s, pid, b, q, m):
    c = s.link_codes.get(pid)
    if not c or c["expires"] < time.time():
        return 204, None
    return 200, {"code": c["code"]}


def h_link_code_new(s, pid, b, q, m):
    s.link_codes[pid] = {"code": "%06d" % secrets.randbelow(10 ** 6), "expires": time.time() + 3600}
    return 200, {"code": s.link_codes[pid]["code"]}


# ---- the lab-analyses shop: catalogue, cart check, orders -------------------------------------------
def _shop_city_clinics(s, city):
    return [c for c in s.clinics.values() if c.get("cityId") == city]


def _analysis_clinics(s, a, city):
    return [c for c in a.get("clinicIds", []) if c in s.clinics and s.clinics[c].get("cityId") == city]


def analysis_json(s, a, city):
    return {"id": a["id"], "title": a["title"], "description": a.get("description") or "", "position": a.get("position"),
            "isComplex": bool(a.get("isComplex")), "imageUrl": None, "price": a["price"], "currency": "RUB",
            "isAvailable": bool(_analysis_clinics(s, a, city)), "code": a.get("serviceCode") or "",
            "isHomeVisitAvailable": bool(a.get("isDraneLioAllowed")), "preparationRules": [],
            "executionTime": a.get("durationInHours"), "executionTimeUnit": "hours", "preparation": a.get("preparation")}


def shop_list(key):
    def h(s, pid, b, q, m):
        text = (q.get("query") or [""])[0].lower()
        return 200, page([x for x in s.shop.get(key, []) if text in x["title"].lower()
                          or any(text in y["title"].lower() for y in x.get("children") or [])], q)
    return h


def h_shop_analyzes(s, pid, b, q, m):
    city = _int_q(q, "city")
    ids = lambda k: {int(x) for x in q.get(k) or []}
    cats, systems, diseases, only = ids("categories[]"), ids("bodySystems[]"), ids("diseases[]"), ids("ids[]")
    complex_ = (q.get("isComplex") or [""])[0]
    text = (q.get("query") or [""])[0].lower()
    items = [a for a in s.shop.get("analyzes", []) if text in a["title"].lower()
             and (not cats or cats & set(a.get("categoryIds", []))) and (not systems or systems & set(a.get("bodySystemIds", [])))
             and (not diseases or diseases & set(a.get("diseaseIds", []))) and (not only or a["id"] in only)
             and (complex_ == "" or bool(a.get("isComplex")) == (complex_ == "true"))]
    return 200, [analysis_json(s, a, city) for a in page(sorted(items, key=lambda a: a.get("position") or 0), q)]


def h_shop_popular(s, pid, b, q, m):
    city, complex_ = _int_q(q, "city"), (q.get("isComplex") or ["false"])[0] == "true"
    items = [a for a in s.shop.get("analyzes", []) if a.get("position") and bool(a.get("isComplex")) == complex_
             and _analysis_clinics(s, a, city)]
    return 200, [analysis_json(s, a, city) for a in sorted(items, key=lambda a: a["position"])]


def _shop_cities(s):
    ids = {s.clinics[c]["cityId"] for a in s.shop.get("analyzes", []) for c in a.get("clinicIds", []) if c in s.clinics}
    return [s.cities[i] for i in sorted(ids) if i in s.cities]


def h_shop_cities(s, pid, b, q, m):
    text, only = (q.get("query") or [""])[0].lower(), {int(x) for x in q.get("ids[]") or []}
    return 200, page([c for c in _shop_cities(s) if text in c["name"].lower() and (not only or c["id"] in only)], q)


def h_shop_default_city(s, pid, b, q, m):
    # The asked city if the shop works there, else the patient's, else the first the shop works in.
    cities = {c["id"]: c for c in _shop_cities(s)}
    for cid in (_int_q(q, "city"), s.patients[pid].get("cityId")):
        if cid in cities:
            return 200, cities[cid]
    if not cities:
        raise ApiError(404, "city.not_found", "The shop works in no city")
    return 200, next(iter(cities.values()))


def h_shop_profile(s, pid, b, q, m):
    p = s.patient_json(s.patients[pid])
    return 200, {"surname": p["surname"], "name": p["name"], "patronymic": p["patronymic"], "birthday": p["birthday"],
                 "biologicalSex": p["sex"], "email": p["email"], "isEmailVerified": p["isEmailVerified"],
                 "phone": str(p["phone"]) if p["phone"] else None, "isPhoneVerified": p["isPhoneVerified"],
                 "isProfileOwner": True}


def _cart(s, city, ids, home, clinic):
    # What of the cart can be done in the city (at the clinic / at home), and what it costs.
    if city not in s.cities:
        raise ApiError(400, "request.invalid", "Unknown city", {"city": ["Unknown city"]})
    found = {a["id"]: a for a in s.shop.get("analyzes", [])}
    unknown = [i for i in ids if i not in found]
    if unknown or not ids:
        raise ApiError(400, "request.invalid", "Unknown analyses", {"analyzes": ["Unknown analysis"]})
    cart = lambda a: {"id": a["id"], "serviceCode": a["serviceCode"], "isComplex": bool(a.get("isComplex")), "title": a["title"],
                      "durationInHours": a.get("durationInHours"), "price": a["price"], "currency": "RUB"}
    chosen = [found[i] for i in ids]
    unavailable = [a for a in chosen if not _analysis_clinics(s, a, city)]
    ok = [a for a in chosen if a not in unavailable]
    no_home = [a for a in ok if not a.get("isDraneLioAllowed")]
    no_visit = [a for a in ok if not a.get("isClinicVisitAllowed")]
    not_here = [a for a in ok if clinic is not None and clinic not in a.get("clinicIds", [])]
    # Each analysis stands in one list: orderable at the asked place (home, the clinic, or anywhere), or why not there.
    no_home, no_visit = (no_home, []) if home else ([], no_visit if clinic is not None else [])
    not_here = [a for a in not_here if a not in no_visit]
    ok = [a for a in ok if a not in no_home + no_visit + not_here]
    extra = s.shop.get("homeVisit") if home else None
    bio = s.shop.get("biomaterialsPrice", 0) if ok else 0
    price = sum(a["price"] for a in ok)
    return {"analyzes": [cart(a) for a in ok], "additionalServices": [dict(extra, currency="RUB")] if extra else [],
            "draneLioNotAllowedAnalyzes": [cart(a) for a in no_home], "clinicVisitNotAllowedAnalyzes": [cart(a) for a in no_visit],
            "clinicVisitNotAllowedForSelectedClinicAnalyzes": [cart(a) for a in not_here],
            "unavailableAnalyzes": [{k: cart(a)[k] for k in ("id", "serviceCode", "isComplex", "title")} for a in unavailable],
            "analyzesPrice": price, "biomaterialsPrice": bio, "totalPrice": price + bio + (extra or {}).get("price", 0),
            "currency": "RUB"}, chosen


def h_shop_check(s, pid, b, q, m):
    ids = [int(x) for x in q.get("analyzes[]") or []]
    return 200, _cart(s, _int_q(q, "city"), ids, (q.get("isDraneLio") or [""])[0] == "true", _int_q(q, "clinic"))[0]


def h_shop_clinics(s, pid, b, q, m):
    # Clinics of the city that do every analysis of the cart.
    city, ids = _int_q(q, "city"), [int(x) for x in q.get("analyzes[]") or []]
    found = {a["id"]: a for a in s.shop.get("analyzes", [])}
    items = [c for c in _shop_city_clinics(s, city) if all(c["id"] in found.get(i, {}).get("clinicIds", []) for i in ids)]
    # by the chosen subway, and the typed words in the clinic's name or address
    subway, text = (q.get("subway") or [""])[0], (q.get("query") or [""])[0].strip().lower()
    items = [c for c in items if (not subway or any(str(x["id"]) == subway for x in c.get("subways", [])))
             and text in ("%s %s" % (c["name"], c.get("address") or "")).lower()]
    return 200, [s.clinic_json(c, pid) for c in page(items, q)]


def order_json(s, o, pid):
    c = s.clinics.get(o.get("clinicId"))
    group = next((g for g in s.clinic_groups.values() if o["clinicIds"] and o["clinicIds"][0] in g["clinicIds"]), None)
    found = {a["id"]: a for a in s.shop.get("analyzes", [])}
    return {"id": o["id"], "createdAt": iso(o["createdAt"]), "status": o["status"], "isUnread": o.get("isUnread", False),
            "orderNumber": "A-%06d" % o["id"],
            "analyzes": [{"id": a["id"], "isComplex": bool(a.get("isComplex")), "serviceCode": a["serviceCode"],
                          "title": a["title"], "preparationDescription": a.get("preparation"),
                          "durationInHours": a.get("durationInHours"), "isClinicVisitAllowed": bool(a.get("isClinicVisitAllowed")),
                          "isDraneLioAllowed": bool(a.get("isDraneLioAllowed"))} for a in (found[i] for i in o["analyzes"])],
            "clinicVisit": {"clinic": s.clinic_json(c, pid)} if c else None,
            "draneLio": dict(o["home"], city=s.cities[o["cityId"]]) if o.get("home") else None,
            "payment": {"isOnlinePayment": o.get("online", False), "analyzesPrice": o["price"]["analyzesPrice"],
                        "biomaterialsPrice": o["price"]["biomaterialsPrice"], "totalPrice": o["price"]["totalPrice"],
                        "currency": "RUB"},
            "clinicGroup": {"id": group["id"], "name": group["name"], "clinicsCount": len(group["clinicIds"])} if group else None}


def h_order_create(s, pid, b, q, m):
    need(b, "city")
    ids = [int(i) for i in b.get("analyzes") or []]
    visit, home = b.get("clinicVisit"), b.get("draneLio")
    if bool(visit) == bool(home):
        raise ApiError(400, "request.invalid", "Choose a clinic visit or a visit at home", {"clinicVisit": ["Choose one"]})
    clinic = _get(s.clinics, visit["clinic"], "clinic")["id"] if visit else None
    if home and not str(home.get("address") or "").strip():
        raise ApiError(400, "request.invalid", "Give the address", {"draneLio.address": ["This value should not be blank."]})
    cart, chosen = _cart(s, int(b["city"]), ids, bool(home), clinic)
    blocked = cart["unavailableAnalyzes"] or (cart["draneLioNotAllowedAnalyzes"] if home else
                                              cart["clinicVisitNotAllowedAnalyzes"] + cart["clinicVisitNotAllowedForSelectedClinicAnalyzes"])
    if blocked:
        raise ApiError(400, "order.not_available", "Some analyses cannot be done so", {"analyzes": [x["title"] for x in blocked]})
    oid = max(s.orders, default=0) + 1
    s.orders[oid] = {"id": oid, "patientId": pid, "createdAt": time.time(), "status": "CREATED", "analyzes": ids,
                     "cityId": int(b["city"]), "clinicId": clinic, "clinicIds": [clinic] if clinic else _analysis_clinics(s, chosen[0], int(b["city"])),
                     "home": {k: home.get(k) for k in ("address", "flat", "comment")} if home else None,
                     "price": {k: cart[k] for k in ("analyzesPrice", "biomaterialsPrice", "totalPrice")}}
    return 200, order_json(s, s.orders[oid], pid)


def _order(s, pid, m):
    o = _get(s.orders, m.group(1), "order")
    if o["patientId"] != pid:
        raise ApiError(404, "order.not_found", "No such order")
    return o


def h_orders(s, pid, b, q, m):
    mine = sorted((o for o in s.orders.values() if o["patientId"] == pid), key=lambda o: -o["createdAt"])
    return 200, [order_json(s, o, pid) for o in page(mine, q)]


def h_order(s, pid, b, q, m):
    o = _order(s, pid, m)
    out = order_json(s, o, pid)
    o["isUnread"] = False
    return 200, out


def order_step(step):
    # A new order is confirmed (to be paid at the clinic) or cancelled; a confirmed one can still be cancelled.
    def h(s, pid, b, q, m):
        o = _order(s, pid, m)
        if o["status"] not in (("CREATED",) if step == "confirm" else ("CREATED", "CONFIRMED")):
            raise ApiError(400, "order.wrong_status", "The order is %s" % o["status"].lower())
        o["status"] = "CONFIRMED" if step == "confirm" else "CANCELED"
        return 200, None
    return h


# ---- doctors' published reviews, clinic branches and statistics, the insurer's connection ------------
def h_doctor_reviews(s, pid, b, q, m):
    # Reviews with a comment are published, the author shown by name and initial.
    d = _seen_doctor(s, pid, m.group(1))
    items = sorted((r for r in s.reviews if r["kind"] == "doctor" and r.get("doctorId") == d["id"] and r.get("comment")),
                   key=lambda r: -r["at"])
    out = []
    for r in page(items, q):
        a = s.patients[r["patientId"]]
        marks = [r[k] for k in ("advertenceMark", "questionsMark", "understandMark") if k in r]
        out.append({"comment": r["comment"], "createdAt": iso(r["at"]), "isRecommend": r.get("isRecommend"),
                    "authorName": " ".join(x for x in (a.get("name"), (a.get("surname") or "")[:1] + "." if a.get("surname") else None) if x),
                    "averageMark": round(sum(marks) / len(marks), 1) if marks else None})
    return 200, out


def h_filials(s, pid, b, q, m):
    c = _get(s.clinics, m.group(1), "clinic")
    ids = {x for g in s.clinic_groups.values() if c["id"] in g["clinicIds"] for x in g["clinicIds"]} - {c["id"]}
    return 200, [s.clinic_json(s.clinics[i], pid) for i in page(sorted(i for i in ids if i in s.clinics), q)]


def h_site_visit(s, pid, b, q, m):
    c = _get(s.clinics, m.group(1), "clinic")
    s.site_visits[c["id"]] = s.site_visits.get(c["id"], 0) + 1
    return 200, None


def h_callback_window(s, pid, b, q, m):
    # A call back within a window of time (the newer form of the call-back request; a start equal to the end: at that time).
    need(b, "startDate", "endDate")
    start, end = _when(b["startDate"], "startDate"), _when(b["endDate"], "endDate")
    if end < start or end < time.time():
        raise ApiError(400, "request.invalid", "Bad time window", {"startDate": ["Pick a later window"]})
    return h_callback(s, pid, dict(b, callbackAt=b.get("callbackAt") or b["startDate"]), q, m)


def h_insurer_status(s, pid, b, q, m):
    # The patient is asked to connect the insurer's programme while the config requires it, none is connected
    # and the patient has not put it off.
    need_it = bool(s.customization.get("isInsuranceRegistrationStepRequired")) and pid not in s.insurer_skipped \
        and not any(x["patientId"] == pid for x in s.programs.values())
    return 200, {"__typename": "InsuranceConnectionStatus", "isConnectionRequired": need_it}


def h_insurer_skip(s, pid, b, q, m):
    s.insurer_skipped.add(pid)
    return 200, None


def h_telemed_terms(s, pid, b, q, m):
    # The telemedicine terms of the clinic (or the doctor's first clinic), unless the patient accepted them.
    clinic, doctor = _int_q(q, "clinic"), _int_q(q, "doctor")
    if clinic is None and doctor is not None:
        clinic = (_seen_doctor(s, pid, doctor)["clinicIds"] or [None])[0]
    terms = (s.clinics.get(clinic) or {}).get("telemedTerms")
    if not terms or terms["id"] in s.accepted_terms.get(pid, set()):
        return 204, None
    return 200, terms


def h_telemed_terms_accept(s, pid, b, q, m):
    tid = int(b.get("terms") or 0)
    if not any((c.get("telemedTerms") or {}).get("id") == tid for c in s.clinics.values()):
        raise ApiError(404, "terms.not_found", "No such terms", {"terms": ["Not found"]})
    s.accepted_terms.setdefault(pid, set()).add(tid)
    return 200, None


# ---- payments: invoices, the payment session, bonus points, merchants --------------------------------
# Card and wallet payments go through providers that are not served here; bonus points are paid here.
def _invoice_clinic(s, inv):
    e = s.events.get(inv.get("eventId")) or {}
    return s.clinics.get(e.get("clinicId")) or s.clinics.get((s.patients[inv["patientId"]].get("clinicIds") or [None])[0])


def _invoice_loyalty(s, inv):
    c = _invoice_clinic(s, inv) or {}
    for x in s.loyalty_programs.values():
        g = s.clinic_groups.get(x["clinicGroupId"]) or {}
        if c.get("id") in g.get("clinicIds", []) and _member(s, x, inv["patientId"]):
            return x
    return None


def _points(s, x, pid):
    return _member(s, x, pid)["bonusPoints"] or 0


def merchant_settings(s, c):
    group = next((g for g in s.clinic_groups.values() if c and c["id"] in g["clinicIds"]), None)
    return {"id": group["id"] if group else 0, "paymentProvider": "cloudpayments", "currency": "RU",
            "cloudPaymentsConnection": {"publicKey": ""}, "sberbankConnection": {"merchant": "", "useClientSdk": False},
            "bankDetails": {"companyName": group["name"] if group else None, "actualAddress": c.get("address") if c else None,
                            "legalAddress": None, "email": None, "phone": str(c["phone"]) if c and c.get("phone") else None,
                            "taxIdentificationNumber": None, "primaryStateRegistrationNumber": None}}


def invoice_json(s, inv):
    x = _invoice_loyalty(s, inv)
    discount = x.get("discountPercent") if x and x.get("isDiscountEnabled") else None
    by_discount = round(inv["amount"] * (discount or 0) / 100, 2)
    points, money = inv.get("pointsUsed", 0), inv["amount"] - by_discount - inv.get("pointsUsed", 0) if inv.get("paid") else 0.0
    return {"id": inv["id"], "price": inv["amount"], "currency": "RUB", "discountPercent": discount,
            "amountChargedByDiscount": by_discount, "amountChargedByBonusPoints": float(points),
            "amountChargedByMoney": money, "isDiscountEnabled": discount is not None,
            "amountUnresolved": 0.0 if inv.get("paid") else inv["amount"] - by_discount - inv.get("held", 0),
            "completedAt": iso(inv["completedAt"]) if inv.get("completedAt") else None,
            "paymentType": "advance" if inv.get("kind") == "prepaid" else "deferred", "deferredPayment": None,
            "merchantSettings": merchant_settings(s, _invoice_clinic(s, inv)),
            "bonusEnabled": bool(x and x.get("isBonusesEnabled")), "bonusPointsUsed": inv.get("held", 0) + points}


def _invoice(s, pid, key):
    inv = _get(s.invoices, key, "invoice")
    if inv["patientId"] != pid:
        raise ApiError(404, "invoice.not_found", "No such invoice")
    return inv


def transaction_json(s, inv, pid):
    x, c = _invoice_loyalty(s, inv), _invoice_clinic(s, inv)
    out = invoice_json(s, inv)
    loyalty = None
    if x and x.get("isBonusesEnabled"):
        points = _points(s, x, pid) - inv.get("held", 0)
        loyalty = {"bonusPointsBalance": points, "maxAllowedBonusPoints": max(0, min(points, math.ceil(out["amountUnresolved"]))),
                   "rateBonusesForMoney": 1.0, "currency": "RUB"}
    return {"invoice": out, "merchantSettings": out["merchantSettings"], "clinic": s.clinic_json(c, pid) if c else None,
            "isPayByGooglePayAllowed": False, "isPayBySavedCardsAllowed": any(  # a card the provider saved at this merchant
                c["patientId"] == pid and c["merchantId"] == out["merchantSettings"]["id"] for c in _saved_cards(s).values()), "isPayBySberbankOnlineAllowed": False,
            "isPayBySbpAllowed": False, "isCardSavingAllowed": False, "sessionExpireInSeconds": 900, "loyalty": loyalty}


def h_invoice(s, pid, b, q, m):
    return 200, invoice_json(s, _invoice(s, pid, m.group(1)))


def h_invoice_session(s, pid, b, q, m):
    inv = _invoice(s, pid, m.group(1))
    if inv.get("paid"):
        raise ApiError(400, "invoice.paid", "The invoice is paid")
    return 200, transaction_json(s, inv, pid)


def h_event_session(s, pid, b, q, m):
    e = _own_event(s, pid, m)
    inv = next((i for i in s.invoices.values() if i.get("eventId") == e["id"] and not i.get("paid")), None)
    if inv is None:
        raise ApiError(404, "invoice.not_found", "The event has nothing to pay")
    return 200, transaction_json(s, inv, pid)


def h_points_hold(s, pid, b, q, m):
    # Points are held against the invoice (a point pays a rouble), up to what is left to pay and what the patient has.
    inv = _invoice(s, pid, m.group(1))
    need(b, "amount")
    session = transaction_json(s, dict(inv, held=0), pid)
    amount, cap = int(b["amount"]), (session["loyalty"] or {}).get("maxAllowedBonusPoints", 0)
    if inv.get("paid") or not 0 < amount <= cap:
        raise ApiError(400, "bonus.not_allowed", "Up to %d points can be used here" % cap, {"amount": ["At most %d" % cap]})
    inv["held"] = amount
    if invoice_json(s, inv)["amountUnresolved"] <= 0:
        # Nothing is left to pay: the held points settle the invoice (the app reports the payment done at once).
        h_points_pay(s, pid, b, q, m)
    return 200, transaction_json(s, inv, pid)


def h_points_release(s, pid, b, q, m):
    inv = _invoice(s, pid, m.group(1))
    inv["held"] = 0
    return 200, transaction_json(s, inv, pid)


def h_points_pay(s, pid, b, q, m):
    # Paid by points alone when the held points cover what is left.
    inv = _invoice(s, pid, m.group(1))
    if inv.get("paid"):
        raise ApiError(400, "invoice.paid", "The invoice is paid")
    if invoice_json(s, inv)["amountUnresolved"] > 0:
        raise ApiError(400, "bonus.not_enough", "The held points do not cover the invoice")
    x = _invoice_loyalty(s, inv)
    mem = x["members"][str(pid)]
    tid = max((tr["id"] for tr in mem["transactions"]), default=0) + 1
    mem["transactions"].append({"id": tid, "madeAt": iso(time.time()), "type": "purchase", "amount": inv["held"],
                                "title": "Invoice %d" % inv["id"]})
    inv.update(paid=True, pointsUsed=inv.pop("held"), completedAt=time.time())
    return 200, None


def h_cards(s, pid, b, q, m):
    # The cards the card provider saved earlier for this merchant (areas/lmno.py's _saved_cards).
    return 200, [{"id": c["id"], "type": c["brand"], "lastDigits": c["lastFour"], "isPrimary": c["isPrimary"]}
                 for c in _saved_cards(s).values() if c["patientId"] == pid and c["merchantId"] == _int_q(q, "merchantSettings")]


def h_merchants(s, pid, b, q, m):
    mine = set(s.patients[pid].get("clinicIds") or [])
    out = []
    for g in s.clinic_groups.values():
        clinics = [s.clinics[c] for c in g["clinicIds"] if c in s.clinics]
        if not mine & set(g["clinicIds"]):
            continue
        unpaid = [i for i in _unpaid(s, pid) if (_invoice_clinic(s, i) or {}).get("id") in g["clinicIds"]]
        deposit = float(s.patients[pid].get("deposit") or 0)
        out.append({"merchantSettings": dict(merchant_settings(s, clinics[0]), currency="RUB"),
                    "clinicGroup": {"id": g["id"], "name": g["name"], "clinicsCount": len(clinics)},
                    "clinics": [s.clinic_json(c, pid) for c in clinics], "title": g["name"], "subtitle": "",
                    "image": None, "isInvoicesEnabled": True, "isBalanceRechargeEnabled": False, "isStatementsEnabled": False,
                    "balance": {"updatedAt": iso(time.time()), "available": deposit,
                                "debt": sum(i["amount"] for i in unpaid), "reserved": 0.0, "currency": "RUB"},
                    "hasUnpaidInvoices": bool(unpaid)})
    return 200, out


# ---- OMS policy check, clinic system messages in the chats, ESIA access of an event, clinic alerts ----
def h_oms_verify(s, pid, b, q, m):
    # A compulsory-insurance (OMS) policy number has 16 digits; it is kept on the profile.
    need(b, "number")
    number = re.sub(r"\s", "", b["number"])
    if not re.fullmatch(r"\d{16}", number):
        raise ApiError(400, "request.invalid", "An OMS policy number has 16 digits", {"number": ["16 digits"]})
    s.patients[pid]["omsNumber"] = number
    return 200, None


def h_clinic_messages(s, pid, b, q, m):
    # Messages the patient's clinics send to all their patients.
    mine = set(s.patients[pid].get("clinicIds") or [])
    return 200, [{"id": x["id"], "clinic": s.clinic_json(s.clinics[x["clinicId"]], pid), "text": x["text"],
                  "createdAt": iso(x["at"]), "isRead": x["id"] <= s.clinic_messages_read.get(pid, 0)}
                 for x in sorted(s.clinic_messages.values(), key=lambda x: x["id"]) if x["clinicId"] in mine]


def h_clinic_messages_read(s, pid, b, q, m):
    last = int(m.group(1))
    if last not in s.clinic_messages:
        raise ApiError(404, "message.not_found", "No such message")
    s.clinic_messages_read[pid] = max(last, s.clinic_messages_read.get(pid, 0))
    return 200, None


def h_event_esia(s, pid, b, q, m):
    e = _own_event(s, pid, m)
    c = s.clinics.get(e.get("clinicId")) or {}
    return 200, {"isRequestEsiaProfile": bool(c.get("esiaRequired")) and not s.patients[pid].get("esia"), "isBanned": False}


def h_clinic_alert(s, pid, b, q, m):
    # What the clinic asks the patient to know before booking the service (its alert, if it set one).
    sid = _int_q({"x": [b.get("servicePrice") or b.get("price") or b.get("id") or b.get("items")
                        or (q.get("servicePrice") or [None])[0]]}, "x")
    x = _get(s.services, sid or 0, "service")
    alert = s.clinics[x["clinicId"]].get("alert")
    return 200, {"title": alert["title"], "text": alert["text"]} if alert else {}


# ---- online-doctor programmes: activated by a certificate (number and code) or a promo code ----------
def program_json(s, x, pid):
    active = any(c["patientId"] == pid and c["programId"] == x["id"] for c in s.program_certs.values())
    return {"id": x["id"], "name": x["name"], "shortDescription": x.get("shortDescription"), "description": x.get("description"),
            "clinic": {"id": x["clinicId"], "name": s.clinics[x["clinicId"]]["name"]}, "clinicId": x["clinicId"],
            "services": [], "files": [], "image": None, "canBuyCertificate": bool(x.get("canBuyCertificate")),
            "consultationTypes": x.get("consultationTypes", []), "rules": x.get("rules"), "isActivated": active}


def h_programs(s, pid, b, q, m):
    return 200, [program_json(s, x, pid) for x in page(sorted(s.clinic_programs.values(), key=lambda x: x["id"]), q)]


def h_my_programs(s, pid, b, q, m):
    mine = [x for x in sorted(s.clinic_programs.values(), key=lambda x: x["id"]) if program_json(s, x, pid)["isActivated"]]
    return 200, [program_json(s, x, pid) for x in page(mine, q)]


def h_program(s, pid, b, q, m):
    return 200, program_json(s, _get(s.clinic_programs, m.group(1), "programme"), pid)


def _activate(s, pid, x, number):
    if any(c["number"] == number for c in s.program_certs.values()):
        raise ApiError(400, "certificate.already_used", "This certificate is activated already", {"number": ["Already used"]})
    cid = max(s.program_certs, default=0) + 1
    s.program_certs[cid] = {"id": cid, "patientId": pid, "programId": x["id"], "number": number, "termsAccepted": False}
    return 200, {"id": cid, "program": program_json(s, x, pid)}


def h_cert_activate(s, pid, b, q, m):
    need(b, "number", "code")
    number = b["number"].strip().upper()
    x = next((x for x in s.clinic_programs.values() for c in x.get("certificates", [])
              if c["number"] == number and c["code"] == b["code"].strip()), None)
    if x is None:
        raise ApiError(404, "certificate.not_found", "No certificate with this number and code", {"code": ["Wrong number or code"]})
    return _activate(s, pid, x, number)


def h_cert_promo(s, pid, b, q, m):
    # A promo code gives the patient a certificate of its programme, once.
    need(b, "promo")
    promo = b["promo"].strip().upper()
    x = next((x for x in s.clinic_programs.values() if (x.get("promo") or "").upper() == promo), None)
    if x is None:
        raise ApiError(404, "promo.not_found", "No such promo code", {"promo": ["Unknown code"]})
    return _activate(s, pid, x, "%s-%d" % (promo, pid))


def h_cert_terms(s, pid, b, q, m):
    c = _get(s.program_certs, m.group(1), "certificate")
    if c["patientId"] != pid:
        raise ApiError(404, "certificate.not_found", "No such certificate")
    c["termsAccepted"] = True
    return 200, {"id": c["id"], "program": program_json(s, s.clinic_programs[c["programId"]], pid)}


# ---- the disease classification (ICD-10) and a record's diagnosis from it ------------------------------
def mkb_json(s, d):
    parent = s.mkb.get(d.get("parentId"))
    return {"id": d["id"], "code": d["code"], "title": d["title"], "hasChildren": any(x.get("parentId") == d["id"] for x in s.mkb.values()),
            "parent": mkb_json(s, parent) if parent else None}


def h_mkb(s, pid, b, q, m):
    # By code or title; the roots (chapters) are left out when asked.
    text = (q.get("search") or q.get("query") or [""])[0].lower()
    no_roots = (q.get("excludeRoots") or [""])[0] == "true"
    items = [d for d in sorted(s.mkb.values(), key=lambda d: d["code"])
             if (text in d["code"].lower() or text in d["title"].lower()) and not (no_roots and d.get("parentId") is None)]
    return 200, [mkb_json(s, d) for d in page(items, q)]


def h_record_mkb(s, pid, b, q, m):
    x = _commented(s, pid, m)
    d = s.mkb.get(x.get("mkbId"))
    if d is None:  # no code: an empty one (a 404 failed the record's whole details)
        return 200, {}
    return 200, mkb_json(s, d)


def h_record_mkb_set(s, pid, b, q, m):
    x = _commented(s, pid, m)
    if x.get("source") != "patient":
        raise ApiError(403, "record.not_editable", "A record from a clinic cannot be changed")
    x["mkbId"] = _get(s.mkb, m.group(3), "diagnosis")["id"]
    return 200, None


def h_record_mkb_delete(s, pid, b, q, m):
    x = _commented(s, pid, m)
    if x.get("source") != "patient":
        raise ApiError(403, "record.not_editable", "A record from a clinic cannot be changed")
    x.pop("mkbId", None)
    return 200, None


def h_analysis_types(s, pid, b, q, m):
    return 200, [{"id": x["id"], "name": x["name"]} for x in s.analysis_schemes.values()]


def h_analysis_scheme(s, pid, b, q, m):
    x = s.analysis_schemes.get(m.group(1))
    if x is None:
        raise ApiError(404, "scheme.not_found", "No such scheme")
    return 200, {"title": x["name"], "properties": x["properties"]}


# ---- clinic campaign notifications, promo codes ----------------------------------------------------
CAMPAIGN_PAUSES = {"day": 1, "week": 7, "month": 30}  # a status that pauses a clinic's campaigns for so many days


def _clinic_notify(s, pid, cid):
    n = s.clinic_notify.setdefault((pid, cid), {"enabled": True, "rejectedTo": None})
    if n["rejectedTo"] and n["rejectedTo"] < time.time():
        n["rejectedTo"] = None
    return {"id": cid, "clinic": s.clinic_json(s.clinics[cid], pid), "notificationsEnabled": n["enabled"],
            "notificationsRejectedTo": iso(n["rejectedTo"]) if n["rejectedTo"] else None}


def h_clinic_notify_list(s, pid, b, q, m):
    mine = [c for c in s.patients[pid].get("clinicIds") or [] if c in s.clinics]
    return 200, [_clinic_notify(s, pid, c) for c in page(mine, q)]


def h_clinic_notify_set(s, pid, b, q, m):
    # "enabled" / "disabled", or a pause: "day", "week", "month".
    cid = int(m.group(1))
    if cid not in (s.patients[pid].get("clinicIds") or []) or cid not in s.clinics:
        raise ApiError(404, "notification.not_found", "No such clinic notification")
    need(b, "status")
    if b["status"] not in ("enabled", "disabled", *CAMPAIGN_PAUSES):
        raise ApiError(400, "request.invalid", "Unknown status", {"status": ["Unknown value"]})
    _clinic_notify(s, pid, cid)
    s.clinic_notify[(pid, cid)] = {"enabled": b["status"] != "disabled",
                                   "rejectedTo": time.time() + 86400 * CAMPAIGN_PAUSES[b["status"]]
                                   if b["status"] in CAMPAIGN_PAUSES else None}
    return 200, _clinic_notify(s, pid, cid)


def h_promo_codes(s, pid, b, q, m):
    # The connection code of the patient's (first) clinic, which the patient can pass on.
    mine = [s.clinics[c] for c in s.patients[pid].get("clinicIds") or [] if c in s.clinics]
    return 200, {"clinicCode": next((c["connectionCode"] for c in mine if c.get("connectionCode")), None)}


def h_connection_code(s, pid, b, q, m):
    need(b, "code")
    c = next((c for c in s.clinics.values() if c.get("connectionCode", "").lower() == b["code"].strip().lower()), None)
    if c is None:
        raise ApiError(404, "clinic.code_not_found", "No clinic has this code", {"code": ["Unknown code"]})
    mine = s.patients[pid].setdefault("clinicIds", [])
    if c["id"] in mine:
        raise ApiError(400, "clinic.already_connected", "This clinic is connected already", {"code": ["Already connected"]})
    mine.append(c["id"])
    return 200, None


# ---- help desk: the patient's issues to support or to a clinic, and their replies ------------------
def _person(p):
    return {k: p.get(k) for k in ("id", "name", "surname", "patronymic")}


def issue_json(s, x):
    group, clinic = s.clinic_groups.get(x.get("clinicGroupId")), s.clinics.get(x.get("clinicId"))
    return {"id": x["id"], "createdAt": iso(x["createdAt"]), "status": x["status"], "title": x["title"],
            "description": x.get("description"), "files": [s.file_json(f) for f in x.get("files") or [] if f in s.files],
            "assigneeTeam": None if x["team"] == "clinic" else x["team"], "isUnread": bool(x.get("unread")),
            "assigneeClinicGroup": {"id": group["id"], "name": group["name"], "image": None} if group else None,
            "assigneeClinic": {"id": clinic["id"], "name": clinic["name"], "address": clinic.get("address")}
            if clinic else None}


def reply_json(s, x, r, pid):
    # The patient edits or removes an own reply for a day, and only while the issue is open.
    if r.get("managerId") is not None:
        author = {"manager": dict(id=r["managerId"], name=r.get("managerName"))}
    else:
        author = {"patient": _person(s.patients[r["patientId"]])}
    return {"id": r["id"], "createdAt": iso(r["createdAt"]), "author": author, "text": r.get("text"),
            "files": [s.file_json(f) for f in r.get("files") or [] if f in s.files],
            "isEditAccessExpired": r.get("patientId") != pid or x["status"] == "CLOSED"
                                   or r["createdAt"] < time.time() - 86400}


def _issue(s, pid, key):
    x = _get(s.issues, key, "issue")
    if x["patientId"] != pid:
        raise ApiError(404, "issue.not_found", "No such issue")
    return x


def _files(s, pid, ids, name="files"):
    ids = [int(i) for i in ids or []]
    if any(s.files.get(i, {}).get("owner") != pid for i in ids):
        raise ApiError(400, "request.invalid", "Unknown file", {name: ["Unknown file"]})
    return ids


def _text(b, name, required=True):
    v = b.get(name)
    if v is not None and not isinstance(v, str) or required and not (v or "").strip():
        raise ApiError(400, "request.invalid", "Required fields are missing", {name: ["This value should not be blank."]})
    return v


def h_issues(s, pid, b, q, m):
    mine = sorted((x for x in s.issues.values() if x["patientId"] == pid), key=lambda x: -x["createdAt"])
    return 200, [issue_json(s, x) for x in page(mine, q)]


def h_issue_create(s, pid, b, q, m):
    title = _text(b, "title")
    a = b.get("assignee") if isinstance(b.get("assignee"), dict) else {}
    chosen = [k for k in ("supportTeam", "customizationTypeOwner", "clinicGroup", "clinic") if a.get(k)]
    if len(chosen) != 1:
        raise ApiError(400, "request.invalid", "Choose one assignee", {"assignee": ["Choose one assignee"]})
    group = clinic = None
    if chosen[0] == "clinicGroup":
        group = _get(s.clinic_groups, a["clinicGroup"], "clinic group")["id"]
    if chosen[0] == "clinic":
        clinic = _get(s.clinics, a["clinic"], "clinic")["id"]
        group = next((g["id"] for g in s.clinic_groups.values() if clinic in g["clinicIds"]), None)
    iid = max(s.issues, default=0) + 1
    s.issues[iid] = {"id": iid, "patientId": pid, "createdAt": time.time(), "status": "CREATED", "title": title.strip(),
                     "description": _text(b, "description", False), "files": _files(s, pid, b.get("files")),
                     "team": {"supportTeam": "support", "customizationTypeOwner": "owner"}.get(chosen[0], "clinic"),
                     "clinicGroupId": group, "clinicId": clinic, "clientInfo": b.get("clientInfo"), "replies": {}}
    return 200, issue_json(s, s.issues[iid])


def h_issue(s, pid, b, q, m):
    x = _issue(s, pid, m.group(1))
    out = issue_json(s, x)
    x["unread"] = False
    return 200, out


def h_issue_edit(s, pid, b, q, m):
    x = _issue(s, pid, m.group(1))
    if x["status"] != "CREATED":
        raise ApiError(400, "issue.not_editable", "Only an issue not yet taken can be edited")
    x.update(title=_text(b, "title").strip(), description=_text(b, "description"),
             files=_files(s, pid, b.get("files")))
    return 200, issue_json(s, x)


def h_replies(s, pid, b, q, m):
    x = _issue(s, pid, m.group(1))
    x["unread"] = False
    return 200, [reply_json(s, x, r, pid) for r in page(sorted(x["replies"].values(), key=lambda r: r["createdAt"]), q)]


def h_reply_add(s, pid, b, q, m):
    x = _issue(s, pid, m.group(1))
    if x["status"] == "CLOSED":
        raise ApiError(400, "issue.closed", "The issue is closed")
    rid = max((r for y in s.issues.values() for r in y["replies"]), default=0) + 1
    x["replies"][rid] = {"id": rid, "patientId": pid, "createdAt": time.time(), "text": _text(b, "text"),
                         "files": _files(s, pid, b.get("files"))}
    return 200, reply_json(s, x, x["replies"][rid], pid)


def _own_reply(s, pid, m):
    x = _issue(s, pid, m.group(1))
    r = x["replies"].get(int(m.group(2)))
    if r is None:
        raise ApiError(404, "reply.not_found", "No such reply")
    if reply_json(s, x, r, pid)["isEditAccessExpired"]:
        raise ApiError(403, "reply.not_editable", "This reply can no longer be changed")
    return x, r


def h_reply_edit(s, pid, b, q, m):
    x, r = _own_reply(s, pid, m)
    r.update(text=_text(b, "text"), files=_files(s, pid, b.get("files")))
    return 200, reply_json(s, x, r, pid)


def h_reply_delete(s, pid, b, q, m):
    x, r = _own_reply(s, pid, m)
    del x["replies"][r["id"]]
    return 200, None


def h_issue_groups(s, pid, b, q, m):
    # The clinic groups of the patient's clinics.
    mine = set(s.patients[pid].get("clinicIds") or [])
    groups = [g for g in sorted(s.clinic_groups.values(), key=lambda g: g["name"]) if mine & set(g["clinicIds"])]
    return 200, [{"id": g["id"], "name": g["name"], "image": None} for g in page(groups, q)]


def h_issue_clinics(s, pid, b, q, m):
    group = _int_q(q, "clinicGroup")
    if group is None:
        raise ApiError(400, "request.invalid", "Name a clinic group", {"clinicGroup": ["This value should not be blank."]})
    g = _get(s.clinic_groups, group, "clinic group")
    return 200, [{"id": c, "name": s.clinics[c]["name"], "address": s.clinics[c].get("address")}
                 for c in page([c for c in g["clinicIds"] if c in s.clinics], q)]


# ---- EMC start screen -------------------------------------------------------------------------------
def h_emc_stories(s, pid, b, q, m):
    return 200, [x["storySession"] for x in h_stories(s, pid, b, q, m)[1]]


def h_emc_counters(s, pid, b, q, m):
    unpaid = len(_unpaid(s, pid))
    watched = s.watched_stories.get(pid, set())
    return 200, {"invoicesCount": unpaid, "financesCount": unpaid,
                 "certificatesCount": sum(1 for x in s.programs.values() if x["patientId"] == pid),
                 "documentsCount": 0, "loyaltyCount": 0, "directPayCount": 0,
                 "lorriBex": {"hasUnreadGoals": False, "unreadNotesCount": 0, "unreadActiveReferralsCount": 0},
                 "startScreenHasBadge": any(x not in watched for x in s.stories),
                 "isInfoUnreadPresent": any(f["patientId"] == pid and not f.get("isRead") for f in s.feed.values())}


def h_test_code(s, pid, b, q, m):
    login = s.norm_login((q.get("phone") or q.get("login") or [""])[0])
    if login not in s.last_codes:
        raise ApiError(404, "code.not_found", "No code was issued for this phone")
    return 200, s.last_codes[login]


# (method, path regex, handler, needs a signed-in user)
ROUTES = [
    ("GET", r"api/v2/customization/main", h_config, False),
    ("GET", r"api/v2/version-compatibility", h_version, False),
    ("POST", r"api/v2/users/login-actions", h_login_actions, False),
    ("POST", r"api/v2/auth/login", h_login, False),
    ("POST", r"api/v2/auth/password-reset", h_password_reset, False),
    ("POST", r"api/v2/auth/password-reset/confirm", h_password_reset_confirm, False),
    ("POST", r"api/v2/auth/registration", h_register, False),
    ("POST", r"api/v2/auth/activation", h_activate, True),
    ("PUT", r"api/v2/auth/activation/resend", h_activate_resend, True),
    ("POST", r"api/v2/auth/logout", h_logout, True),
    ("POST", r"api/telemed-widget/auth/request", h_telemed_request, False),
    ("POST", r"api/telemed-widget/auth/confirm", h_telemed_confirm, False),
    ("GET", r"api/v2/users/(?:me|account)", h_me, True),
    ("PUT", r"api/v2/users/me", h_me_update, True),
    ("GET", r"api/v2/terms/custom-app/not-accepted", h_terms_not_accepted, True),
    ("POST", r"api/v2/terms/accept", h_terms_accept, True),
    ("PUT", r"api/v2/users/push-token", h_push_token, True),
    ("PUT", r"api/v2/users/time-zone/auto", h_zone_auto, True),
    ("GET", r"api/v2/users/time-zone", h_zone_get, True),
    ("PUT", r"api/v2/users/time-zone", h_zone_set, True),
    ("GET", r"api/v2/time-zones", h_zones, True),
    ("GET", r"api/v2/terms/custom-app", h_terms, True),
    ("POST", r"api/v2/users/password", h_set_password, True),
    ("PUT", r"api/v2/users/password", h_change_password, True),
    ("POST", r"api/v2/auth/sessions/end", h_end_sessions, True),
    ("POST", r"api/v2/users/freeze", h_freeze, True),
    ("PUT", r"api/v2/users/auto-freeze", h_auto_freeze, True),
    ("GET", r"api/v2/esia/status", h_esia_status, True),
    ("PUT", r"api/v2/users/two-factor-auth", two_factor(True), True),
    ("DELETE", r"api/v2/users/two-factor-auth", two_factor(False), True),
    ("POST", r"api/v2/users/change-(phone|email)", h_change_contact, True),
    ("POST", r"api/v2/users/confirm-change-(phone|email)", h_confirm_contact, True),
    ("PUT", r"api/v2/users/resend-change-(phone|email)-code", h_resend_contact, True),
    ("DELETE", r"api/v2/users/(phone|email)", h_delete_contact, True),
    ("POST", r"api/v2/users/(phone|email)/delete-confirm", h_delete_contact_confirm, True),
    ("GET", r"api/v2/cities", h_cities, False),
    ("GET", r"api/v2/countries", h_countries, False),
    ("GET", r"api/v2/specializations", h_specializations, False),
    ("GET", r"api/v2/doctor-search/specializations", h_doctor_search_specializations, True),
    ("GET", r"api/v2/doctor-search/doctors", h_search_doctors, True),
    ("GET", r"api/v2/doctor-search/doctors/grouped", doctors_grouped(False), True),
    ("GET", r"api/v2/doctor-search/doctors/grouped/chat", doctors_grouped(False, True), True),
    ("GET", r"api/v2/doctor-search/doctors/(\d+)/tickets", h_search_doctor_tickets, True),
    ("GET", r"api/v2/doctor-search/doctors/(\d+)/hours", h_search_doctor_hours, True),
    ("GET", r"api/v2/clinics", h_clinics, True),
    ("GET", r"api/v2/clinics/(\d+)", h_clinic, True),
    ("PUT", r"api/v2/clinics/(\d+)/favorites", favorite("clinics", "clinics", "clinic", True), True),
    ("DELETE", r"api/v2/clinics/(\d+)/favorites", favorite("clinics", "clinics", "clinic", False), True),
    ("POST", r"api/v2/clinics/(\d+)/callback", h_callback, True),
    ("PUT", r"api/v2/statistics/clinics/(\d+)/call", h_clinic_call, True),
    ("GET", r"api/v2/doctors", h_doctors, True),
    ("GET", r"api/v2/doctors/(\d+)", h_doctor, True),
    ("PUT", r"api/v2/doctors/(\d+)/favorites", favorite("doctors", "doctors", "doctor", True), True),
    ("DELETE", r"api/v2/doctors/(\d+)/favorites", favorite("doctors", "doctors", "doctor", False), True),
    ("GET", r"api/v2/personal-doctors/current", h_personal_doctor, True),
    ("GET", r"api/v2/feed/today", feed_list(False), True),
    ("GET", r"api/v2/feed/history", feed_list(True), True),
    ("POST", r"api/v2/feed/(\d+)/hide", h_feed_hide, True),
    ("GET", r"api/v2/feed/greeting", h_feed_greeting, True),
    ("GET", r"api/v2/feed/actual", h_feed_actual, True),
    ("GET", r"api/v2/feed/before-actual", h_stories, True),
    ("POST", r"api/v2/marketing/stories/(\d+)/watched", h_story_watched, True),
    ("GET", r"api/v2/doctors-online/state", h_online_state, True),
    ("GET", r"api/v2/doctors-online/events/current", h_online_current, True),
    ("GET", r"api/v2/doctors-online/queue", h_online_queue, True),
    ("POST", r"api/v2/doctors-online/queue", h_queue_join, True),
    ("DELETE", r"api/v2/doctors-online/queue", h_queue_leave, True),
    ("POST", r"api/v2/doctors-online/events", h_online_event_create, True),
    ("POST", r"api/v2/doctors-online/requests", h_opinion_request, True),
    ("POST", r"api/v2/doctors-online/consultation/cancel", h_opinion_cancel, True),
    ("POST", r"api/v2/events/(\d+)/cancel", h_event_cancel, True),
    ("DELETE", r"api/v2/events/(\d+)", h_event_delete, True),
    ("GET", r"api/v2/doctors-online/events/upcoming", h_online_upcoming, True),
    ("GET", r"api/v2/events/actual", events_list(False), True),
    ("GET", r"api/v2/events/archived", events_list(True), True),
    ("POST", r"api/v2/events", h_event_create, True),
    ("GET", r"api/v2/events/(\d+)", h_event, True),
    ("PUT", r"api/v2/events/(\d+)", h_event_edit, True),
    ("PATCH", r"api/v2/events/(\d+)", h_event_edit, True),
    ("PUT", r"api/v2/events/(\d+)/archive", h_event_archive, True),
    ("POST", r"api/v2/events/(\d+)/confirm", h_event_confirm, True),
    ("GET", r"api/v2/(?:insurance/activated-programs|clinic-programs/insurance/certificates)", h_insurance_programs, True),
    ("GET", r"api/v2/clinic/barcode", h_barcode, True),
    ("GET", r"api/v2/emcmos/finances/summary", h_finance_summary, True),
    ("POST", r"api/v2/finances/balance/refund", h_refund, True),
    ("GET", r"api/v2/emcmos/loyalty-program/membership-status", h_membership, True),
    ("GET", r"api/v2/counters", h_counters, True),
    ("GET", r"api/v2/clinics/my/grouped", clinics_grouped(True), True),
    ("GET", r"api/v2/clinics/grouped", clinics_grouped(False), True),
    ("GET", r"api/v2/users/notification-settings", h_notify_get, True),
    ("PUT", r"api/v2/users/notification-settings", h_notify_set, True),
    ("GET", r"api/v2/notifications/senders/(doctors|clinics)", h_senders, True),
    ("PUT", r"api/v2/notifications/senders/(doctors|clinics)/(\d+)", h_sender_set, True),
    ("GET", r"api/v2/doctors/allowed-by-me", h_allowed_doctors, True),
    ("PATCH", r"api/v2/doctors/allowed-by-me/(\d+)", h_allowed_doctor_set, True),
    ("POST", r"api/v2/files", h_upload, True),
    ("GET", r"files/(\d+)", h_file, False),
    ("GET", r"api/v2/family-profiles/allowed-to-me", h_family_to_me, True),
    ("POST", r"api/v2/family-profiles/(\d+)/freeze", family_freeze(True), True),
    ("POST", r"api/v2/family-profiles/(\d+)/unfreeze", family_freeze(False), True),
    ("GET", r"api/v2/chat/rooms", h_rooms, True),
    ("POST", r"api/v2/chat/rooms", h_room_create, True),
    ("GET", r"api/v2/chat/rooms/(\d+)", h_room, True),
    ("GET", r"api/v2/chat/rooms/by-doctor/(\d+)", room_by("doctor"), True),
    ("GET", r"api/v2/chat/rooms/by-clinic/(\d+)", room_by("clinic"), True),
    ("GET", r"api/v2/chat/rooms/(\d+)/messages", h_messages, True),
    ("POST", r"api/v2/chat/rooms/(\d+)/messages", h_message_new, True),
    ("POST", r"api/v2/chat/rooms/(\d+)/read", h_messages_read, True),
    ("POST", r"api/v2/chat/rooms/(\d+)/typing", h_typing, True),
    ("PUT", r"api/v2/chat/rooms/(\d+)/archive", room_flag("archived", True), True),
    ("PUT", r"api/v2/chat/rooms/(\d+)/block", room_flag("blocked", True), True),
    ("DELETE", r"api/v2/chat/rooms/(\d+)/block", room_flag("blocked", False), True),
    ("POST", r"api/v2/chat/rooms/(\d+)/report", h_room_report, True),
    ("GET", r"api/v2/chat/rooms/(\d+)/notifications", h_room_notify, True),
    ("PATCH", r"api/v2/chat/rooms/(\d+)/notifications", h_room_notify, True),
    ("GET", r"api/v2/monitoring/pressure/chart", readings_list("pressure", True), True),
    ("GET", r"api/v2/monitoring/pressure", readings_list("pressure", False), True),
    ("POST", r"api/v2/monitoring/pressure", reading_add("pressure"), True),
    ("PUT", r"api/v2/monitoring/pressure/(\d+)", reading_edit("pressure"), True),
    ("DELETE", r"api/v2/monitoring/pressure/(\d+)", reading_delete("pressure"), True),
    ("GET", r"api/v2/monitoring/weight/chart", readings_list("weight", True), True),
    ("GET", r"api/v2/monitoring/weight", readings_list("weight", False), True),
    ("POST", r"api/v2/monitoring/weight", reading_add("weight"), True),
    ("PUT", r"api/v2/monitoring/weight/(\d+)", reading_edit("weight"), True),
    ("DELETE", r"api/v2/monitoring/weight/(\d+)", reading_delete("weight"), True),
    ("GET", r"api/v2/doctors/grouped", doctors_grouped(False), True),
    ("GET", r"api/v2/doctors/my/grouped", doctors_grouped(True), True),
    ("GET", r"api/v2/doctors/(\d+)/clinics", h_doctor_clinics, True),
    ("POST", r"api/v2/doctors", h_doctor_add, True),
    ("PUT", r"api/v2/doctors/(\d+)", h_doctor_edit, True),
    ("DELETE", r"api/v2/doctors/(\d+)", h_doctor_remove, True),
    ("GET", r"api/v2/appointments/steps/common", h_steps_common, True),
    ("GET", r"api/v2/appointments/steps/clinics/(\d+)", h_steps_clinic, True),
    ("GET", r"api/v2/appointments/clinics/(\d+)/branches", h_branches, True),
    ("GET", r"api/v2/appointments/clinics/(\d+)/patient-availability", h_availability, True),
    ("GET", r"api/v2/appointments/esia-required", h_esia_required, True),
    ("GET", r"api/v2/appointments/specializations", h_appointment_specializations, True),
    ("GET", r"api/v2/appointments/services", h_appointment_services, True),
    ("GET", r"api/v2/appointments/specialization-services", h_appointment_program_services, True),
    ("GET", r"api/v2/appointments/doctors", h_appointment_doctors, True),
    ("GET", r"api/v2/appointments/tickets/by-doctor-services", h_tickets, True),
    ("GET", r"api/v2/appointments/times/by-doctor-services", h_times, True),
    ("GET", r"api/v2/appointments/tickets/by-doctor-services/tags", h_ticket_tags, True),
    ("POST", r"api/v2/appointments", h_appointment_create, True),
    ("GET", r"api/v2/appointments/terms", h_appointment_terms, True),
    ("POST", r"api/v2/appointments/terms/accept", h_appointment_terms_accept, True),
    ("POST", r"api/v2/appointments/requests", h_appointment_request, True),
    ("GET", r"api/v2/medical-records", h_records, True),
    ("GET", r"api/v2/notes/(\d+)", record_get("note"), True),
    ("POST", r"api/v2/notes", record_add("note"), True),
    ("PUT", r"api/v2/notes/(\d+)", record_edit("note"), True),
    ("DELETE", r"api/v2/notes/(\d+)", record_delete("note"), True),
    ("GET", r"api/v2/allergies/(\d+)", record_get("allergy"), True),
    ("POST", r"api/v2/allergies", record_add("allergy"), True),
    ("PUT", r"api/v2/allergies/(\d+)", record_edit("allergy"), True),
    ("DELETE", r"api/v2/allergies/(\d+)", record_delete("allergy"), True),
    ("GET", r"api/v2/examinations/(\d+)", record_get("exam"), True),
    ("POST", r"api/v2/examinations", record_add("exam"), True),
    ("PUT", r"api/v2/examinations/(\d+)", record_edit("exam"), True),
    ("DELETE", r"api/v2/examinations/(\d+)", record_delete("exam"), True),
    ("GET", r"api/v2/consultations/(\d+)", record_get("consultation"), True),
    ("DELETE", r"api/v2/consultations/(\d+)", record_delete("consultation"), True),
    ("GET", r"api/v2/medicaments/suggestions", h_medicament_suggestions, True),
    ("GET", r"api/v2/medicines", h_medicines, True),
    ("POST", r"api/v2/medicines", h_medicine_add, True),
    ("GET", r"api/v2/medicines/(\d+)", h_medicine, True),
    ("PUT", r"api/v2/medicines/(\d+)", h_medicine_edit, True),
    ("DELETE", r"api/v2/medicines/(\d+)", h_medicine_delete, True),
    ("PUT", r"api/v2/medicines/(\d+)/course", h_medicine_course, True),
    ("PUT", r"api/v2/medicines/(\d+)/reaction", h_medicine_reaction, True),
    ("GET", r"api/v2/medical-data/medicaments(?:/|%2F)receptions/(\d+)/disease-classification", h_medicine_mkb, True),
    ("PUT", r"api/v2/medical-data/medicaments(?:/|%2F)receptions/(\d+)/disease-classification/(\d+)", h_medicine_mkb_set, True),
    ("DELETE", r"api/v2/medical-data/medicaments(?:/|%2F)receptions/(\d+)/disease-classification()", h_medicine_mkb_set, True),
    ("POST", r"api/v2/medicines/(\d+)/course/start", medicine_course_step("start"), True),
    ("POST", r"api/v2/medicines/(\d+)/course/activate", medicine_course_step("activate"), True),
    ("POST", r"api/v2/medicines/(\d+)/course/stop", medicine_course_step("stop"), True),
    ("POST", r"api/v2/medicines/(\d+)/times", h_intake_add, True),
    ("POST", r"api/v2/medicines/(\d+)/times/(\d+)/take", intake_step("take"), True),
    ("POST", r"api/v2/medicines/(\d+)/times/(\d+)/skip", intake_step("skip"), True),
    ("POST", r"api/v2/medicines/(\d+)/times/(\d+)/postpone", intake_step("postpone"), True),
    ("DELETE", r"api/v2/medicines/(\d+)/times/(\d+)", intake_step("delete"), True),
    ("POST", r"api/v2/doctors/(\d+)/reviews", review("doctor", ("advertenceMark", "questionsMark", "understandMark")), True),
    ("POST", r"api/v2/clinics/(\d+)/reviews", review("clinic", ("timeMark", "politenessMark", "comfortMark")), True),
    ("GET", r"api/v2/insurance/activated-programs/(\d+)", h_insurance_program, True),
    ("POST", r"api/v2/insurance/certificates", h_insurance_connect, True),
    ("GET", r"api/v2/loyalty-programs", h_loyalty_programs, True),
    ("GET", r"api/v2/loyalty-programs/(\d+)", h_loyalty_program, True),
    ("GET", r"api/v2/loyalty-programs/(\d+)/offers", h_loyalty_offers, True),
    ("GET", r"api/v2/loyalty/programs/(\d+)/terms", h_loyalty_terms, True),
    ("POST", r"api/v2/loyalty/agreements/(\d+)/activate", h_loyalty_join, True),
    ("POST", r"api/v2/loyalty/programs/(\d+)/terms/(\d+)/accept", h_loyalty_accept, True),
    ("GET", r"api/v2/loyalty/programs/(\d+)/member", h_loyalty_member, True),
    ("GET", r"api/v2/loyalty/programs/(\d+)/transactions", h_loyalty_transactions, True),
    ("GET", r"api/v2/clinics/my", h_my_clinics, True),
    ("GET", r"api/v2/clinics/chat", h_chat_clinics, True),
    ("GET", r"api/v2/clinics/(\d+)/price-list", h_price_sections, True),
    ("GET", r"api/v2/clinics/(\d+)/price-list/(\d+)", h_price_section, True),
    ("GET", r"api/v2/clinic/connection-code", h_link_code, True),
    ("POST", r"api/v2/clinic/connection-code", h_link_code_new, True),
    ("GET", r"api/v2/marketing/stories/(\d+)", h_story, True),
    ("GET", r"api/v2/marketing/campaigns/sessions", h_campaign_sessions, True),
    ("GET", r"api/v2/marketing/campaigns/sessions/(\d+)", h_campaign_session, True),
    ("GET", r"api/v2/marketing/campaigns/sessions/(\d+)/clinics", h_campaign_clinics, True),
    ("POST", r"api/v2/marketing/stories/(\d+)/mark-watched", h_story_watched, True),
    ("POST", r"api/v2/marketing/stories/(\d+)/like", like("story", True), True),
    ("POST", r"api/v2/marketing/stories/(\d+)/dislike", like("story", False), True),
    ("GET", r"api/v2/news/sessions/(\d+)", h_news, True),
    ("GET", r"api/v2/news/sessions/(\d+)/clinics", h_news_clinics, True),
    ("POST", r"api/v2/news/sessions/(\d+)/like", like("news", True), True),
    ("POST", r"api/v2/news/sessions/(\d+)/dislike", like("news", False), True),
    ("GET", r"api/v2/analyzes-showcase/categories", shop_list("categories"), True),
    ("GET", r"api/v2/analyzes-showcase/body-systems", shop_list("bodySystems"), True),
    ("GET", r"api/v2/analyzes-showcase/diseases", shop_list("diseases"), True),
    ("GET", r"api/v2/analyzes-showcase/analyzes", h_shop_analyzes, True),
    ("GET", r"api/v2/analyzes-showcase/analyzes/popular", h_shop_popular, True),
    ("GET", r"api/v2/analyzes-showcase/cities", h_shop_cities, True),
    ("GET", r"api/v2/analyzes-showcase/default-city", h_shop_default_city, True),
    ("GET", r"api/v2/analyzes-showcase/cart/profile-info", h_shop_profile, True),
    ("GET", r"api/v2/analyzes-showcase/cart/check-availability", h_shop_check, True),
    ("GET", r"api/v2/analyzes-showcase/cart/clinics", h_shop_clinics, True),
    ("POST", r"api/v2/analyzes-showcase/orders", h_order_create, True),
    ("GET", r"api/v2/analyzes-showcase/orders", h_orders, True),
    ("GET", r"api/v2/analyzes-showcase/orders/(\d+)", h_order, True),
    ("POST", r"api/v2/analyzes-showcase/orders/(\d+)/cancel", order_step("cancel"), True),
    ("POST", r"api/v2/analyzes-showcase/orders/(\d+)/confirm", order_step("confirm"), True),
    ("GET", r"api/v2/doctors/(\d+)/reviews", h_doctor_reviews, True),
    ("GET", r"api/v2/clinics/(\d+)/filials", h_filials, True),
    ("POST", r"api/v2/clinics/(\d+)/site-visit", h_site_visit, True),
    ("POST", r"api/v2/clinics/(\d+)/callback-requests", h_callback_window, True),
    ("GET", r"api/v2/capitalpolis/insurance/connection-status", h_insurer_status, True),
    ("PUT", r"api/v2/capitalpolis/insurance/skip-connection-request", h_insurer_skip, True),
    ("GET", r"api/v2/terms/telemed/not-accepted", h_telemed_terms, True),
    ("POST", r"api/v2/terms/telemed/accept", h_telemed_terms_accept, True),
    ("GET", r"api/v2/vaccinations/(\d+)", record_get("vaccination"), True),
    ("POST", r"api/v2/vaccinations", record_add("vaccination"), True),
    ("PUT", r"api/v2/vaccinations/(\d+)", record_edit("vaccination"), True),
    ("DELETE", r"api/v2/vaccinations/(\d+)", record_delete("vaccination"), True),
    ("GET", r"api/v2/medical-data/([a-z-]+)/(\d+)/comments", h_comments, True),
    ("POST", r"api/v2/medical-data/([a-z-]+)/(\d+)/comments", h_comment_add, True),
    ("PUT", r"api/v2/medical-data/([a-z-]+)/(\d+)/comments/(\d+)", h_comment_edit, True),
    ("DELETE", r"api/v2/medical-data/([a-z-]+)/(\d+)/comments/(\d+)", h_comment_delete, True),
    ("GET", r"api/v2/payments/invoices/(\d+)", h_invoice, True),
    ("POST", r"api/v2/payments/invoices/(\d+)/transaction", h_invoice_session, True),
    ("POST", r"api/v2/events/(\d+)/transaction", h_event_session, True),
    ("POST", r"api/v2/payments/invoices/(\d+)/bonus-points/hold", h_points_hold, True),
    ("POST", r"api/v2/payments/invoices/(\d+)/bonus-points/release", h_points_release, True),
    ("POST", r"api/v2/payments/invoices/(\d+)/pay/bonus-points", h_points_pay, True),
    ("GET", r"api/v2/payments/cards", h_cards, True),
    ("GET", r"api/v2/payments/merchants", h_merchants, True),
    ("POST", r"api/v2/users/me/oms/verify", h_oms_verify, True),
    ("GET", r"api/v2/chat/clinic-notifications", h_clinic_messages, True),
    ("POST", r"api/v2/chat/clinic-notifications/(\d+)/read", h_clinic_messages_read, True),
    ("GET", r"api/v2/events/(\d+)/esia-access", h_event_esia, True),
    ("POST", r"api/v2/appointments/clinic-alert", h_clinic_alert, True),
    ("GET", r"api/v2/programs", h_programs, True),
    ("GET", r"api/v2/programs/my", h_my_programs, True),
    ("GET", r"api/v2/programs/(\d+)", h_program, True),
    ("POST", r"api/v2/doctors-online/certificates/activate", h_cert_activate, True),
    ("POST", r"api/v2/doctors-online/certificates/promo", h_cert_promo, True),
    ("POST", r"api/v2/doctors-online/certificates/(\d+)/accept-terms", h_cert_terms, True),
    ("GET", r"api/v2/disease-classification", h_mkb, True),
    ("GET", r"api/v2/medical-data/([a-z-]+)/(\d+)/disease-classification", h_record_mkb, True),
    ("PUT", r"api/v2/medical-data/([a-z-]+)/(\d+)/disease-classification/(\d+)", h_record_mkb_set, True),
    ("DELETE", r"api/v2/medical-data/([a-z-]+)/(\d+)/disease-classification", h_record_mkb_delete, True),
    ("GET", r"api/v2/analyzes/types", h_analysis_types, True),
    ("GET", r"api/v2/analyzes/schemes/([\w-]+)", h_analysis_scheme, True),
    ("GET", r"api/v2/analyzes/(\d+)", record_get("analysis"), True),
    ("POST", r"api/v2/analyzes", record_add("analysis"), True),
    ("PUT", r"api/v2/analyzes/(\d+)", record_edit("analysis"), True),
    ("DELETE", r"api/v2/analyzes/(\d+)", record_delete("analysis"), True),
    ("GET", r"api/v2/family-profiles/allowed-by-me", h_family_by_me, True),
    ("PATCH", r"api/v2/family-profiles/allowed-by-me/(\d+)", h_family_by_me_patch, True),
    ("DELETE", r"api/v2/family-profiles/allowed-by-me/(\d+)", h_family_by_me_delete, True),
    ("DELETE", r"api/v2/family-profiles/allowed-to-me/(\d+)", h_family_to_me_delete, True),
    ("POST", r"api/v2/family-profiles/allowed-to-me/(\d+)/confirm", h_family_confirm, True),
    ("POST", r"api/v2/family-profiles", h_family_create, True),
    ("POST", r"api/v2/family-profiles/(\d+)/account", h_family_account, True),
    ("POST", r"api/v2/family-profiles/(\d+)/sharing", h_family_share, True),
    ("GET", r"api/v2/notifications/clinics", h_clinic_notify_list, True),
    ("PUT", r"api/v2/notifications/clinics/(\d+)", h_clinic_notify_set, True),
    ("GET", r"api/v2/users/promo-codes", h_promo_codes, True),
    ("POST", r"api/v2/clinic/connection-code/use", h_connection_code, True),
    ("GET", r"api/v2/help-desk/issues", h_issues, True),
    ("POST", r"api/v2/help-desk/issues", h_issue_create, True),
    ("GET", r"api/v2/help-desk/issues/(\d+)", h_issue, True),
    ("PUT", r"api/v2/help-desk/issues/(\d+)", h_issue_edit, True),
    ("GET", r"api/v2/help-desk/issues/(\d+)/replies", h_replies, True),
    ("POST", r"api/v2/help-desk/issues/(\d+)/replies", h_reply_add, True),
    ("PUT", r"api/v2/help-desk/issues/(\d+)/replies/(\d+)", h_reply_edit, True),
    ("DELETE", r"api/v2/help-desk/issues/(\d+)/replies/(\d+)", h_reply_delete, True),
    ("GET", r"api/v2/help-desk/autocomplete/clinic-groups", h_issue_groups, True),
    ("GET", r"api/v2/help-desk/autocomplete/clinics", h_issue_clinics, True),
    ("GET", r"api/v2/emcmos/start-screen/stories", h_emc_stories, True),
    ("GET", r"api/v2/emcmos/counters", h_emc_counters, True),
    ("GET", r"_test/last-code", h_test_code, False),
]


HERE = os.path.dirname(os.path.abspath(__file__))
# An area's handlers (areas/*.py) are written as parts of this file: each defines its handlers and adds its rows to ROUTES.
for _area in sorted(glob.glob(os.path.join(HERE, "areas", "*.py"))):
    with open(_area, encoding="utf-8") as _f:
        exec(compile(_f.read(), _area, "exec"))


class Call:
    """The matched path plus the token the request carried."""
    def __init__(self, match, token):
        self.group, self.token = match.group, token


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    state = None

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.command, fmt % args))

    def token_user(self, token):
        return self.state.tokens.get(token) if token else None

    def request_token(self, query):
        auth = self.headers.get("Authorization") or self.headers.get("X-Auth-Token") or ""
        token = auth.split(" ", 1)[1] if " " in auth else auth
        return token.strip() or (query.get("access_token") or [""])[0]

    def read_body(self):
        n = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(n) if n else b""
        ctype = self.headers.get("Content-Type") or ""
        if not raw:
            return {}
        if "json" in ctype:
            try:
                body = json.loads(raw)
            except ValueError:
                raise ApiError(400, "request.invalid", "The body is not JSON")
            return body if isinstance(body, dict) else {"items": body}
        if "multipart/form-data" in ctype:
            return multipart(raw, ctype)
        if "x-www-form-urlencoded" in ctype:
            # A field named "x[]" is a list (files[], messages[]); any other holds its one value.
            return {k: v if k.endswith("[]") else v[0] for k, v in parse_qs(raw.decode(), keep_blank_values=True).items()}
        return {}

    def reply(self, status, obj):
        if isinstance(obj, tuple):  # (content type, bytes): a stored file
            self.send_response(status)
            self.send_header("Content-Type", obj[0])
            self.send_header("Content-Length", str(len(obj[1])))
            self.end_headers()
            return self.wfile.write(obj[1])
        if obj is None and status != 204:
            obj = {}
        data = b"" if obj is None else json.dumps(obj, ensure_ascii=False).encode()
        self.send_response(status)
        if obj is not None:
            self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self):
        url = urlsplit(self.path)
        path, query = url.path.strip("/"), parse_qs(url.query)
        if path == "ws" and self.headers.get("Upgrade", "").lower() == "websocket":
            return self.websocket(query)
        try:
            body = self.read_body()
            known = False
            for method, pattern, handler, needs_user in ROUTES:
                match = re.fullmatch(pattern, path)
                if not match:
                    continue
                known = True
                if method != self.command:
                    continue
                with LOCK:
                    self.state.base_url = "http://%s/" % (self.headers.get("Host") or "127.0.0.1")
                    match = Call(match, self.request_token(query))
                    match.headers = self.headers
                    pid = self.token_user(match.token)
                    if needs_user and pid is None:
                        raise ApiError(401, "auth.unauthorized", "Sign in first")
                    status, obj = handler(self.state, pid, body, query, match)
                return self.reply(status, obj)
            raise ApiError(405 if known else 404, "request.not_found", "No such endpoint: %s %s" % (self.command, path))
        except ApiError as e:
            self.reply(e.status, e.body)
        except (ValueError, TypeError, AttributeError) as e:  # a number, date or field of the wrong form
            self.reply(400, ApiError(400, "request.invalid", "Malformed request: %s" % e).body)

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = handle_any

    # ---- WebSocket: register with the access token, then ping/pong ----------------------------
    def websocket(self, query):
        key = self.headers.get("Sec-WebSocket-Key", "")
        accept = base64.b64encode(hashlib.sha1((key + WS_GUID).encode()).digest()).decode()
        self.send_response(101)
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", accept)
        self.end_headers()
        self.wfile.flush()
        self.connection.settimeout(60)
        self.ws_lock = threading.Lock()
        try:
            self.ws_loop()
        finally:
            for conns in SOCKETS.values():
                conns.discard(self)

    def ws_loop(self):
        registered = False
        while True:
            try:
                frame = self.ws_read()
            except TimeoutError:
                if registered:
                    # a reader that timed out reads no more (each read after fails at once, a ping each): a new one
                    self.rfile = self.connection.makefile("rb", self.rbufsize)
                    self.ws_send(json.dumps({"event": "ping"}))
                    continue
                return
            except (OSError, ConnectionError, struct.error):
                return
            if frame is None:
                return
            opcode, payload = frame
            if opcode == 8:
                self.ws_send(payload, opcode=8)
                return
            if opcode == 9:
                self.ws_send(payload, opcode=10)
                continue
            if opcode != 1:
                continue
            try:
                msg = json.loads(payload.decode())
            except ValueError:
                continue
            event = msg.get("event")
            if event == "register":
                data = msg.get("data") or {}
                with LOCK:
                    pid = self.token_user(data.get("access_token"))
                if pid is None or str(data.get("profile_id", pid)) != str(pid):
                    self.ws_send(struct.pack("!H", 4401) + b"unauthorized", opcode=8)
                    return
                registered = True
                SOCKETS.setdefault(pid, set()).add(self)
                self.ws_send(json.dumps({"event": "register", "status": "success", "data": {"profile_id": pid}}))
            elif event == "ping":
                self.ws_send(json.dumps({"event": "pong"}))

    def ws_read(self):
        head = self.rfile.read(2)
        if len(head) < 2:
            return None
        opcode, n = head[0] & 0x0F, head[1] & 0x7F
        if n == 126:
            n = struct.unpack("!H", self.rfile.read(2))[0]
        elif n == 127:
            n = struct.unpack("!Q", self.rfile.read(8))[0]
        mask = self.rfile.read(4) if head[1] & 0x80 else b"\0\0\0\0"
        data = self.rfile.read(n)
        return opcode, bytes(b ^ mask[i % 4] for i, b in enumerate(data))

    def ws_send(self, payload, opcode=1):
        if isinstance(payload, str):
            payload = payload.encode()
        n = len(payload)
        head = bytes([0x80 | opcode]) + (bytes([n]) if n < 126 else bytes([126]) + struct.pack("!H", n)
                                         if n < 65536 else bytes([127]) + struct.pack("!Q", n))
        with self.ws_lock:
            self.wfile.write(head + payload)
            self.wfile.flush()


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--port", type=int, default=0)
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    args = ap.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        seed = json.load(f)
    # An area's seeded data (areas/*.json) adds to the lists and objects of seed.json and sets what else it names.
    for name in sorted(glob.glob(os.path.join(HERE, "areas", "*.json"))):
        with open(name, encoding="utf-8") as f:
            for key, value in json.load(f).items():
                if isinstance(value, list):
                    seed.setdefault(key, []).extend(value)
                elif isinstance(value, dict):
                    seed.setdefault(key, {}).update(value)
                else:
                    seed[key] = value
    Handler.state = State(seed)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("listening on %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
