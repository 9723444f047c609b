/*
 * Describes a page card: its title, normal and selected icons, page type, and selection state.
 */
package app.page.info;

import android.graphics.drawable.Drawable;

import com.special.base.fragment.PageType;

public interface CardInfo {

    String getTitle();

    Drawable getNormalIcon();

    Drawable getSelectedIcon();

    @PageType
    int getPageType();

    void setSelected(boolean selected);
}
