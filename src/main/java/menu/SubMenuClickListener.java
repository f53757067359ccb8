package menu;

import android.view.View;

/**
 * Told which item of a floating sub-menu was tapped: the tapped view and the item's menu index.
 */
public interface SubMenuClickListener {
    void onSubMenuClick(View view, int index);
}
