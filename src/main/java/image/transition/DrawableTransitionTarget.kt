package image.transition

/**
 * Marks a target whose shown drawable can be changed with a transition.
 */
interface DrawableTransitionTarget
