package com.torravel.foreign.measure.view.adapter

/** A share picture: a drawable resource ([backgroundRes], 0 for none) or a cached image's path. */
class ShareImageBean(val backgroundRes: Int = 0, val imagePath: String = "")
