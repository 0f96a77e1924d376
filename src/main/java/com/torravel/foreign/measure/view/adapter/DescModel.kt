package com.torravel.foreign.measure.view.adapter

/** A note row of the compare list: [desc] is a string resource id. */
class DescModel(val desc: Int)
