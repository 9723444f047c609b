package com.alterel.security.accessibilitysuper.modle.rulebean;

import android.app.Activity;
import android.util.JsonReader;
import android.util.JsonToken;

import com.alterel.security.accessibilitysuper.util.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * How one permission type is fixed on this ROM: the settings page to open and the steps to click
 * there. A rule without steps can only be fixed by hand; an uncheckable one has no state the app
 * can read.
 */
public class PermissionRuleBean {
    private int mType;
    private boolean mCheckable = true;
    private IntentBean mIntentBean;
    private List<ActionBean> mActionBeanList;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public boolean getCheckable() {
        return mCheckable;
    }

    public IntentBean getIntentBean() {
        return mIntentBean;
    }

    public List<ActionBean> getActionBeanList() {
        return mActionBeanList;
    }

    /** Types the fix reports nothing for (no type given in the rules). */
    public boolean isInValidType() {
        return mType <= 0;
    }

    public boolean jumpToPermissionPage(Activity activity) {
        if (activity == null || mIntentBean == null) {
            return false;
        }
        return CommonUtils.startActivity(activity, mIntentBean.toIntent(activity));
    }

    /**
     * Reads a rules file: {"rules": [{"type", "checkable", "intent": {"action", "package",
     * "activity", "data"}, "actions": [{"find_texts": [...], "need_scroll", "check_state"}]}]}.
     */
    public static List<PermissionRuleBean> parseRules(JsonReader reader) throws IOException {
        List<PermissionRuleBean> rules = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            if ("rules".equals(reader.nextName())) {
                reader.beginArray();
                while (reader.hasNext()) {
                    rules.add(parseRule(reader));
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return rules;
    }

    private static PermissionRuleBean parseRule(JsonReader reader) throws IOException {
        PermissionRuleBean rule = new PermissionRuleBean();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("type".equals(name)) {
                rule.mType = reader.nextInt();
            } else if ("checkable".equals(name)) {
                rule.mCheckable = reader.nextBoolean();
            } else if ("intent".equals(name)) {
                rule.mIntentBean = parseIntent(reader);
            } else if ("actions".equals(name)) {
                rule.mActionBeanList = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    rule.mActionBeanList.add(parseAction(reader));
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return rule;
    }

    private static IntentBean parseIntent(JsonReader reader) throws IOException {
        String action = null, pkg = null, activity = null, data = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            String value = reader.peek() == JsonToken.NULL ? null : reader.nextString();
            if (value == null) {
                reader.nextNull();
            }
            if ("action".equals(name)) {
                action = value;
            } else if ("package".equals(name)) {
                pkg = value;
            } else if ("activity".equals(name)) {
                activity = value;
            } else if ("data".equals(name)) {
                data = value;
            }
        }
        reader.endObject();
        return new IntentBean(action, pkg, activity, data);
    }

    private static ActionBean parseAction(JsonReader reader) throws IOException {
        List<String> texts = new ArrayList<>();
        boolean needScroll = false, checkState = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("find_texts".equals(name)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    texts.add(reader.nextString());
                }
                reader.endArray();
            } else if ("need_scroll".equals(name)) {
                needScroll = reader.nextBoolean();
            } else if ("check_state".equals(name)) {
                checkState = reader.nextBoolean();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new ActionBean(texts, needScroll, checkState);
    }
}
