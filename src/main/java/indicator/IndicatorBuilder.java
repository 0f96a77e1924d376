/*
 * Turns one body-composition measurement and the device's capability flags into an ordered list of
 * report items. The constructor picks calculators for each metric the device reports. Where a
 * metric has an eight-electrode, measure-type 1 or measure-type 2 variant, it picks that one, and
 * it gates some extra metrics on index settings or on per-user extension bits. It drops most types
 * when no resistance was measured, then has each calculator build its item, labels it and decides
 * its visibility. Each item is added to indicators only if it passes the data-type, source and
 * restriction rules. After construction the lookup methods search that list by type.
 */
package indicator;

import android.content.Context;

import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.history.utils.IndicatorListUtils;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.service.calc.AltBmiEvaluator;
import com.torravel.foreign.service.calc.BodyAgeIndicator;
import com.torravel.foreign.service.calc.BodyFatMassIndicator;
import com.torravel.foreign.service.calc.BoneMassIndicator;
import com.torravel.foreign.service.calc.ScoreEvaluator;
import com.torravel.foreign.service.calc.VisceralFatIndicator;
import com.torravel.foreign.service.calc.WaterMassIndicator;
import com.torravel.foreign.service.calc.WaterRateCalculator;
import com.torravel.foreign.service.calc.WeightCalculator;
import com.torravel.foreign.service.calc.AverageScaleCalculator;
import com.torravel.foreign.service.calc.BmiCalculator;
import com.torravel.foreign.service.calc.BmiIndicator;
import com.torravel.foreign.service.calc.BodyAgeCalculator;
import com.torravel.foreign.service.calc.BodyFatCalculator;
import com.torravel.foreign.service.calc.BodyFatEvaluator;
import com.torravel.foreign.service.calc.BodyFatMassCalculator;
import com.torravel.foreign.service.calc.BodyFatMassEvaluator;
import com.torravel.foreign.service.calc.BodyWaterCalculator;
import com.torravel.foreign.service.calc.BoneCalculator;
import com.torravel.foreign.service.calc.BoneAgeCalculator;
import com.torravel.foreign.service.calc.CardiacOutputCalculator;
import com.torravel.foreign.service.calc.DefaultIndicator;
import com.torravel.foreign.service.calc.HeartIndexCalculator;
import com.torravel.foreign.service.calc.HeartRateIndex;
import com.torravel.foreign.service.calc.HeightIndex;
import com.torravel.foreign.service.calc.IndexCalculator;
import com.torravel.foreign.service.calc.FatFreeWeightCalculator;
import com.torravel.foreign.service.calc.BmrIndicator;
import com.torravel.foreign.service.calc.MuscleIndex;
import com.torravel.foreign.service.calc.MuscleIndexCalculator;
import com.torravel.foreign.service.calc.MuscleMassCalculator;
import com.torravel.foreign.service.calc.MuscleStorageIndex;
import com.torravel.foreign.service.calc.ProteinMassCalculator;
import com.torravel.foreign.service.calc.ProteinPercentCalculator;
import com.torravel.foreign.service.calc.SkeletalMuscleEvaluator;
import com.torravel.foreign.service.calc.SubcutaneousFatEvaluator;
import com.torravel.foreign.service.calc.ThreeLevelTargetCalculator;
import com.torravel.foreign.service.calc.VisceralFatEvaluator;
import com.torravel.foreign.service.calc.VisceralFatDetailEvaluator;
import com.torravel.foreign.service.calc.WaterMassCalculator;
import com.torravel.foreign.service.calc.WaterRateEvaluator;
import com.torravel.foreign.service.calc.WaterRateVariantEvaluator;
import com.torravel.foreign.service.calc.WeightBmiCalculator;
import com.torravel.foreign.service.calc.WeightEvaluator;
import com.torravel.foreign.service.calc.eight.EightBmiCalculator;
import com.torravel.foreign.service.calc.eight.EightBodyFatCalculator;
import com.torravel.foreign.service.calc.eight.EightFatMassCalculator;
import com.torravel.foreign.service.calc.eight.EightMuscleCalculator;
import com.torravel.foreign.service.calc.eight.EightSkeletalMuscleCalculator;
import com.torravel.foreign.service.calc.eight.EightInorganicSaltCalculator;
import com.torravel.foreign.service.calc.eight.EightProteinMassCalculator;
import com.torravel.foreign.service.calc.eight.EightProteinPercentCalculator;
import com.torravel.foreign.service.calc.eight.WaterMassCalc;
import com.torravel.foreign.service.calc.eight.WaterRateCalc;
import com.torravel.foreign.service.calc.eight.WeightCalc;
import com.torravel.foreign.service.calc.eight.SkeletalMuscleMassCalc;
import com.torravel.foreign.service.calc.eight.VisceralFatCalc;
import com.torravel.foreign.service.util.MeasureUtils;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import report.ReportItemData;
import session.SessionState;
import settings.IndexSettings;

/**
 * All work happens in the constructor; afterwards the object is read through its public fields and
 * getIndicatorByType.
 */
public class IndicatorBuilder {

    public int count;
    public float score;
    /**
     * Filled once by the constructor in the order calculators were queued, so weight items precede
     * BMI, fat, muscle and so on, and later lookups return the earliest match.
     */
    public final List<ReportItemData> indicators;
    public MeasuredDataModel measuredData;
    public DeviceInfoModel deviceInfo;
    public UserModel userModel;
    private Map<String, DeviceInfoModel> deviceInfos;

    /**
     * measuredData and deviceInfo are dereferenced without checks throughout, so both must be
     * non-null; the result depends on their values and on global settings read from IndexSettings,
     * SessionState, UserManager and ConfigStore at construction time.
     */
    public IndicatorBuilder(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo, Context context) {
        int podMeasuredMainType;
        this.indicators = new ArrayList();
        this.deviceInfos = new HashMap();
        List<IndicatorBuilder> subIndicatorBuildArr = new ArrayList();
        for (DeviceInfoModel di : this.deviceInfos.values()) {
            subIndicatorBuildArr.add(new IndicatorBuilder(measuredData, di, context));
        }
        Iterator it = subIndicatorBuildArr.iterator();
        ArrayList tmpIndicators = new ArrayList();
        while (it.hasNext()) {
            tmpIndicators = IndicatorListUtils.merge(((IndicatorBuilder) it.next()).indicators, tmpIndicators);
        }
        // The order in which calculators are added here is the order of the final indicators list.
        List<IndexCalculator> calculators = new ArrayList();
        MeasureUtils measureUtil = MeasureUtils.INSTANCE;
        // When this flag is set, it overrides the measure type in every block that consults it;
        // the two body-age blocks never consult it.
        boolean isEightElectrodeParam = measureUtil.isEightElectrode(measuredData);
        // Same selection pattern as the later blocks: start from a default, replace it with the
        // eight-electrode variant, or else with the measure-type 1 or 2 variant; any other measure
        // type keeps the default WeightEvaluator.
        if (deviceInfo.hasWeight()) {
            IndexCalculator evaluator = new WeightEvaluator(context);
            if (isEightElectrodeParam) {
                evaluator = new WeightCalc(context);
            } else {
                int mt = measuredData.getMeasureType();
                if (mt == 1) {
                    evaluator = new WeightCalculator(context);
                } else if (mt == 2) {
                    evaluator = new WeightBmiCalculator(context);
                }
            }
            calculators.add(evaluator);
        }
        // Device type 3 both adds HeightIndex here and, further down, leaves items of types 2, 3
        // and 18 from matching sources unrestricted, because setRestricted receives the negation
        // of this flag.
        boolean noHeightIndex = deviceInfo.deviceType == 3;
        if (noHeightIndex) {
            calculators.add(new HeightIndex(context));
        }
        // Heart rate, cardiac index and cardiac output calculators join only when the measurement
        // holds a positive value, and the visibility rules below repeat the same tests.
        if (measuredData.getHeartRate() > 0) {
            calculators.add(new HeartRateIndex(context));
        }
        if (measuredData.getCardiacIndex() > 0.0f) {
            calculators.add(new HeartIndexCalculator(context));
        }
        if (deviceInfo.hasBmi()) {
            IndexCalculator fatP = new BmiIndicator(context);
            if (isEightElectrodeParam) {
                fatP = new EightBmiCalculator(context);
            } else {
                int mt = measuredData.getMeasureType();
                if (mt == 1) {
                    fatP = new AltBmiEvaluator(context);
                } else if (mt == 2) {
                    fatP = new BmiCalculator(context);
                }
            }
            calculators.add(fatP);
        }
        if (measuredData.getCardiacOutput() > 0.0f) {
            calculators.add(new CardiacOutputCalculator(context));
        }
        // The fat-percentage calculator is always queued for a body-fat device; the fat-mass
        // calculator additionally needs the bodyfatMass index enabled and a scale name other than
        // MANUALINPUT, so manual entries never get fat mass.
        if (deviceInfo.hasBodyfat()) {
            IndexCalculator fatKg = new BodyFatEvaluator(context);
            IndexCalculator fatM = new BodyFatMassEvaluator(context);
            if (isEightElectrodeParam) {
                fatKg = new EightBodyFatCalculator(context);
                fatM = new EightFatMassCalculator(context);
            } else {
                int mt = measuredData.getMeasureType();
                if (mt == 1) {
                    fatKg = new BodyFatCalculator(context);
                    fatM = new BodyFatMassIndicator(context);
                } else if (mt == 2) {
                    fatKg = new BodyFatCalculator(context);
                    fatM = new BodyFatMassCalculator(context);
                }
            }
            calculators.add(fatKg);
            if (IndexSettings.isIndexEnabled("bodyfatMass") && !"MANUALINPUT".equals(measuredData.getScaleName())) {
                calculators.add(fatM);
            }
        }
        // With no extension indexes configured, the device's FFM flag decides. Otherwise that flag
        // is ignored. Only a stored measurement (non-zero id) with a main user present can then
        // get the calculator, so unsaved measurements get none.
        if (IndexSettings.getExtensionIndexes().isEmpty()) {
            if (deviceInfo.hasFfm()) {
                calculators.add(new FatFreeWeightCalculator(context));
            }
        } else if (measuredData.getId() != 0) {
            UserRepositoryImpl usr = new UserRepositoryImpl();
            UserModel user = UserManager.INSTANCE.getMainUser();
            if (user != null) {
                // The bits come from the main user when the measurement belongs to them. Otherwise
                // the measurement's user is looked up by server id, and that user's own bits are
                // used only if their user type is 2. Any other type falls back to the main user's
                // bits.
                int extension = measuredData.getUserId() == user.serverId ? user.indexExtension : usr.findUserByServerId(measuredData.getUserId()).getUserType().intValue() == 2 ? usr.findUserByServerId(measuredData.getUserId()).getIndexExtension() : user.indexExtension;
                // a negative extension value enables everything, otherwise bit 10 decides
                if (extension < 0 || ((extension >> 10) & 1) == 1) {
                    // For example 1024 (only bit 10 set) and -1 both add the calculator, while
                    // 1023 does not.
                    calculators.add(new FatFreeWeightCalculator(context));
                }
            }
        }
        if (deviceInfo.hasBmr()) {
            calculators.add(new BmrIndicator(context));
        }
        if (deviceInfo.hasSubfat()) {
            calculators.add(new SubcutaneousFatEvaluator(context));
        }
        if (deviceInfo.hasVisfat()) {
            IndexCalculator visc = new VisceralFatEvaluator(context);
            if (isEightElectrodeParam) {
                visc = new VisceralFatCalc(context);
            } else {
                int mt = measuredData.getMeasureType();
                if (mt == 1) {
                    visc = new VisceralFatIndicator(context);
                } else if (mt == 2) {
                    visc = new VisceralFatDetailEvaluator(context);
                }
            }
            calculators.add(visc);
        }
        // The general muscle calculator is always queued. The muscle index calculator also needs
        // an eight-electrode measurement and a non-null, non-zero skeletalMuscleIndex. The
        // skeletal-muscle-mass calculator needs the skeletalMuscleMass index enabled.
        if (deviceInfo.hasMuscle()) {
            IndexCalculator multi = new MuscleIndex(context);
            IndexCalculator bsmCal = new SkeletalMuscleEvaluator(context);
            if (isEightElectrodeParam) {
                multi = new EightMuscleCalculator(context);
                bsmCal = new SkeletalMuscleMassCalc(context);
            }
            calculators.add(multi);
            // The null test has to come first, because comparing the boxed value with 0 unboxes it
            // and would throw on null.
            if (deviceInfo.skeletalMuscleIndex != null && deviceInfo.skeletalMuscleIndex != 0 && isEightElectrodeParam) {
                calculators.add(new MuscleIndexCalculator(context));
            }
            if (IndexSettings.isIndexEnabled("skeletalMuscleMass")) {
                calculators.add(bsmCal);
            }
        }
        // An eight-electrode measurement queues only the eight-electrode calculator. The other
        // path picks by measure type and also adds MuscleStorageIndex when the device has the
        // option flag.
        if (deviceInfo.hasSkeletalMuscle()) {
            IndexCalculator calculator = new MuscleMassCalculator(context);
            IndexCalculator calcjm = new MuscleStorageIndex(context);
            if (isEightElectrodeParam) {
                calculator = new EightSkeletalMuscleCalculator(context);
                calculators.add(calculator);
            } else {
                int mt = measuredData.getMeasureType();
                if (mt == 1) {
                    calculator = new DefaultIndicator(context);
                } else if (mt == 2) {
                    calculator = new ThreeLevelTargetCalculator(context);
                }
                calculators.add(calculator);
                if (deviceInfo.hasOption()) {
                    calculators.add(calcjm);
                }
            }
        }
        // The water-rate calculator is always queued; the water-mass one only when the waterMass
        // index is enabled.
        if (deviceInfo.hasWater()) {
            IndexCalculator calculator = new WaterRateEvaluator(context);
            IndexCalculator tbwCalculator = new WaterMassCalculator(context);
            if (isEightElectrodeParam) {
                calculator = new WaterRateCalc(context);
                tbwCalculator = new WaterMassCalc(context);
            } else {
                int mt = measuredData.getMeasureType();
                if (mt == 1) {
                    calculator = new WaterRateCalculator(context);
                    tbwCalculator = new WaterMassIndicator(context);
                } else if (mt == 2) {
                    calculator = new WaterRateVariantEvaluator(context);
                    tbwCalculator = new BodyWaterCalculator(context);
                }
            }
            calculators.add(calculator);
            if (IndexSettings.isIndexEnabled("waterMass")) {
                calculators.add(tbwCalculator);
            }
        }
        // Exactly one bone calculator is queued, chosen by the usual electrode and measure-type
        // order.
        if (deviceInfo.hasBone()) {
            IndexCalculator bsmCalculator = new BoneCalculator(context);
            if (isEightElectrodeParam) {
                bsmCalculator = new EightInorganicSaltCalculator(context);
            } else {
                int mt = measuredData.getMeasureType();
                if (mt == 1) {
                    bsmCalculator = new BoneMassIndicator(context);
                } else if (mt == 2) {
                    bsmCalculator = new BoneAgeCalculator(context);
                }
            }
            calculators.add(bsmCalculator);
        }
        // Protein has only default and eight-electrode variants; measure type plays no part.
        // Protein mass additionally needs the proteinMass index enabled.
        if (deviceInfo.hasProtein()) {
            IndexCalculator ppc = new ProteinPercentCalculator(context);
            IndexCalculator pmc = new ProteinMassCalculator(context);
            if (isEightElectrodeParam) {
                ppc = new EightProteinPercentCalculator(context);
                pmc = new EightProteinMassCalculator(context);
            }
            calculators.add(ppc);
            if (IndexSettings.isIndexEnabled("proteinMass")) {
                calculators.add(pmc);
            }
        }
        // The eight-electrode and measure-type 1 branches keep ScoreEvaluator; only measure type 2
        // switches to AverageScaleCalculator.
        if (deviceInfo.hasOther()) {
            IndexCalculator scoreCalculator = new ScoreEvaluator(context);
            if (isEightElectrodeParam) {
                scoreCalculator = new ScoreEvaluator(context);
            } else {
                int mt = measuredData.getMeasureType();
                if (mt == 1) {
                    scoreCalculator = new ScoreEvaluator(context);
                } else if (mt == 2) {
                    scoreCalculator = new AverageScaleCalculator(context);
                }
            }
            calculators.add(scoreCalculator);
        }
        // Body age uses the same gating as the FFM block above, with the same choice of whose
        // extension bits apply. It tests bit 14 instead of bit 10 and has no eight-electrode
        // variant.
        if (IndexSettings.getExtensionIndexes().isEmpty()) {
            if (deviceInfo.hasBodyage()) {
                IndexCalculator calculator = new BodyAgeIndicator(context);
                int mt = measuredData.getMeasureType();
                if (mt == 1) {
                    calculator = new BodyAgeIndicator(context);
                } else if (mt == 2) {
                    calculator = new BodyAgeCalculator(context);
                }
                calculators.add(calculator);
            }
        } else if (measuredData.getId() != 0) {
            UserRepositoryImpl usr = new UserRepositoryImpl();
            UserModel user = UserManager.INSTANCE.getMainUser();
            if (user != null) {
                int extension = measuredData.getUserId() == user.serverId ? user.indexExtension : usr.findUserByServerId(measuredData.getUserId()).getUserType().intValue() == 2 ? usr.findUserByServerId(measuredData.getUserId()).getIndexExtension() : user.indexExtension;
                // a negative extension value enables everything, otherwise bit 14 decides
                if (extension < 0 || ((extension >> 14) & 1) == 1) {
                    // For example 16384 (only bit 14 set) or any negative value queues a body-age
                    // calculator, while 1024 alone does not.
                    IndexCalculator calculator = new BodyAgeIndicator(context);
                    int mt = measuredData.getMeasureType();
                    if (mt == 1) {
                        calculator = new BodyAgeIndicator(context);
                    } else if (mt == 2) {
                        calculator = new BodyAgeCalculator(context);
                    }
                    calculators.add(calculator);
                }
            }
        }
        if (measuredData.getResistance() == 0) {
            // keep only types 2, 3, 18 and, when a body fat value exists, 4
            it = calculators.iterator();
            while (it.hasNext()) {
                // Example with zero resistance: a type 4 calculator is removed when bodyFat is
                // 0.0. With bodyFat 21.5 it stays. Its item is then hidden by the default
                // visibility branch below, which needs resistance above zero, unless the
                // calculator is always visible.
                int type = ((IndexCalculator) it.next()).getType();
                if (!(type == 2 || type == 3)) {
                    if (type != 4) {
                        if (type != 18) {
                            it.remove();
                        }
                    } else if (measuredData.getBodyFat() == 0.0f) {
                        it.remove();
                    }
                }
            }
        }
        // Both branches give the same value as getScaleType(), since a zero scale type maps to
        // zero; it is compared against each calculator's minimum pod main type.
        if (measuredData.getScaleType() != 0) {
            podMeasuredMainType = measuredData.getScaleType();
        } else {
            podMeasuredMainType = 0;
        }
        // A calculator whose buildIndicator returns null contributes nothing, neither an item nor
        // a visibility or restriction decision.
        for (IndexCalculator calculator2 : calculators) {
            ReportItemData indicator = calculator2.buildIndicator(measuredData, deviceInfo);
            if (indicator != null) {
                indicator.setName(calculator2.getTitle());
                indicator.setLevelNames(calculator2.getLevelNames());
                indicator.setType(calculator2.getType());
                indicator.setDataType(measuredData.getDataType());
                indicator.setLogoResId(calculator2.getIconResId());
                // The description is set only when the calculator has a non-zero description
                // resource id, so items without one keep whatever buildIndicator gave them.
                if (calculator2.getDescriptionResId() != 0) indicator.setDescription(calculator2.getDescription());
                // Colors are applied only to items that get a bar resource, after that id has been
                // set on the item.
                if (calculator2.getBarResId() != 0) {
                    indicator.setBarResId(calculator2.getBarResId());
                    IndexCalculator.applyColors(indicator, context);
                }
                // Precedence: an always-visible calculator wins. Type 3 depends only on the pod
                // type check, so it can show with zero resistance. Types 15 to 18 follow heart
                // rate, cardiac index, cardiac output and stature. Every other type needs the pod
                // check passed and a positive resistance.
                if (calculator2.isAlwaysVisible()) {
                    indicator.setVisible(true);
                } else if (calculator2.getType() == 3) {
                    if (podMeasuredMainType < calculator2.getMinPodMainType()) {
                        indicator.setVisible(false);
                    } else {
                        indicator.setVisible(true);
                    }
                } else if (calculator2.getType() == 15) {
                    indicator.setVisible(measuredData.getHeartRate() > 0);
                } else if (calculator2.getType() == 16) {
                    indicator.setVisible(measuredData.getCardiacIndex() > 0.0f);
                } else if (calculator2.getType() == 17) {
                    indicator.setVisible(measuredData.getCardiacOutput() > 0.0f);
                } else if (calculator2.getType() == 18) {
                    indicator.setVisible(measuredData.getStature() > 0.0d);
                } else if (podMeasuredMainType < calculator2.getMinPodMainType()) {
                    indicator.setVisible(false);
                } else if (measuredData.getResistance() > 0) {
                    indicator.setVisible(true);
                } else {
                    indicator.setVisible(false);
                }
                // Items of data type 1 skip every restriction rule below and are always added.
                if (measuredData.getDataType() == 1) {
                    this.indicators.add(indicator);
                } else if (!IndexSettings.isRestrictionEnabled() || ((measuredData.getSourceType() != 1 && !"MANUALINPUT".equals(measuredData.getScaleName())) || IndexSettings.isUnlocked())) {
                    if ("MANUALINPUT".equals(measuredData.getScaleName())) {
                        // Manual-input items are added unless their type is 0 or 13.
                        if (!(calculator2.getType() == 0 || calculator2.getType() == 13)) {
                            this.indicators.add(indicator);
                        }
                    } else if (deviceInfo.isReportTypeOne()) {
                        this.indicators.add(indicator);
                    } else if (measuredData.getSourceType() == 1 || measuredData.getSourceType() == SessionState.INSTANCE.getSourceType()) {
                        if (calculator2.getType() == 2 || calculator2.getType() == 3 || calculator2.getType() == 18) {
                            indicator.setRestricted(!noHeightIndex);
                            this.indicators.add(indicator);
                        }
                    } else {
                        this.indicators.add(indicator);
                    }
                } else if (measuredData.getSourceType() == 1 && ConfigStore.INSTANCE.getBoolean(SessionState.INSTANCE.getConfigKey(), false, UserManager.INSTANCE.getCurrentUser().serverId)) {
                    if (calculator2.getType() == 2 || calculator2.getType() == 3 || calculator2.getType() == 4 || calculator2.getType() == 1 || calculator2.getType() == 9 || calculator2.getType() == 7) {
                        indicator.setRestricted(true);
                        this.indicators.add(indicator);
                    }
                } else if (calculator2.getType() == 2 || calculator2.getType() == 3) {
                    indicator.setRestricted(true);
                    this.indicators.add(indicator);
                }
            }
        }
        // Stored only after the list is built; the build reads the constructor parameters, not
        // these fields.
        this.measuredData = measuredData;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Linear search of the given list that returns the first item with the type, or null when none
     * matches.
     */
    private ReportItemData findIndicatorByType(List<ReportItemData> list, int type) {
        for (ReportItemData i : list) {
            if (i.getType() == type) {
                return i;
            }
        }
        return null;
    }

    /**
     * Returns the first item of that type in indicators, or null when the type was never queued,
     * its calculator returned null, or the restriction rules dropped it; a hidden item is still
     * returned.
     */
    public ReportItemData getIndicatorByType(int type) {
        for (ReportItemData i : this.indicators) {
            if (i.getType() == type) {
                return i;
            }
        }
        return null;
    }
}
