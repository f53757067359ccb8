// Stand-in for ZDepthShadowLayout (app.mosn.zdepthshadowlayout), because that library is not served
// by any registry reachable here. The app only casts to it and tags it, so it is a plain
// FrameLayout.
package app.mosn.zdepthshadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZDepthShadowLayout extends FrameLayout {
    public ZDepthShadowLayout(Context context) {
        super(context);
    }

    public ZDepthShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
