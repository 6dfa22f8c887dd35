# Area B, C, D (home content, doctors, clinics): the doctors' profile data and the routes those jobs call that server.py lacks.

# What a doctor's profile holds beyond the card: education, lectures, publications, languages, a note.
DOCTOR_PROFILE_LISTS = ("videos", "speakingLanguages", "sciencePublications", "commonPublications", "trainings", "portfolio")
DOCTOR_PROFILE_TEXTS = ("educationHTML", "descriptionHTML", "workExperienceHTML", "communityHTML", "appointmentDescription")

_state_init = State.__init__


def _bcd_state_init(self, seed):
    _state_init(self, seed)
    # doctorProfiles (bcd.json) adds the profile data to the seeded doctors, by id.
    for key, profile in (seed.get("doctorProfiles") or {}).items():
        self.doctors[int(key)].update(profile)
    self.speaking_languages = seed.get("speakingLanguages", [])
    # reviews (bcd.json): published reviews, "daysAgo" giving when each was written.
    for r in seed.get("doctorReviews", []):
        self.reviews.append(dict({k: v for k, v in r.items() if k != "daysAgo"}, at=time.time() - r["daysAgo"] * 86400))
    # personalDoctors (bcd.json): a patient's personal doctor, by patient id.
    for key, doctor_id in (seed.get("personalDoctors") or {}).items():
        self.patients[int(key)]["personalDoctorId"] = doctor_id


State.__init__ = _bcd_state_init

_doctor_json = State.doctor_json


def _bcd_doctor_json(self, d, pid=None):
    j = _doctor_json(self, d, pid)
    j.update({k: list(d.get(k) or []) for k in DOCTOR_PROFILE_LISTS})
    j.update({k: d.get(k) for k in DOCTOR_PROFILE_TEXTS})
    j["hasAccount"] = bool(d.get("hasAccount"))
    return j


State.doctor_json = _bcd_doctor_json


def h_speaking_languages(s, pid, b, q, m):
    return 200, [{"code": x["code"], "label": x["label"]} for x in s.speaking_languages]


def h_doctor_additional_info(s, pid, b, q, m):
    # The patient's card access given to the doctor (none yet: null), and whether the doctor takes instant chats here.
    d = _seen_doctor(s, pid, m.group(1))
    a = s.doctor_access.get((pid, d["id"]))
    return 200, {"accessSettings": {k: a.get(k) for k in ("medicalCardAccessType", "isAllowedMonitoring", "isAllowedEventsFullView")}
                 if a else None,
                 "isInstantChatEnabled": any(_doctor_clinic_json(s, pid, d, c)["isInstantChatEnabled"] for c in d["clinicIds"])}


ROUTES += [
    ("GET", r"api/v2/doctors/(\d+)/additional-info", h_doctor_additional_info, True),
    ("GET", r"api/v2/doctor-search/speaking-languages", h_speaking_languages, True),
]


# ---- C2: the waiting list of a doctor with no free time ahead ----------------------------------------------------
# A seeded doctor may be on leave ("onLeaveDays" in bcd.json): no free time until that many days after the start.
_bcd_state_init_c2 = State.__init__


def _bcd_c2_init(self, seed):
    _bcd_state_init_c2(self, seed)
    for d in self.doctors.values():
        if d.get("onLeaveDays"):
            d["backOn"] = datetime.date.today() + datetime.timedelta(days=d["onLeaveDays"])
    self.waiting_list = []  # {"patientId", "doctorId", "at"}


State.__init__ = _bcd_c2_init

_free_slots_all = _free_slots


def _free_slots(s, d, clinic, day):
    return [] if d.get("backOn") and day < d["backOn"] else _free_slots_all(s, d, clinic, day)


def h_search_doctor_hours_ahead(s, pid, b, q, m):
    # The free times of the next SEARCH_DAYS days; with none, those of the doctor's first day with free time within 62 days.
    status, out = h_search_doctor_hours(s, pid, b, q, m)
    if out:
        return status, out
    d, clinics, offers = _doctor_time(s, pid, q, m, "clinics[]", "appointmentTypes[]")
    start = _search_window(q, "date")[0]
    slots = sorted(sl for c in clinics for sl in _doctor_slots(s, d, c, start, start + datetime.timedelta(days=62))) if offers else []
    first = slots[0][0].date() if slots else None
    return 200, [{"hour": a.isoformat()} for a, _ in slots if a.date() == first]


def h_waiting_list_add(s, pid, b, q, m):
    # The patient waits for a doctor who has no free time in the next SEARCH_DAYS days; once per doctor.
    need(b, "doctor")
    d = _seen_doctor(s, pid, b["doctor"])
    now = datetime.datetime.now(datetime.timezone.utc)
    if any(_doctor_slots(s, d, c, now, now + datetime.timedelta(days=SEARCH_DAYS)) for c in d["clinicIds"] if c in s.clinics):
        raise ApiError(400, "waiting_list.has_time", "The doctor has free time: book a visit", {"doctor": ["Has free time"]})
    if any(w["patientId"] == pid and w["doctorId"] == d["id"] for w in s.waiting_list):
        raise ApiError(400, "waiting_list.exists", "You are already on this doctor's waiting list", {"doctor": ["Already waiting"]})
    s.waiting_list.append({"patientId": pid, "doctorId": d["id"], "at": time.time()})
    return 200, None


ROUTES[:] = [(v, p, h_search_doctor_hours_ahead if h is h_search_doctor_hours else h, *rest) for v, p, h, *rest in ROUTES]
ROUTES += [
    ("POST", r"api/v2/appointments/waiting-list", h_waiting_list_add, True),
]
