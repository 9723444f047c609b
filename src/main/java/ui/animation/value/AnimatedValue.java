/*
 * Interface through which an animation reads the value it changes.
 */
package ui.animation.value;

/**
 * 动画会改变View的某个变量，那么在改变之前准备一个带Value的方法，它会返回变量的值
 *
 */
public interface AnimatedValue {

    float getValue();
}
