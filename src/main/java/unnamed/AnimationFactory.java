/*
 * Builds ready-made view animations: fade-and-scale pops, slides up from and down to the bottom,
 * and a bounce scale that keeps its end state. It also starts property animations directly: a
 * three-part entrance, a height change and a short shake. A bundle of shared-element transition
 * options can be built for starting an activity. Every member is static, and the constructor
 * throws, so the class is used without an instance.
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
 * <pre>
 *     desc   : 动画工具类
 * </pre>
 */
public class AnimationFactory {
    /**
     * These interpolators are made once and shared by every call; the overshoot one uses tension
     * 4, so it swings further past the end value than the default.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Throws so the class cannot be instantiated; everything is reached through static methods.
     */
    public AnimationFactory(){
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 创建淡入动画
     */
    public static AnimationSet createPopInSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        // Scales from 80% to full size around the view's centre, since both pivots are 0.5 of the
        // view's own size.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.8f, 1, 0.8f, 1
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // The fade ends after 100 ms and the scale after 150 ms, so the view is fully opaque
        // before it reaches full size.
        alphaAnim.setDuration(100);
        scaleAnim.setDuration(150);
        animationSet.addAnimation(alphaAnim);
        animationSet.addAnimation(scaleAnim);
        // The interpolator is set on the whole set, not on each child animation.
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }


    /**
     * 创建弹性放大并保持最终状态的动画
     */
    public static AnimationSet createFillAfterScale(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation aa;
        aa = new AlphaAnimation(0, 1);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so this grows from half size to full size
        // around the centre.
        ScaleAnimation op = new ScaleAnimation(0.5F, 1.0F, 0.5F, 1.0F, 1, 0.5F, 1, 0.5F);
        op.setDuration(3000);
        // With fill-after on, the view stays at full size when the 3000 ms run ends instead of
        // snapping back.
        op.setFillAfter(true);
        op.setFillBefore(false);
        op.setInterpolator(new BounceInterpolator());
        // Only the scale is added to the set, so this animation changes size but not transparency.
        animationSet.addAnimation(op);

        return animationSet;
    }

    /**
     * 创建淡出动画
     */
    public static AnimationSet createPopOutSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        // The mirror of the pop-in: it fades out in 100 ms and shrinks to 80% around the centre in
        // 150 ms.
        ScaleAnimation scaleAnim = new ScaleAnimation(1, 0.8f, 1, 0.8f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnim.setDuration(100);
        scaleAnim.setDuration(150);
        animationSet.addAnimation(alphaAnim);
        animationSet.addAnimation(scaleAnim);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * 创建底部弹入动画
     */
    public static AnimationSet createSlideUpSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y runs from 1 to 0 of the view's own height, so the view starts one full height below
        // its place and slides up into it over 250 ms.
        TranslateAnimation translationAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translationAnim.setDuration(250);

        animationSet.addAnimation(translationAnim);
        return animationSet;
    }

    /**
     * 创建底部弹出动画
     */
    public static AnimationSet createSlideDownSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y runs from 0 to 1 of the view's own height, so the view slides down out of its place by
        // one full height.
        TranslateAnimation translationAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF, 1f);
        translationAnim.setDuration(250);
        animationSet.addAnimation(translationAnim);
        return animationSet;
    }

    /*
     * 先播放一段加速动画，再同时播放两段回弹动画
     * **/
    public static void playEntranceAnimation(TextView view, AnimatorListenerAdapter animator) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The property names for all three animators come from StringDecoder.decode at run time,
        // so which view property each one changes is set by those keys.
        ObjectAnimator accelerateAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        accelerateAnimator.setDuration(250);
        accelerateAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator overshootAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        overshootAnimator.setDuration(250);
        overshootAnimator.setInterpolator(overshootInterpolator);

        // Same values as the animator above, but only this one carries the caller's listener, so
        // the callback fires once, when the overshoot phase ends.
        ObjectAnimator listenedOvershootAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        listenedOvershootAnimator.setDuration(250);
        listenedOvershootAnimator.setInterpolator(overshootInterpolator);
        listenedOvershootAnimator.addListener(animator);

        // The two overshoot animators run together and start only after the 250 ms accelerating
        // one ends, so the whole entrance takes about 500 ms.
        animatorSet.play(overshootAnimator).with(listenedOvershootAnimator).after(accelerateAnimator);
        animatorSet.start();
    }

    /**
     * 创建共享元素转场动画
     *
     * @param activity  Activity
     * @param sharedImg 共享元素
     * @param transName 共享元素entry transName 属性一致
     * @return 返回共享元素动画
     */
    public static Bundle makeSharedElementOptions(Activity activity, View sharedImg, String transName) {

        ActivityOptionsCompat option;

        List<Pair<View, String>> listPairs = new ArrayList<>();

        // With a null view the pair list stays empty, and a scene transition is still built with
        // no shared elements.
        if (sharedImg != null) {
            listPairs.add(Pair.create(sharedImg, transName));
        }

        // The list is turned into an array because makeSceneTransitionAnimation takes the pairs as
        // varargs.
        option = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                listPairs.toArray(new Pair[listPairs.size()]));

        return option.toBundle();
    }

    // 将 view 的高度从当前高度过渡到目标高度
    public static void animateHeight(final View view, final int finish_height, long duration, Animator.AnimatorListener listener) {
        // The start height is read once, when the call is made, so each frame blends between that
        // fixed value and the target.
        final int start_height = view.getHeight();
        // Animates a percentage from 1 to 100 rather than the height itself; each frame turns it
        // into a height.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);

        ValueAnimator.AnimatorUpdateListener addUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: start 200, target 400, value 50 gives a fraction of 0.5, and
                // IntEvaluator returns 200 + 0.5 × 200 = 300.
                float mAnimatorValue = (int) animation.getAnimatedValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(mAnimatorValue, start_height, finish_height);
                // Changing the layout params alone does not resize the view; requestLayout makes
                // the new height take effect.
                view.requestLayout();
            }
        };

        valueAnimator.addUpdateListener(addUpdateListener);
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }


    // 水平方向轻微抖动
    public static  void shakeView(View view) {
        // The int constructor uses absolute pixels, so the view moves 5 px left and back along x
        // only.
        TranslateAnimation translate = new TranslateAnimation(0, -5, 0, 0);
        translate.setInterpolator(new OvershootInterpolator());
        translate.setDuration(100);
        // Three repeats in reverse mode make four 100 ms runs (left, back, left, back), about 400
        // ms in all.
        translate.setRepeatCount(3);
        translate.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translate);
    }
}
