/*
 * Holds the start and end values, offsets and interpolator for one animation as public mutable
 * fields. The constructor never sets currentValue, so it starts at 0 and changes only when other
 * code writes the field.
 */
package ui.animation;

import android.view.animation.Interpolator;

import e.p.n.contracts.Reportable;

/**
 * AnimationParams，动画参数配置类。
 */
public class AnimationParams implements Reportable {

    public float startValue;    // 起始值
    public float endValue;      // 结束值
    /**
     * Stays 0.0 until a caller assigns it.
     */
    public float currentValue;  //当前值
    public float startOffset;   // 动画起始偏移
    public float endOffset;     // 动画结束偏移
    public Interpolator interpolator;

    public AnimationParams(float startValue, float endValue, float startOffset,
                           float endOffset, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.interpolator = interpolator;
    }

    public float getCurrentValue() {
        // Returns the stored field as it is, with no interpolation applied.
        return currentValue;
    }

}
