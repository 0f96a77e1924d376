/*
 * Gives views a press and release animation. A press shrinks the view to 95% and lowers its
 * translationZ to a small value. A release grows it back to full size and restores the
 * translationZ saved at press time. The saved value lives in a view tag that animatePress writes
 * and animateRelease reads, so a release expects an earlier press. The clickable variants pass
 * only clickable views on to these.
 */
package pressanim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Build;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.enerplex.plus.R;

public class PressAnimator {
    private static final int ANIMATION_DURATION_MS = 300;
    private static final float PRESSED_TRANSLATION_Z = 0.1f;
    private static final float PRESSED_SCALE = 0.95f;
    /**
     * Tension 3.0 makes each animation run past its target before settling, so a pressed view
     * briefly shrinks below 0.95.
     */
    private static OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(3.0f);;

    // View tag key under which the view's original translationZ is kept while pressed
    private static final int TAG_ORIGINAL_TRANSLATION_Z = R.id.ORIGINAL_TRANSLATION_Z;

    public static void animatePress(View v) {
        try {
            float originTranslationZInDp = 0;
            Object originTranslationZTag = v.getTag(TAG_ORIGINAL_TRANSLATION_Z);

            if (Build.VERSION.SDK_INT >= 21) {
                originTranslationZInDp = v.getTranslationZ();
                // Only the first press stores the value, and the tag is never cleared. A press
                // repeated mid-animation keeps the resting value, such as 4.0, rather than saving
                // a half-lowered one.
                if (originTranslationZTag == null || originTranslationZTag instanceof Float == false) {
                    v.setTag(TAG_ORIGINAL_TRANSLATION_Z, originTranslationZInDp);
                }
            }

            // Before API 21 the start value stays 0.
            PropertyValuesHolder translationZ = PropertyValuesHolder.ofFloat("translationZ", originTranslationZInDp, PRESSED_TRANSLATION_Z);
            PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", v.getScaleX(), PRESSED_SCALE);
            PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", v.getScaleY(), PRESSED_SCALE);
            ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(v, translationZ, pvhScaleX, pvhScaleY).setDuration(ANIMATION_DURATION_MS);
            scaleAnimation.setInterpolator(OVERSHOOT_INTERPOLATOR);
            scaleAnimation.start();

        } catch (Exception e) {
            // A failure is only printed, so callers never get an exception from the animation.
            e.printStackTrace();
        }
    }

    public static void animateRelease(View v) {
        try {
            float currentTranslationZInDp = 0;
            float originTranslationZInDp = 0;

            Object originTranslationZTag = v.getTag(TAG_ORIGINAL_TRANSLATION_Z);
            if (Build.VERSION.SDK_INT >= 21) {
                currentTranslationZInDp = v.getTranslationZ();

                // Without a stored Float the target stays 0, so a view released without a press
                // loses its translationZ.
                if (originTranslationZTag != null && originTranslationZTag instanceof Float) {
                    originTranslationZInDp = (Float) originTranslationZTag;
                }
            }

            // Example: a stored 4.0 and a current 0.1 animate from 0.1 to 4.0 while scale returns
            // to 1.0.
            PropertyValuesHolder translationZ = PropertyValuesHolder.ofFloat("translationZ", currentTranslationZInDp, originTranslationZInDp);
            PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", v.getScaleX(), 1.0f);
            PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", v.getScaleY(), 1.0f);
            ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(v, translationZ, pvhScaleX, pvhScaleY).setDuration(ANIMATION_DURATION_MS);
            scaleAnimation.setInterpolator(OVERSHOOT_INTERPOLATOR);
            scaleAnimation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void releaseIfClickable(View v) {
        // Views that aren't clickable are left unanimated.
        if(v.isClickable() == false) return;
        animateRelease(v);
    }

    public static void pressIfClickable(View v) {
        if(v.isClickable() == false) return;
        animatePress(v);
    }
}
