# Area "qs" (profile, security, settings, support; surveys, reviews, pushes, live updates): its routes.


def h_feedback(s, pid, b, q, m):
    # A message to the support desk: kept with the sender's contacts (the help desk reads them).
    need(b, "text")
    if b.get("email") and not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", b["email"].strip()):
        raise ApiError(400, "request.invalid", "Bad email", {"email": ["Bad email"]})
    feedback = getattr(s, "feedback", None)
    if feedback is None:
        feedback = s.feedback = []
    feedback.append({"id": len(feedback) + 1, "patientId": pid, "text": b["text"].strip(), "name": b.get("name"),
                     "email": b.get("email"), "phone": b.get("phone"), "additionalData": b.get("additionalData")})
    return 204, None


ROUTES += [
    ("POST", r"api/v2/feedback", h_feedback, True),
]


# ---- surveys (S1 marketing, S2 medical): sessions seeded in areas/qs.json ("surveys"), shown in the feed ----------

def _surveys(s):
    """The survey sessions (areas/qs.json's "surveys"), read once into the state that then keeps their answers."""
    if getattr(s, "surveys", None) is None:
        with open(os.path.join(HERE, "areas", "qs.json"), encoding="utf-8") as f:
            s.surveys = {x["id"]: x for x in json.load(f).get("surveys", [])}
    return s.surveys


def _survey_session(s, pid, sid):
    x = _surveys(s).get(int(sid))
    if x is None or x["patientId"] != pid:
        raise ApiError(404, "survey.not_found", "No such survey")
    return x


def _answered(x, question):
    return question["id"] in x.setdefault("answers", {}) or question["id"] in x.setdefault("skipped", [])


def survey_json(s, x, pid):
    done = all(_answered(x, qn) for qn in x["questions"])
    return {"id": x["id"], "status": "completed" if done else "in_progress", "surveyTitle": x["title"],
            "survey": {"title": x["title"], "endMessage": x.get("endMessage"),
                       "clinic": s.clinic_json(s.clinics[x["clinicId"]], pid) if x.get("clinicId") else None},
            "questions": [dict(qn, **x["answers"].get(qn["id"], {})) for qn in x["questions"]]}


def _survey_answer(question, b):
    # The answer's field by the question's type (as the app's question model writes it), checked against the question.
    kind, options = question["type"], question.get("options") or []
    blank = ApiError(400, "request.invalid", "This value should not be blank.", {"answer": ["This value should not be blank."]})
    if kind == "one_of_many":
        if not isinstance(b.get("answerIndex"), int) or not 0 <= b["answerIndex"] < len(options):
            raise blank
        return {"answerIndex": b["answerIndex"]}
    if kind == "multiple_of_many":
        chosen = b.get("answerIndexes") or []
        if not chosen or any(not isinstance(i, int) or not 0 <= i < len(options) for i in chosen):
            raise blank
        return {"answerIndexes": sorted(set(chosen))}
    if kind == "number_range":
        lo, hi = b.get("answerMin"), b.get("answerMax")
        if not isinstance(lo, int) or not isinstance(hi, int) or lo > hi:
            raise ApiError(400, "request.invalid", "The range is wrong", {"answerMin": ["Must not exceed the maximum"]})
        return {"answerMin": lo, "answerMax": hi}
    answer = b.get("answer")
    top = {"scale_number_10": 10, "scale_number_5": 5, "scale_emoji_5": 5, "scale_star_5": 5}.get(kind)
    if answer is None or answer == "" or (kind == "text" and not str(answer).strip()):
        raise blank
    if top is not None and (not isinstance(answer, int) or not 0 <= answer <= top):
        raise ApiError(400, "request.invalid", "Out of the scale", {"answer": ["Must be 0 to %d" % top]})
    return {"answer": answer}


_MEDICAL_FIELDS = {"one_of_many": "oneOfMany", "multiple_of_many": "multipleOfMany", "number_range": "numberRange",
                   "date": "date", "number": "number", "text": "text", "scale_number_10": "scaleNumber10",
                   "scale_number_5": "scaleNumber5", "scale_emoji_5": "scaleEmoji5", "scale_star_5": "scaleStar5", "like": "like"}


def medical_session_json(s, x, pid):
    # A medical survey asks one question at a time: the session, and the question now asked (none once completed).
    done = x.get("current", 0) >= len(x["questions"])
    survey = {"id": x["id"], "title": x["title"], "endMessage": x.get("endMessage"),
              "clinic": s.clinic_json(s.clinics[x["clinicId"]], pid) if x.get("clinicId") else None,
              "doctor": s.doctor_json(s.doctors[x["doctorId"]], pid) if x.get("doctorId") else None}
    return {"id": x["id"], "status": "completed" if done else ("started" if x.get("current") or x.get("answers") else "created"),
            "survey": survey}


def medical_json(s, x, pid):
    i = x.setdefault("current", 0)
    current = None
    if i < len(x["questions"]):
        qn = x["questions"][i]
        given = x.setdefault("answers", {}).get(qn["id"])
        current = {"question": qn, "answer": dict(given or {}, isSkipped=qn["id"] in x.setdefault("skipped", []))}
    return {"session": medical_session_json(s, x, pid), "currentQuestion": current}


def _medical_answer(question, b):
    # The value under the question's type (oneOfMany.stringValue, scaleStar5.intValue ...), checked against the question.
    value = (b.get(_MEDICAL_FIELDS.get(question["type"], "")) or {})
    blank = ApiError(400, "request.invalid", "This value should not be blank.", {"answer": ["This value should not be blank."]})
    if not any(v not in (None, "", []) for v in value.values()):
        raise blank
    if question["type"] == "one_of_many" and value.get("stringValue") not in (question.get("options") or []):
        raise ApiError(400, "request.invalid", "Not one of the options", {"answer": ["Not one of the options"]})
    if question["type"] == "text" and not str(value.get("stringValue") or "").strip():
        raise blank
    if question["type"].startswith("scale_") and not 0 <= int(value.get("intValue") or 0) <= (10 if question["type"].endswith("10") else 5):
        raise ApiError(400, "request.invalid", "Out of the scale", {"answer": ["Out of the scale"]})
    return value


def h_survey_session(s, pid, b, q, m):
    x = _survey_session(s, pid, m.group(1))
    return 200, medical_json(s, x, pid) if x.get("kind") == "medical" else survey_json(s, x, pid)


def _medical_question(x, m):
    i = x.setdefault("current", 0)
    if i >= len(x["questions"]) or x["questions"][i]["id"] != int(m.group(2)):
        raise ApiError(400, "medical_survey.question.not_current", "This question is not the one asked now")
    return x["questions"][i]


def h_survey_previous(s, pid, b, q, m):
    x = _survey_session(s, pid, m.group(1))
    _medical_question(x, m)
    x["current"] = max(0, x["current"] - 1)
    return 200, medical_json(s, x, pid)


def h_survey_answer(s, pid, b, q, m):
    x = _survey_session(s, pid, m.group(1))
    if x.get("kind") == "medical":
        question = _medical_question(x, m)
        x.setdefault("answers", {})[question["id"]] = _medical_answer(question, b or {})
        if question["id"] in x.setdefault("skipped", []):
            x["skipped"].remove(question["id"])
        x["current"] += 1
        return 200, medical_json(s, x, pid)
    question = next((qn for qn in x["questions"] if qn["id"] == int(m.group(2))), None)
    if question is None:
        raise ApiError(404, "question.not_found", "No such question")
    x["answers"][question["id"]] = _survey_answer(question, b or {})
    if question["id"] in x["skipped"]:
        x["skipped"].remove(question["id"])
    return 200, survey_json(s, x, pid)


def h_survey_skip(s, pid, b, q, m):
    x = _survey_session(s, pid, m.group(1))
    if x.get("kind") == "medical":
        question = _medical_question(x, m)
        x.setdefault("answers", {}).pop(question["id"], None)
        x.setdefault("skipped", []).append(question["id"])
        x["current"] += 1
        return 200, medical_json(s, x, pid)
    if not any(qn["id"] == int(m.group(2)) for qn in x["questions"]):
        raise ApiError(404, "question.not_found", "No such question")
    x["answers"].pop(int(m.group(2)), None)
    x["skipped"].append(int(m.group(2)))
    return 200, survey_json(s, x, pid)


_feed_json = feed_json


def feed_json(s, f, pid):
    # A survey's feed item carries its session (marketing: "survey", medical: "medicalSurvey").
    j = _feed_json(s, f, pid)
    if f.get("surveySessionId"):
        x = _survey_session(s, pid, f["surveySessionId"])
        j["survey" if f["type"] == "survey" else "medicalSurvey"] = \
            medical_session_json(s, x, pid) if x.get("kind") == "medical" else survey_json(s, x, pid)
    return j


ROUTES += [
    ("GET", r"api/v2/surveys/sessions/(\d+)", h_survey_session, True),
    ("POST", r"api/v2/surveys/sessions/(\d+)/questions/(\d+)/answer", h_survey_answer, True),
    ("POST", r"api/v2/surveys/sessions/(\d+)/questions/(\d+)/skip", h_survey_skip, True),
    ("GET", r"api/v2/surveys/sessions/(\d+)/questions/(\d+)/previous", h_survey_previous, True),
]


# ---- Q12: attach or disconnect the state-services (ESIA) account from Settings, through the stand-in sign-in page of
# areas/ap.py (A7). Attach: the person signed in there becomes the account's ESIA profile when the patient panel's
# return page is reached; one ESIA person is the profile of one account only. Disconnect: the stand-in's sign-out page
# drops the account's profile and returns to the app's address.

def _esia_link_request(s, pid, q, **what):
    redirect = (q.get("redirectUrl") or [""])[0]
    if not redirect:
        raise ApiError(400, "request.invalid", "No redirect address", {"redirectUrl": ["Required"]})
    state = secrets.token_hex(8)
    esia_requests(s)[state] = dict(what, redirect=urljoin(s.base_url, redirect), login=None, pid=pid)
    return state


def h_esia_attach_link(s, pid, b, q, m):
    state = _esia_link_request(s, pid, q, attach=True)
    return 200, {"url": s.base_url + "esia/sign-in?" + urlencode({"state": state})}


def h_esia_disconnect_link(s, pid, b, q, m):
    if not s.patients[pid].get("esia"):
        raise ApiError(400, "esia.not_attached", "No state services account is attached")
    state = _esia_link_request(s, pid, q, detach=True)
    return 200, {"url": s.base_url + "esia/sign-out?" + urlencode({"state": state})}


def h_esia_sign_out(s, pid, b, q, m):
    request = esia_requests(s).pop((q.get("state") or [""])[0], None)
    if request is None or not request.get("detach"):
        return 404, web_page("Unknown sign-out request")
    s.patients[request["pid"]].pop("esia", None)
    return 200, web_page("Signed out", refresh=request["redirect"])


_h_panel_esia_redirect = h_panel_esia_redirect


def h_panel_esia_attach(s, pid, b, q, m):
    """The patient panel's return page: an attach request's person (signed in, not cancelled) becomes the account's
    profile, unless another account holds that person (then the return goes to esia-auth-failure)."""
    state = (q.get("esiaState") or [""])[0]
    request = esia_requests(s).get(state)
    if not (request and request.get("attach")):
        return _h_panel_esia_redirect(s, pid, b, q, m)
    esia_requests(s).pop(state)
    login = request["login"]
    holder = next((p for p in s.patients.values() if (p.get("esia") or {}).get("login") == login), None)
    done = login and "error" not in q and holder in (None, s.patients[request["pid"]])
    if done:
        people = s.__dict__.setdefault("esia_people", {})
        p = s.patients[request["pid"]]
        s.patients[request["pid"]]["esia"] = {"id": people.setdefault(login, 1000 + len(people)), "login": login,
                                              "name": " ".join(filter(None, (p.get("surname"), p.get("name")))) or None,
                                              "email": login if "@" in login else p.get("email"), "snils": None}
    return 200, web_page("Returning to the app", refresh=s.base_url + ("esia-auth-success" if done else "esia-auth-failure"))


ROUTES[:] = [(mt, pt, h_panel_esia_attach if h is _h_panel_esia_redirect else h, u) for mt, pt, h, u in ROUTES]
ROUTES += [
    ("GET", r"api/v2/esia/attach-link", h_esia_attach_link, True),
    ("GET", r"api/v2/esia/disconnect-link", h_esia_disconnect_link, True),
    ("GET", r"esia/sign-out", h_esia_sign_out, False),
]


# ---- Q3: the identity data confirmed in the confirmation flow (PUT users/me with the verification's body: name,
# surname, patronymic, biologicalSex when picked, birthday "" when none was picked) asks for a birthday and keeps the
# sex given.
_h_me_update = h_me_update


def h_me_verify(s, pid, b, q, m):
    if b.get("birthday") == "":
        raise ApiError(400, "request.invalid", "Required fields are missing", {"birthday": ["Enter your birthday"]})
    return _h_me_update(s, pid, dict(b, sex=b["biologicalSex"]) if b.get("biologicalSex") is not None else b, q, m)


ROUTES[:] = [(mt, pt, h_me_verify if h is _h_me_update else h, u) for mt, pt, h, u in ROUTES]


def h_test_code_by_word(s, pid, b, q, m):
    """Q6: the start's `{code:WORD}` names a login by a word: a code sent to an e-mail is read under the e-mail's letters
    and digits too (petr@north.example: {code:petrnorthexample})."""
    word = (q.get("phone") or q.get("login") or [""])[0].lower()
    email = next((k for k in s.last_codes if "@" in k and re.sub(r"\W", "", k) == word), None)
    return (200, s.last_codes[email]) if email else h_test_code(s, pid, b, q, m)


ROUTES[:] = [(mt, pt, h_test_code_by_word if h is h_test_code else h, u) for mt, pt, h, u in ROUTES]
