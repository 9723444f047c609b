/*
 * Groups the zoomable image view's callback interfaces with the FitMode enum and its integer
 * codes.
 */
package app.photo.geometry;

/**
 * 缩放图片视图相关的回调接口与适应模式
 */
public interface ZoomContracts {

    /**
     * 缩放比例变化监听器
     */
    interface ScaleListener {
        /** 缩放比例变化回调 */
        void onScaleChanged(float scale);
    }

    /**
     * 加载状态监听器
     */
    interface LoadingListener {
        /** 加载状态变化回调 */
        void onLoadingChanged(boolean loading);
    }

    /**
     * 缩放就绪状态监听器
     */
    interface ReadyListener {
        /** 就绪状态变化回调 */
        void onStateChanged(boolean ready);
    }

    /**
     * 手势过滤器
     */
    interface GestureFilter {
        /**
         * 手势拦截回调
         */
        boolean onIntercept(boolean intercepted);
    }

    /**
     * 适应模式集合
     */
    public enum FitMode {
        /** 不适应 */
        NONE(0),
        /** 自动适应 */
        FIT_AUTO(1),
        /** 适应中间 */
        FIT_CENTER(2),
        /** 居中 */
        CENTER(3),
        /** 居中内部 */
        CENTER_INSIDE(4);

        FitMode(int value) {
            this.code = value;
        }

        public final int code;

        /**
         * 根据序号获取对应的适应模式枚举，越界时返回 FIT_CENTER
         */
        public static FitMode fromCode(int value) {
            // Looks the mode up by position in values(), which matches code because codes run 0 to
            // 4 in declaration order: 3 gives CENTER, while -1 or 5 gives FIT_CENTER.
            if (value < 0 || value >= values().length) {
                return FitMode.FIT_CENTER;
            }
            return values()[value];
        }
    }
}
