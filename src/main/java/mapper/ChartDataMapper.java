/*
 * Builds a new ChartEntity from one MeasuredData reading by copying the date and each body metric
 * across one to one, without changing any value.
 */
package mapper;

import base.BaseMapper;

import com.torravel.foreign.service.model.chart.ChartEntity;

import measure.MeasuredData;

public class ChartDataMapper extends BaseMapper<ChartEntity, MeasuredData> {
    @Override
    public ChartEntity transform(MeasuredData v) {
        ChartEntity result = new ChartEntity();
        result.date = v.getDate();
        result.weight = v.getWeight();
        result.bmi = v.getBmi();
        // The field names differ between the two types: bodyfat goes to pbf, bodyage to bodyAge,
        // and visfat to viscus.
        result.pbf = v.getBodyfat();
        result.muscle = v.getMuscle();
        result.bodyAge = v.getBodyage();
        result.bone = v.getBone();
        result.viscus = v.getVisfat();
        result.water = v.getWater();
        return result;
    }
}
