package com.torravel.foreign.measure.model

/** The head of a comparison list (the compare screen's first row). */
class CompareHeadModel
