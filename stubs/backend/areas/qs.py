# Area "qs" (profile, security, settings, support; surveys, reviews, pushes, live updates): its routes.
