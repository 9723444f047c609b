/*
 * Maps each RiskLevel to its display data (an icon drawable, a Chinese title and a subtitle) and
 * builds SpannableStrings that color part of a text in one fixed red. getDisplayInfo gets its icon
 * from getIconRes. The span helpers read strings from the application context's resources.
 */
package privacy.scan;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.special.base.application.BaseApplication;
import com.special.privacysecurity.R;
import com.special.privacysecurity.task.bean.ItemDisplayInfo;

import e.p.z.f.contract.RiskLevel;

public class RiskDisplayInfoHelper {
    /**
     * Returns null for any RiskLevel not listed here, so callers must handle a missing item.
     */
    public static ItemDisplayInfo getDisplayInfo(RiskLevel riskLevel) {
        ItemDisplayInfo itemDisplayInfo = null;
        switch (riskLevel) {
            case INTRUSION:
                itemDisplayInfo = new ItemDisplayInfo(getIconRes(riskLevel), "被入侵偷窥风险", "手机是否存在被偷窥和破解的风险");
                break;
            case PROPERTY_SECURITY_RISK:
                itemDisplayInfo = new ItemDisplayInfo(getIconRes(riskLevel), "财产安全风险", "支付环境和账号是否存在风险");
                break;
            case PRIVATE_INFO_LEAKAGE_RISK:
                itemDisplayInfo = new ItemDisplayInfo(getIconRes(riskLevel), "私密信息泄露风险", "个人私密照片文档是否存在风险");
                break;
            case MONITORED_RISK:
                itemDisplayInfo = new ItemDisplayInfo(getIconRes(riskLevel), "被监控风险", "是否被安装监控类软件");
                break;
            case PRIVACY_TRACES_LEAKAGE_RISK:
                itemDisplayInfo = new ItemDisplayInfo(getIconRes(riskLevel), "隐私痕迹泄漏风险", "手机使用记录是否存在泄露风险");
                break;
        }
        return itemDisplayInfo;
    }

    /**
     * Returns 0, which is not a drawable id, for any RiskLevel not listed here.
     */
    public static int getIconRes(RiskLevel riskLevel){
        int resId = 0;
        switch (riskLevel) {
            case INTRUSION:
                resId = R.drawable.wrapper_intrusion;
                break;
            case PROPERTY_SECURITY_RISK:
                resId = R.drawable.wrapper_property_security_risk;
                break;
            case PRIVATE_INFO_LEAKAGE_RISK:
                resId = R.drawable.wrapper_private_info_leakage_risk;
                break;
            case MONITORED_RISK:
                resId = R.drawable.wrapper_monitored_risk;
                break;
            case PRIVACY_TRACES_LEAKAGE_RISK:
                resId = R.drawable.wrapper_privacy_traces_leakage_risk;
                break;
        }
        return resId;
    }

    /**
     * The span runs from index 0 for as many characters as arg1 has when printed. For example,
     * arg1 = 12 colors characters 0 to 2. This colors the number only if the formatted resource
     * text begins with it. A negative value such as -3 counts its sign, giving a length of 2.
     */
    public static SpannableString formatColored(int resId, int arg1) {
        String rawText = BaseApplication.getContext().getResources().getString(resId, arg1);

        SpannableString spannable = new SpannableString(rawText);
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#EA5238")),
                0,
                String.valueOf(arg1).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannable;
    }

    public static String getString(int resId){
        return BaseApplication.getContext().getResources().getString(resId);
    }

    // colors the digits of ranges, starting at index
    public static SpannableString highlightRange(String rawText,int ranges,int index){
        SpannableString spannable = new SpannableString(rawText);
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#EA5238")),
                index,
                index + String.valueOf(ranges).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    /**
     * The span runs from 0 to 0, so it colors no characters. With EXCLUSIVE_EXCLUSIVE it does not
     * grow when text is inserted at 0.
     */
    public static SpannableString toSpannable(int resId){
        String rawText = getString(resId);
        SpannableString spannable = new SpannableString(rawText);
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#EA5238")),
                0,
                0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }
}
