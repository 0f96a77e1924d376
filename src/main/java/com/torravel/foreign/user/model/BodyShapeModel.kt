package com.torravel.foreign.user.model

/**
 * One body-shape answer: the code sent as person_body_shape, its label (string resource), its
 * picture (drawable resource), whether it is picked, and the list row type.
 */
data class BodyShapeModel(
        val shape: Int,
        val descRes: Int,
        val imageRes: Int,
        var selected: Boolean,
        val type: Int
)
