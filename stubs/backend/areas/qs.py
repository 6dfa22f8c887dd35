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
