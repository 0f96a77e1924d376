/*
 * Supplies four body-shape choices built from HealthQuestionConst lists, picking the male or
 * female image list from the gender flag passed at construction.
 */
package com.torravel.foreign.user.presentationImpl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.BodyShapeModel
import com.torravel.foreign.user.utils.HealthQuestionConst

class BodyShapePresenter(
        view: BodyShapeView,
        private val registerGenderIsMan: Boolean
) : BasePresenter<BodyShapeView>(view) {

    fun loadBodyShapes(): ArrayList<BodyShapeModel> {
        val bodyStates = arrayListOf<BodyShapeModel>()

        // Both branches read indices 0 to 3 of the shape and description lists and differ only in
        // the image list, so each of these lists needs at least four entries.
        if (registerGenderIsMan){
            for (i in 0 until 4){
               val shape = HealthQuestionConst.BODY_SHAPE_LIST[i].toInt()
               val status = HealthQuestionConst.BODY_SHAPE_DESC_LIST[i].toInt()
               val type = HealthQuestionConst.BODY_SHAPE_IMG_LIST_MAN[i].toInt()
                // Every model gets false and 0 as its last two arguments.
                val model = BodyShapeModel(shape, status, type, false, 0)
                bodyStates.add(model)
            }
        }else{
            for (i in 0 until 4){
                val shape = HealthQuestionConst.BODY_SHAPE_LIST[i].toInt()
                val status = HealthQuestionConst.BODY_SHAPE_DESC_LIST[i].toInt()
                val type = HealthQuestionConst.BODY_SHAPE_IMG_LIST_WOMAN[i].toInt()
                val model = BodyShapeModel(shape, status, type, false, 0)
                bodyStates.add(model)
            }
        }
        // A new list is built on each call, so callers may change it freely.
        return bodyStates
    }
}
