/*
 * Marker contract for user presentation that adds nothing beyond BaseView.
 */
package com.torravel.foreign.user.presentationImpl

import mvp.BaseView

interface UserPresentation :BaseView
