/*
 * Fixed macro costs of actions, held as compile-time constants.
 */
package aaron.specciv.food

/**
 * Macro costs of player actions.
 */
object MacroCosts {
    const val PER_EXHAUSTION = 0.15

    /**
     * Per block, sprinting costs five times as much as walking: 0.100 versus 0.020.
     */
    const val WALK_PER_BLOCK = 0.020
    const val SPRINT_PER_BLOCK = 0.100
    const val JUMP = 0.050
    const val SPRINT_JUMP = 0.100
    const val ATTACK = 0.100
    const val BREAK_BLOCK = 0.100
    const val PLACE_BLOCK = 0.050
}
