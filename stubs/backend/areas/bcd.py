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
