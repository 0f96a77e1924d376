package mapper;

import base.Mapper;

import com.torravel.foreign.service.model.chart.ChartEntity;

import data.MeasuredData;

/**
 * Builds a fresh chart point per measurement; a null measurement throws NullPointerException at
 * the first getter.
 */
public class ChartDataMapper extends Mapper<ChartEntity, MeasuredData> {
    @Override
    public ChartEntity transform(MeasuredData v) {
        ChartEntity result = new ChartEntity();
        result.date = v.getDate();
        result.weight = v.getWeight();
        result.bmi = v.getBmi();
        result.pbf = v.getPbf();
        result.muscle = v.getMuscle();
        result.bodyAge = v.getBodyAge();
        result.bone = v.getBone();
        result.viscus = v.getViscus();
        result.water = v.getWater();
        return result;
    }
}
