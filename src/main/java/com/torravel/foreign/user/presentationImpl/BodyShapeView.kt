/*
 * Marker interface giving the body-shape screen the base presenter's View contract.
 */
package com.torravel.foreign.user.presentationImpl

import com.torravel.foreign.base.BasePresenter

interface BodyShapeView : BasePresenter.View
