/*
 * Base class for main list cards: it holds the text, icon and state flags the list shows and
 * leaves click handling, function type and refresh to subclasses. Subclasses fill title, subtitle,
 * icon and button text in their constructors and recompute the subtitle in refresh, and their
 * onTrigger overrides mark a card active.
 */
package app.home.list.item;

import android.app.Activity;
import android.view.View;

import app.home.callback.ActionCallback;

import com.special.common.newmain.annotation.MainFuncType;
import com.special.home.card.annotation.MainListItemType;
import com.special.home.card.annotation.MainListItemUiStyle;

public abstract class MainCardItem implements ActionCallback {

    public String title;
    public String subtitle;
    public String buttonText;
    public int iconRes;
    public int count;
    public boolean redDot = false;
    /**
     * The subtitle builders in the boost, clean, cooler and virus cards reset this to false before
     * deciding.
     */
    public boolean highlighted;
    public boolean active;

    public int type;
    public int priority;
    /**
     * Read through isEnabled, which PhotoItem and PrivacyItem override to ignore this field;
     * AccountItem uses it to decide whether a reward video runs first.
     */
    public boolean enabled;
    public int uiStyle;

    public void setUiStyle(@MainListItemUiStyle int uiStyle) {
        this.uiStyle = uiStyle;
    }

    public void setHighlighted(boolean isHighlighted) {
        this.highlighted = isHighlighted;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @MainListItemType
    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getCount() {
        return count;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getTitle() {
        return title;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setType(@MainListItemType int type) {
        this.type = type;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    @MainListItemUiStyle
    public int getUiStyle() {
        return this.uiStyle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public abstract void onClick(Activity activity, View view);

    @MainFuncType
    public abstract int getFuncType();

    /**
     * Recomputes dynamic text; cards with fixed text implement it as a no-op.
     */
    public abstract void refresh();

}
