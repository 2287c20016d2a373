/*
 * A FrameLayout that consumes every touch its children leave unhandled, so nothing passes to views
 * behind it.
 */
package webview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 自定义容器专用类，重写onTouchEvent直接返回true（拦截所有触摸）
 */
public final class TouchBlockingFrameLayout extends FrameLayout {
    public TouchBlockingFrameLayout(Context context) {
        super(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true; // 直接拦截所有触摸事件
    }
}
