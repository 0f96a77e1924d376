/*
 * Builds three PersonOption rows from HealthQuestionConst, choosing ability descriptions or goals
 * by the constructor flag.
 */
package com.torravel.foreign.user.presentationImpl

import com.torravel.foreign.user.model.PersonOption
import com.torravel.foreign.user.utils.HealthQuestionConst
import com.torravel.foreign.base.BasePresenter

import java.util.ArrayList

class PersonItemsPresenter(view: PersonListView, private val isAbility:Boolean) : BasePresenter<PersonListView>(view) {
    private fun abilityItems(): ArrayList<PersonOption> {
        val items = ArrayList<PersonOption>()
        for (i in 0..2) {
            // Ability rows carry only text; the next two arguments are -1 and the last is 1, where
            // goal rows pass 0.
            items.add(PersonOption(HealthQuestionConst.PERSON_ABILITY_DESC_LIST[i], -1, -1, false, 1))
        }
        return items
    }

    private fun goalItems(): ArrayList<PersonOption> {
        val items = ArrayList<PersonOption>()
        for (i in 0..2) {
            // Index i reads three parallel goal lists, so each needs at least three entries.
            items.add(PersonOption(HealthQuestionConst.PERSON_GOAL_LIST[i], HealthQuestionConst.PERSON_GOAL_DESC_LIST[i], HealthQuestionConst.PERSON_GOAL_IMG_LIST[i], false, 0))
        }
        return items
    }

    /**
     * Builds a new list on each call, so callers never share one.
     */
    fun items(): ArrayList<PersonOption> {
        return when(isAbility){
            true ->abilityItems()
            false ->goalItems()
        }
    }
}
