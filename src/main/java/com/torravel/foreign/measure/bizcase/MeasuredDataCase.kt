package com.torravel.foreign.measure.bizcase

import com.torravel.foreign.domain.base.bizcase.BizCase

/**
 * 测量数据业务
 */
class MeasuredDataCase : BizCase()
