/*
 * Static helpers that build and start common view animations. The legacy view-animation builders
 * return an unstarted AnimationSet for the caller to run. playLabelAnimation, animateHeightTo and
 * shakeView start their animation themselves. makeSceneTransitionBundle only packages a
 * shared-element transition into a Bundle for an activity launch. The only shared state is the
 * three interpolators held in static fields, which are created once and reused across calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * description:一些常用的动画
 */
public class AnimationFactory2 {

    /**
     * Created once for the whole class, so callers share these instances instead of allocating new
     * ones per call.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 is double OvershootInterpolator's default of 2, so the value passes its end
     * further before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Always throws, so the class can only be used through its static members.
     */
    public AnimationFactory2() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 缩放+透明度的Bounce进入动画:透明度从0到1,从0.8倍大小缩放到1.0倍<br/>
     */
    public static AnimationSet createBounceInAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        // Passing null attributes builds the set purely in code, and the children added below
        // define its whole timing.
        AnimationSet animationSet = new AnimationSet(context, null);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        // Both pivots are 0.5 relative to the view itself, so it grows from its centre. A 100 px
        // wide view starts 80 px wide, 10 px in on each side.
        Animation scale = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // The alpha child finishes at 100 ms while the scale child runs to 150 ms, so the view is
        // fully opaque before it reaches full size.
        alpha.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        // The bounce easing is set on the set itself, after both children have been added.
        animationSet.setInterpolator(new BounceInterpolator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * 缩放(0.5 到1)并保持最终状态的Bounce动画<br/>
     */
    public static AnimationSet createScaleUpFillAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        // Only this scale child is added to the set, so the returned set changes size and not
        // transparency.
        Animation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        // At 3000 ms this runs far longer than the other entry animations in this class, which are
        // 150 to 250 ms.
        scale.setDuration(3000);
        // fillAfter keeps the view at full scale after the run ends. fillBefore false stops the
        // 0.5 start state from being applied before the animation begins.
        scale.setFillAfter(true);
        scale.setFillBefore(false);

        scale.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scale);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * 缩放+透明度 消失动画:从1到0.8倍大小,透明度从1到0 <br/>
     */
    public static AnimationSet createFadeScaleOutAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        Animation scale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new OvershootInterpolator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * 向上位移进入的动画: <br/>
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y runs from 1.0 to 0.0 of the view's own height. A 200 px tall view starts 200 px below
        // its laid-out position and rises into place.
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        translate.setDuration(250);
        animationSet.addAnimation(translate);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * 向下位移离开的动画: <br/>
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y runs from 0.0 to 1.0 of the view's own height, so the view ends one full height below
        // its position. No fill-after is set, so the view returns to its laid-out position
        // afterwards unless the caller hides it.
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        translate.setDuration(250);
        animationSet.addAnimation(translate);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * 先播放0到360的Accelerate动画,结束后同时播放两个0.2到1.0的Overshoot动画
     */
    public static void playLabelAnimation(TextView mBtnCareLabel, AnimatorListenerAdapter listener) {
        long startTime = System.currentTimeMillis();
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // The property names come from StringDecoder. The first animator goes from 0 to 360 and
        // the other two from 0.2 to 1.0, each over 250 ms.
        ObjectAnimator firstAnim = ObjectAnimator.ofFloat(mBtnCareLabel,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f).setDuration(250);
        firstAnim.setInterpolator(accelerateInterpolator);
        ObjectAnimator secondAnim = ObjectAnimator.ofFloat(mBtnCareLabel,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f).setDuration(250);
        secondAnim.setInterpolator(overshootInterpolator);
        ObjectAnimator thirdAnim = ObjectAnimator.ofFloat(mBtnCareLabel,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f).setDuration(250);
        thirdAnim.setInterpolator(overshootInterpolator);
        // The listener is attached only to the third animator, so its callbacks follow that
        // animator rather than the whole set.
        thirdAnim.addListener(listener);
        // The first animator plays alone for 250 ms, then the other two run together for 250 ms,
        // about 500 ms in total.
        mAnimatorSet.play(secondAnim).with(thirdAnim).after(firstAnim);
        mAnimatorSet.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 共享元素的传入参数<br/>
     */
    public static Bundle makeSceneTransitionBundle(Activity from, View sharedElementView, String sharedElementName) {
        long startTime = System.currentTimeMillis();
        List<Pair<View, String>> viewsToTransition = new ArrayList<Pair<View, String>>();
        // With a null view the array is empty, and the bundle carries the activity transition
        // without any shared element.
        if (sharedElementView != null) {
            viewsToTransition.add(Pair.create(sharedElementView, sharedElementName));
        }
        // The from activity and the pairs go to ActivityOptionsCompat, and the result is meant to
        // be passed as options when the next activity is started.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(from, viewsToTransition.toArray(new Pair[viewsToTransition.size()])).toBundle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    /**
     * 动态改变一个View的高度<br/>
     */
    public static void animateHeightTo(final View view, final int targetHeight, long duration, Animator.AnimatorListener listener) {
        final long startTime = System.currentTimeMillis();
        // The start height is captured once, at call time. A view that has not been laid out yet
        // reports 0, so it would grow from 0.
        final int startHeight = view.getHeight();
        // The animator only drives progress, counting from 1 to 100. The actual height is computed
        // in the listener below.
        ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long updateStartTime = System.currentTimeMillis();
                // Dividing by 100 gives a fraction from 0.01 to 1.0, so even the first frame has
                // moved slightly past startHeight.
                float fraction = ((Integer) animation.getAnimatedValue()).intValue() / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // IntEvaluator computes start + fraction × (target − start). With start 200,
                // target 400 and value 50, it sets the height to 300. The view must already have
                // layout params, or this line fails.
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, targetHeight);
                // Changing the height field alone does not resize the view. requestLayout is
                // needed on every frame for the new height to take effect.
                view.requestLayout();
                long updateElapsed = System.currentTimeMillis() - updateStartTime;
                if (updateElapsed > 1685342797686L) {
                    System.out.println(updateElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The listener is optional. When it is null, the animation still runs without callbacks.
        if (listener != null) {
            anim.addListener(listener);
        }
        anim.setDuration(duration).start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void shakeView(View view) {
        long startTime = System.currentTimeMillis();
        // The offsets are absolute pixels, so the view moves 5 px left and does not move
        // vertically.
        TranslateAnimation mShakeAnim = new TranslateAnimation(0, -5, 0, 0);
        mShakeAnim.setInterpolator(new OvershootInterpolator());
        mShakeAnim.setDuration(100);
        // Three repeats in REVERSE mode give four 100 ms passes (left, back, left, back), 400 ms
        // in all, ending where the view started.
        mShakeAnim.setRepeatCount(3);
        mShakeAnim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(mShakeAnim);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797687L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
