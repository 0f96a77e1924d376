package com.torravel.foreign.user.model

/**
 * One answer of the goal or activity question: its title (string resource), description and
 * picture (-1 when it has none), whether it is picked, and its type (0 goal, 1 activity).
 */
data class PersonOption(
        val titleRes: Int,
        val descRes: Int,
        val imageRes: Int,
        var selected: Boolean,
        val type: Int
)
