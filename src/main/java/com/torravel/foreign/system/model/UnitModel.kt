package com.torravel.foreign.system.model

/** One unit shown by UnitModelView. */
class UnitModel
