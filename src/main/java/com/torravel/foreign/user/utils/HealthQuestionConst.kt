/*
 * Holds parallel arrays of answer codes, label strings and drawables for the body-shape and goal
 * questions. Entries at the same index describe the same answer, so arrays in a group must keep
 * the same length and order.
 */
package com.torravel.foreign.user.utils

import com.enerplex.plus.R

/** The health questions' answers, in the order they are shown. */
object HealthQuestionConst {

    /** person_body_shape codes: 1 slim, 2 standard, 3 plump, 4 muscular. */
    @JvmField
    val BODY_SHAPE_LIST = intArrayOf(1, 2, 3, 4)

    /**
     * Index i labels the code at BODY_SHAPE_LIST index i; for example, index 2 labels code 3.
     */
    @JvmField
    val BODY_SHAPE_DESC_LIST = intArrayOf(R.string.health_body_shape_slim, R.string.health_body_shape_standard,
            R.string.health_body_shape_plump, R.string.health_body_shape_muscular)

    @JvmField
    val BODY_SHAPE_IMG_LIST_MAN = intArrayOf(R.drawable.register_choice_man, R.drawable.register_choice_man,
            R.drawable.register_choice_man, R.drawable.register_choice_man)

    @JvmField
    val BODY_SHAPE_IMG_LIST_WOMAN = intArrayOf(R.drawable.register_choice_woman, R.drawable.register_choice_woman,
            R.drawable.register_choice_woman, R.drawable.register_choice_woman)

    /** Goals; their person_goal code is the position plus one. */
    @JvmField
    val PERSON_GOAL_LIST = intArrayOf(R.string.health_goal_lose, R.string.health_goal_keep, R.string.health_goal_gain)

    /**
     * Index i describes the goal at PERSON_GOAL_LIST index i, so index 0 belongs to person_goal 1.
     */
    @JvmField
    val PERSON_GOAL_DESC_LIST = intArrayOf(R.string.health_goal_lose_desc, R.string.health_goal_keep_desc,
            R.string.health_goal_gain_desc)

    /**
     * One image per goal, matched to PERSON_GOAL_LIST by index.
     */
    @JvmField
    val PERSON_GOAL_IMG_LIST = intArrayOf(R.drawable.register_man, R.drawable.register_man, R.drawable.register_man)

    /**
     * Three ability labels, ordered low, middle and high.
     */
    @JvmField
    val PERSON_ABILITY_DESC_LIST = intArrayOf(R.string.health_ability_low, R.string.health_ability_middle,
            R.string.health_ability_high)
}
