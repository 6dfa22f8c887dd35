# Area B, G (round 4: home content, chats): a feed card's loyalty programme, the stories' slide images, who may write to a
# clinic.

_bg_feed_json = feed_json


def feed_json(s, f, pid):
    # A card about a loyalty programme (its changed terms) carries the programme it opens.
    j = _bg_feed_json(s, f, pid)
    x = s.loyalty_programs.get(f.get("loyaltyProgramId"))
    j["loyaltyProgram"] = loyalty_json(s, x, pid) if x else None
    return j


_bg_story_session = story_session


def story_session(s, x, pid):
    # Each slide's image is the file the story names for it (stubs/backend/<imageFile>), served at stories/<id>/slides/<n>.
    j = _bg_story_session(s, x, pid)
    slides = []
    for n, slide in enumerate(x["story"]["slides"]):
        slide = {k: v for k, v in slide.items() if k != "imageFile"}
        if slide.get("image") is None and x["story"]["slides"][n].get("imageFile"):
            url = "stories/%d/slides/%d" % (x["id"], n)
            slide["image"] = {"id": x["id"] * 100 + n, "type": "image", "original": url, "thumb": url,
                              "userFileName": x["story"]["slides"][n]["imageFile"], "previewName": None,
                              "originalFileInfo": None}
        slides.append(slide)
    j["story"] = dict(x["story"], slides=slides)
    return j


def h_story_slide_image(s, pid, b, q, m):
    x = _get(s.stories, m.group(1), "story")
    slides = x["story"]["slides"]
    n = int(m.group(2))
    if n >= len(slides) or not slides[n].get("imageFile"):
        raise ApiError(404, "file.not_found", "No such image")
    with open(os.path.join(HERE, slides[n]["imageFile"]), "rb") as f:
        return 200, ("image/png", f.read())


_bg_state_init = State.__init__


def _bg_init(self, seed):
    _bg_state_init(self, seed)
    # Who may write to a clinic's chat ("all" patients or "none"), by clinic id; "none" where it is not said.
    for key, who in (seed.get("clinicChatAllowedUsers") or {}).items():
        self.clinics[int(key)]["chatAllowedUsers"] = who


State.__init__ = _bg_init

_bg_clinic_json = State.clinic_json


def _bg_clinic_json_more(self, c, pid=None):
    j = _bg_clinic_json(self, c, pid)
    j["chatAllowedUsers"] = c.get("chatAllowedUsers", "none")
    return j


State.clinic_json = _bg_clinic_json_more

ROUTES += [
    ("GET", r"stories/(\d+)/slides/(\d+)", h_story_slide_image, False),
]
