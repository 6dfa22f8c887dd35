package analyzes.ixbedex

/** What the analyses cart screen is sent: its selections, clicks and removals. */
interface Action
