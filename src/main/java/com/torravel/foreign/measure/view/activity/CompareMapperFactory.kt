/*
 * Factory whose invocation returns a new MeasureDataMapper, the local alias for
 * MeasuredDataMapper, on every call.
 */
package com.torravel.foreign.measure.view.activity

import com.torravel.foreign.measure.mapper.MeasuredDataMapper as MeasureDataMapper

internal object CompareMapperFactory : () -> MeasureDataMapper {
    public override operator fun invoke(): MeasureDataMapper {
        return MeasureDataMapper()
    }
}
