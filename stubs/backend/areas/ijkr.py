# Area ijkr (medical card, medicines, health readings, health plan): the routes these screens call that server.py lacks.


def h_medicament_instruction(s, pid, b, q, m):
    # A medicament's leaflet, kept with the drug reference (the instruction's id is the medicament's).
    med = _get(s.medicaments, m.group(1), "medicament")
    if not med.get("instruction"):
        raise ApiError(404, "instruction.not_found", "This medicament has no leaflet")
    return 200, dict({k: None for k in ("activeIngredient", "interactionsInfo", "indicationsInfo", "contraindicationsInfo",
                                         "sideEffectsInfo", "receptionInfo", "specialInfo")},
                     name=med["title"], isHomeopathy=bool(med.get("isHomeopathy")), **med["instruction"])


def h_record_access(s, pid, b, q, m):
    # What the patient may do with a record of the card or a medicine (a medicine's record id is its own id).
    key = int(m.group(1))
    x = s.records.get(key) if key in s.records and s.records[key]["patientId"] == pid else s.medicines.get(key)
    if x is None or x["patientId"] != pid:
        raise ApiError(404, "record.not_found", "No such record")
    return 200, _access(x, pid)


def h_medications_of_day(s, pid, b, q, m):
    # A medicine's receptions on one day (today when none is given): the course's times on an intake day and
    # the one-off ones of that day, each with what the patient did (taken, missed) or whether it still waits.
    x = _medicine(s, pid, m)
    tz = _patient_tz(s, pid)
    day = _day(q["date"][0], "date") if q.get("date") else datetime.datetime.now(tz).date()
    slots = [t for t in x.get("times", []) if x.get("isStarted") and not x.get("stopped") and _intake_day(x, day)]
    slots += [t for t in x.get("extra", []) if t["date"] == day.isoformat()]
    out = []
    for t in slots:
        done = x.get("done", {}).get("%s/%d" % (day, t["id"]), {})
        at = datetime.datetime.combine(day, datetime.time(t["hours"], t["minutes"]), tz).timestamp() + done.get("postponed", 0)
        out.append({"id": t["id"], "dose": t["dose"], "receptionAt": iso(at),
                    "status": done.get("status") or ("waits" if at > time.time() else "missed")})
    return 200, sorted(out, key=lambda r: r["receptionAt"])


def h_record_connections(s, pid, b, q, m):
    # The records of the card that the patient linked to this one, as the card's list shows them.
    x = s.records.get(int(m.group(1)))
    if x is None or x["patientId"] != pid:
        raise ApiError(404, "record.not_found", "No such record")
    ids = set(x.get("connections", []))
    return 200, [y for y in h_records(s, pid, b, {"limit": [str(len(s.records) + 1)]}, m)[1] if y["id"] in ids]


def h_record_connections_put(s, pid, b, q, m):
    # Links records of the patient's own card to this one (the given list replaces the links).
    x = s.records.get(int(m.group(1)))
    if x is None or x["patientId"] != pid:
        raise ApiError(404, "record.not_found", "No such record")
    ids = [int(i) for i in b.get("connections[]", []) if str(i).isdigit()]
    if any(i not in s.records or s.records[i]["patientId"] != pid or i == x["id"] for i in ids):
        raise ApiError(400, "request.invalid", "No such record to link", {"connections": ["Unknown record"]})
    x["connections"] = ids
    return 200, None


def _record_hash(x):
    # What a signature covers: the record's written fields and its date.
    fields = {k: x.get(k) for k in RECORD_KINDS[x["kind"]][1] + ("madeAt", "mkbId", "doctorId", "clinicId")}
    return hashlib.sha256(json.dumps(fields, sort_keys=True, default=str).encode()).hexdigest()


def _signature(s, x):
    # A record a doctor wrote is signed by that doctor (the signature's id is the record's): the first time it is
    # asked for, the signature's document is made, holding the signer and the hash of what was signed.
    if x.get("source") != "doctor" or x.get("doctorId") not in s.doctors:
        return None
    if x.get("signatureFileId") not in s.files:
        d = s.doctors[x["doctorId"]]
        x["signedHash"] = _record_hash(x)
        text = "Signed by %s %s %s\nRecord: %s %d of %s\nSHA-256: %s\n" % (
            d["surname"], d["name"], d.get("patronymic") or "", x["kind"], x["id"], iso(x["madeAt"]), x["signedHash"])
        fid = max(s.files, default=0) + 1
        s.files[fid] = {"owner": x["patientId"], "target": "signature", "filename": "%s-%d.sig" % (x["kind"], x["id"]),
                        "type": "text/plain", "data": text.encode()}
        x["signatureFileId"] = fid
    return {"id": x["id"], "isSigned": True, "errorMessage": None, "file": s.file_json(x["signatureFileId"])}


def h_record_signature(s, pid, b, q, m):
    # A record's digital signature; the patient's own records are unsigned (no id).
    kind = RECORD_PATHS.get(m.group(1))
    if kind is None:
        raise ApiError(404, "record.not_found", "No such kind of record")
    return 200, _signature(s, _record(s, pid, kind, re.match(r"(\d+)", m.group(2)))) or {"isSigned": False}


def _signed_record(s, pid, key):
    x = s.records.get(int(key))
    if x is None or pid is not None and x["patientId"] != pid or _signature(s, x) is None:
        raise ApiError(404, "signature.not_found", "No such signature")
    return x


def h_signature_validate_url(s, pid, b, q, m):
    # Where the signature can be checked: this backend's page for it.
    return 200, {"validateUrl": "%ssignatures/%d/check" % (s.base_url, _signed_record(s, pid, m.group(1))["id"])}


def h_signature_check(s, pid, b, q, m):
    # The check page: the record as it is now against the hash that was signed.
    x = _signed_record(s, None, m.group(1))
    ok = _record_hash(x) == x["signedHash"]
    return 200, ("text/plain; charset=utf-8", (s.files[x["signatureFileId"]]["data"].decode() +
                 ("Valid: the record is as it was signed\n" if ok else "Not valid: the record changed after signing\n")).encode())


def _consultation_fields(s, pid, b):
    # A consultation the patient writes down (form fields): listed by its diagnosis, so that is required.
    need(b, "diagnosis")
    out = _record_fields(s, pid, "consultation", dict(b, files=b.get("files[]")))
    if b.get("specialization"):
        out["specializationId"] = _get(s.specializations, b["specialization"], "specialization")["id"]
    return out


def h_consultation_add(s, pid, b, q, m):
    rid = _new_record_id(s)
    s.records[rid] = dict({"madeAt": time.time()}, **_consultation_fields(s, pid, b), id=rid, patientId=pid,
                          kind="consultation", source="patient", isRead=True)
    return 200, record_json(s, s.records[rid], pid)


def h_consultation_edit(s, pid, b, q, m):
    x = _own_record(s, pid, "consultation", m)
    x.update(_consultation_fields(s, pid, b))
    return 200, record_json(s, x, pid)


ROUTES += [
    ("POST", r"api/v2/consultations", h_consultation_add, True),
    ("PUT", r"api/v2/consultations/(\d+)", h_consultation_edit, True),
    ("GET", r"api/v2/medical-data/([\w-]+)/(\d+)/signature", h_record_signature, True),
    ("GET", r"api/v2/medical-data/signatures/(\d+)/validate-url", h_signature_validate_url, True),
    ("GET", r"signatures/(\d+)/check", h_signature_check, False),
    ("GET", r"api/v2/medical-records/(\d+)/connections", h_record_connections, True),
    ("PUT", r"api/v2/medical-records/(\d+)/connections", h_record_connections_put, True),
    ("GET", r"api/v2/medical-records/(\d+)/access", h_record_access, True),
    ("GET", r"api/v2/medical-records/(\d+)/medications", h_medications_of_day, True),
    ("GET", r"api/v2/medicaments/instructions/(\d+)", h_medicament_instruction, True),
]


# ---- examinations: their links, the conclusion sent to the patient's e-mail --------------------
_record_fields_base, _record_json_base = _record_fields, record_json


def _record_fields(s, pid, kind, b):
    # An examination also keeps the links the patient gives it (each an http(s) address); a dental check-up, the teeth
    # marked on its chart (each one the patient saved, by number), or at least a diagnosis.
    out = _record_fields_base(s, pid, kind, b)
    if kind == "dental":
        ids = [int(i) for i in b.get("teeth") or [] if str(i).isdigit()]
        teeth = _teeth(s)
        if any(i not in teeth or teeth[i]["patientId"] != pid for i in ids):
            raise ApiError(400, "request.invalid", "No such tooth", {"teeth": ["Unknown tooth"]})
        if not ids and not (b.get("diagnosis") or "").strip():
            raise ApiError(400, "request.invalid", "Mark a tooth or write a diagnosis", {"teeth": ["Mark a tooth"]})
        if len({teeth[i]["number"] for i in ids}) < len(ids):
            raise ApiError(400, "request.invalid", "A tooth is marked twice", {"teeth": ["A tooth is marked twice"]})
        out["teeth"] = ids
    if kind == "exam":
        urls = [str((x or {}).get("url") or "").strip() for x in b.get("links") or []]
        bad = ["" if re.fullmatch(r"https?://[\w.-]+\.[a-z]{2,}(:\d+)?(/\S*)?", u, re.I) else "Not a web address" for u in urls]
        if any(bad):
            raise ApiError(400, "request.invalid", "A link is not a web address", {"links": bad})
        out["links"] = urls
    return out


def record_json(s, x, pid):
    out = _record_json_base(s, x, pid)
    if x["kind"] == "dental":
        out.update(teeth=[_tooth_json(_teeth(s)[i]) for i in x.get("teeth") or []], additionalInformation=None)
    if x["kind"] == "exam":
        out["links"] = [{"id": x["id"] * 1000 + n, "title": None, "url": u} for n, u in enumerate(x.get("links") or [], 1)]
        out["externalData"] = _external_data(s, x)
    return out


# An examination's images that its clinic keeps (`images`: the study's number in the clinic's archive) go out by a
# download link with a password; the link lasts IMAGE_LINK_DAYS from when it was made, the clinic keeps the images
# IMAGES_KEPT_DAYS from the examination. The clinic made the first link with the examination.
IMAGE_LINK_DAYS, IMAGES_KEPT_DAYS = 7, 365


def _external_data(s, x):
    if not x.get("images"):
        return None
    link = x.setdefault("imagesLink", {"madeAt": x["madeAt"], "token": secrets.token_hex(8),
                                        "password": "%06d" % secrets.randbelow(10 ** 6)})
    expires = link["madeAt"] + IMAGE_LINK_DAYS * 86400
    status = "unavailable" if x["madeAt"] + IMAGES_KEPT_DAYS * 86400 < time.time() else \
        "expired" if expires < time.time() else "actual"
    site = (s.clinics.get(x.get("clinicId")) or {}).get("site") or "https://clinic.example"
    return {"id": x["id"], "status": status, "updatedAt": iso(link["madeAt"]), "expireAt": iso(expires),
            "url": "%s/images/%s/%s" % (site, x["images"], link["token"]) if status == "actual" else None,
            "password": link["password"] if status == "actual" else None}


def h_exam_external_data(s, pid, b, q, m):
    # The patient asks for a new download link of the examination's images (the old one expired): made at once.
    x = _exam(s, pid, m)
    data = _external_data(s, x)
    if data is None:
        raise ApiError(400, "exam.no_images", "The clinic keeps no images of this examination")
    if data["status"] == "unavailable":
        raise ApiError(400, "exam.images_unavailable", "The clinic no longer keeps these images")
    x["imagesLink"] = {"madeAt": time.time(), "token": secrets.token_hex(8), "password": "%06d" % secrets.randbelow(10 ** 6)}
    return 200, None


def _exam(s, pid, m):
    return _record(s, pid, "exam", m)


def h_exam_email_status(s, pid, b, q, m):
    # Whether the examination's conclusion can go to the patient's e-mail: not without a conclusion; once sent, done.
    x = _exam(s, pid, m)
    status = "DISABLED" if not (x.get("conclusion") or "").strip() else "COMPLETED" if x.get("sentTo") else "AVAILABLE"
    return 200, {"status": status, "waitSeconds": None}


def h_exam_email_send(s, pid, b, q, m):
    # Sends the conclusion to the e-mail address of the patient's profile, which must be a valid one.
    x = _exam(s, pid, m)
    if not (x.get("conclusion") or "").strip():
        raise ApiError(400, "exam.no_conclusion", "This examination has no conclusion to send")
    to = (s.patients[pid].get("email") or "").strip()
    if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", to):
        raise ApiError(400, "user.no_email", "Add an e-mail address to your profile first", {"email": ["No e-mail address"]})
    mail = "To: %s\nSubject: %s, %s\n\n%s\n%s\n%s\n" % (to, x.get("name"), iso(x["madeAt"])[:10], x["conclusion"],
                                                      x.get("recommendations") or "", "\n".join(x.get("links") or []))
    print("[mail]", mail, file=sys.stderr, flush=True)
    x["sentTo"], x["sentAt"] = to, time.time()
    return 200, None


ROUTES += [
    ("GET", r"api/v2/exams/(\d+)/send-to-email", h_exam_email_status, True),
    ("POST", r"api/v2/exams/(\d+)/send-to-email", h_exam_email_send, True),
    ("POST", r"api/v2/exams/(\d+)/external-data", h_exam_external_data, True),
]


# ---- dental check-ups on a tooth chart ----------------------------------------------------------
RECORD_KINDS["dental"] = ("medical_data.dental_checkup", ("diagnosis", "complaints", "conclusion", "recommendations",
                                                          "anamnesis"), (), "diagnosis", "conclusion")
RECORD_PATHS["dental-checkups"] = "dental"
TOOTH_STATES = {"normal", "requires_treatment", "cured", "removed", "implant"}


def _teeth(s):
    if getattr(s, "teeth", None) is None:
        s.teeth = {}  # tooth id -> a tooth's state as the patient marked it on a chart
    return s.teeth


def _tooth_json(t):
    return {k: t.get(k) for k in ("id", "number", "state", "beforeTreatment", "afterTreatment")} | {"madeAt": iso(t["madeAt"])}


def h_tooth_add(s, pid, b, q, m):
    # A tooth marked on a chart: its number (FDI: quadrant 1-4 and tooth 1-8, or a milk tooth's 5-8 and 1-5) and state.
    need(b, "number", "state")
    n = str(b["number"])
    if not re.fullmatch(r"[1-4][1-8]|[5-8][1-5]", n):
        raise ApiError(400, "request.invalid", "No tooth has this number", {"number": ["No tooth has this number"]})
    if b["state"] not in TOOTH_STATES:
        raise ApiError(400, "request.invalid", "Unknown state", {"state": ["Unknown state"]})
    teeth = _teeth(s)
    tid = max(teeth, default=0) + 1
    teeth[tid] = {"id": tid, "patientId": pid, "number": int(n), "state": b["state"], "madeAt": time.time(),
                  "beforeTreatment": b.get("beforeTreatment") or None, "afterTreatment": b.get("afterTreatment") or None}
    return 200, _tooth_json(teeth[tid])


ROUTES += [
    ("POST", r"api/v2/teeth", h_tooth_add, True),
    ("GET", r"api/v2/dental-checkups/(\d+)", record_get("dental"), True),
    ("POST", r"api/v2/dental-checkups", record_add("dental"), True),
    ("PUT", r"api/v2/dental-checkups/(\d+)", record_edit("dental"), True),
    ("DELETE", r"api/v2/dental-checkups/(\d+)", record_delete("dental"), True),
]


# ---- treatment plans: a doctor's or the patient's plan of visits, tests and treatment --------------
RECORD_KINDS["treatment_plan"] = ("medical_data.treatment_plan", ("type", "name", "about", "diagnosis", "purpose",
                                                                  "recommendations"), ("type",), "name", "about")
RECORD_PATHS["treatment-plan"] = "treatment_plan"
PLAN_TYPES = {"consultation", "diagnostics", "rehabilitation", "hospitalization", "testing"}


def _plan_fields(s, pid, b):
    # The type says what names the plan: a speciality (consultation), a medical direction (diagnostics), else its name.
    need(b, "type")
    if b["type"] not in PLAN_TYPES:
        raise ApiError(400, "request.invalid", "Unknown type", {"type": ["Unknown type"]})
    named_by = {"consultation": "specialization", "diagnostics": "medicalDirection"}.get(b["type"], "name")
    need(b, named_by)
    out = {k: b.get(k) for k in RECORD_KINDS["treatment_plan"][1]}
    out["files"] = _files(s, pid, b.get("files"))
    for k in ("specialization", "medicalDirection"):
        out[k + "Id"] = _get(s.specializations, b[k], "specialization")["id"] if b.get(k) else None
    if out["type"] == "consultation":
        out["name"] = s.specializations[out["specializationId"]]["name"]
    if out["type"] == "diagnostics":
        out["name"] = s.specializations[out["medicalDirectionId"]]["name"]
    out["expiredAt"] = _when(b["expiredAt"], "expiredAt") if b.get("expiredAt") else None
    for k, store in (("clinic", s.clinics), ("issuerClinic", s.clinics)):
        out[k + "Id"] = _get(store, b[k], "clinic")["id"] if b.get(k) else None
    for k in ("doctor", "issuerDoctor"):
        out[k + "Id"] = _seen_doctor(s, pid, b[k])["id"] if b.get(k) else None
    return out


def plan_json(s, x, pid):
    out = {k: x.get(k) for k in RECORD_KINDS["treatment_plan"][1]}
    clinic = lambda c: s.clinic_json(s.clinics[c], pid) if c in s.clinics else None
    doctor = lambda d: s.doctor_json(s.doctors[d], pid) if d in s.doctors else None
    out.update({"id": x["id"], "medicalRecordId": x["id"], "createdAt": iso(x["madeAt"]), "source": x.get("source", "doctor"),
                "isRead": x.get("isRead", True), "isCompleted": bool(x.get("completedAt")), "access": _access(x, pid),
                "completedAt": iso(x["completedAt"]) if x.get("completedAt") else None,
                "expiredAt": iso(x["expiredAt"]) if x.get("expiredAt") else None, "isNeedPreparation": False,
                "specialization": s.specializations.get(x.get("specializationId")),
                "medicalDirection": s.specializations.get(x.get("medicalDirectionId")),
                "clinic": clinic(x.get("clinicId")), "issuerClinic": clinic(x.get("issuerClinicId")),
                "doctor": doctor(x.get("doctorId")), "issuerDoctor": doctor(x.get("issuerDoctorId")),
                "files": [s.file_json(f) for f in x.get("files") or [] if f in s.files],
                "filesCount": len(x.get("files") or []), "commentsCount": len(x.get("comments", []))})
    return out


def _plans(s, pid, q, completed):
    items = [x for x in s.records.values() if x["patientId"] == pid and x["kind"] == "treatment_plan"
             and bool(x.get("completedAt")) == completed]
    return 200, [plan_json(s, x, pid) for x in page(sorted(items, key=lambda x: -x["madeAt"]), q)]


def h_plan_add(s, pid, b, q, m):
    rid = _new_record_id(s)
    s.records[rid] = dict(_plan_fields(s, pid, b), id=rid, patientId=pid, kind="treatment_plan", source="patient",
                          isRead=True, madeAt=time.time())
    return 200, plan_json(s, s.records[rid], pid)


def h_plan_edit(s, pid, b, q, m):
    x = _own_record(s, pid, "treatment_plan", m)
    x.update(_plan_fields(s, pid, b))
    return 200, plan_json(s, x, pid)


def h_plan_get(s, pid, b, q, m):
    x = _record(s, pid, "treatment_plan", m)
    out = plan_json(s, x, pid)
    x["isRead"] = True
    return 200, out


def h_plan_complete(s, pid, b, q, m):
    # Completes the plan (or takes it back to the active ones).
    x = _record(s, pid, "treatment_plan", m)
    if str(b.get("isCompleted")).lower() not in ("true", "false"):
        raise ApiError(400, "request.invalid", "Say whether it is completed", {"isCompleted": ["true or false"]})
    x["completedAt"] = time.time() if str(b["isCompleted"]).lower() == "true" else None
    return 200, plan_json(s, x, pid)


def h_directions(s, pid, b, q, m):
    """The medical directions a consultation or diagnostics plan is named by: the specialities, by a part of their name."""
    text = (q.get("search") or [""])[0].strip().lower()
    return 200, [x for _, x in sorted(s.specializations.items()) if text in x["name"].lower()]


ROUTES += [
    ("GET", r"api/v2/medical-directions", h_directions, True),
    ("GET", r"api/v2/treatment-plan/active", lambda s, pid, b, q, m: _plans(s, pid, q, False), True),
    ("GET", r"api/v2/treatment-plan/completed", lambda s, pid, b, q, m: _plans(s, pid, q, True), True),
    ("GET", r"api/v2/treatment-plan/(\d+)", h_plan_get, True),
    ("POST", r"api/v2/treatment-plan", h_plan_add, True),
    ("PUT", r"api/v2/treatment-plan/(\d+)", h_plan_edit, True),
    ("PATCH", r"api/v2/treatment-plan/(\d+)/complete", h_plan_complete, True),
    ("DELETE", r"api/v2/treatment-plan/(\d+)", record_delete("treatment_plan"), True),
]


def h_card_clinics(s, pid, b, q, m):
    # The clinics a record of the card can name (its editors' clinic picker): every clinic by name, the patient's own and
    # those the card's records already name first.
    text = (q.get("search") or [""])[0].lower()
    known = set(s.patients[pid].get("clinicIds") or []) | {x.get("clinicId") for x in s.records.values() if x["patientId"] == pid}
    items = sorted((c for c in s.clinics.values() if text in c["name"].lower()), key=lambda c: (c["id"] not in known, c["name"]))
    return 200, [{"clinic": s.clinic_json(c, pid), "isMy": c["id"] in known} for c in page(items, q)]


ROUTES += [("GET", r"api/v2/clinics/garne-zo", h_card_clinics, True)]
