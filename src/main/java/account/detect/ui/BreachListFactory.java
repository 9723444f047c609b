/*
 * Builds the flat ListItem row lists for the breach screen: rows from real breach records, three
 * hard-coded sample breach rows, or four fixed password-safety tips under a lead row. Only
 * buildBreachList depends on input; it turns PwnModel entries into BreachItem rows, appends either
 * a count row or the default tip block, then reorders everything with DetectItemComparator. Each
 * builder returns a new ArrayList.
 */
package account.detect.ui;

import android.text.TextUtils;

import com.special.accountdetect.R;
import com.special.accountdetect.util.PwnModel;
import com.special.accountdetect.util.PwnParentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import breach.model.BreachItem;
import breach.model.CountItem;
import breach.model.FallbackItem;
import breach.model.HeaderItem;
import breach.model.ListItem;
import breach.model.TipItem;

public class BreachListFactory {
  /**
   * Leads the tips with a FallbackItem, type 4, instead of the HeaderItem that buildDefaultTips
   * uses; the four tips are the same in both methods.
   */
  public static List<ListItem> buildSafetyTips() {
    List<ListItem> items = new ArrayList<>();
    FallbackItem header = new FallbackItem();
    items.add(header);
    TipItem t1 = TipItem.create(
            R.drawable.ic_detect_safe_tip_1,
            "根据重要程度设置密码",
            "根据网站/APP知名度和重要度，分别设置不同 安全级别的通用密码和重要密码，两类密码应该 完全不同。"
    );
    items.add(t1);
    TipItem t2 = TipItem.create(
            R.drawable.ic_detect_safee_tip_2,
            "优先使用第三方登录",
            "在网站/APP上，尽量使用第三方登录（如支付宝 、QQ、微信、微博等）或者手机验证码的方式进行 账号注册和登录，以降低密码被盗的风险。"
    );
    items.add(t2);
    TipItem t3 = TipItem.create(
            R.drawable.ic_detect_safe_tip_3,
            "手动登录网站",
            "应该避免直接点击短信、邮件中的链接进行登录 建议通过自行输入官方网站链接地址进行登录 以免遇到伪装官方网页诈骗。"
    );
    items.add(t3);
    TipItem t4 = TipItem.create(
            R.drawable.ic_detect_safe_tip_4,
            "及时升级系统和软件",
            "及时升级手机、电脑等设备的操作系统，对办公、 社交、工具等常用软件及时进行版本升级。"
    );
    items.add(t4);
    return items;
  }

  public static List<ListItem> buildFakeSites() {
    List<ListItem> items = new ArrayList<>();
    // The count 3 is set by hand to match the three sample rows below, so changing those rows
    // means changing this number. These rows carry an icon but no logPath.
    CountItem countItem = new CountItem(3);
    items.add(countItem);

    BreachItem site1 = new BreachItem();
    site1.iconRes = R.drawable.ic_detect_fake_icon_1;
    site1.name = "优酷";
    site1.breachDate = "2020-4-6";
    site1.compromisedData = "密码,IP 地址";
    items.add(site1);

    BreachItem site2 = new BreachItem();
    site2.iconRes = R.drawable.ic_detect_fake_icon_2;
    site2.name = "当当网";
    site2.breachDate = "2020-4-6";
    site2.compromisedData = "密码,IP 地址";
    items.add(site2);

    BreachItem site3 = new BreachItem();
    site3.iconRes = R.drawable.ic_detect_fake_icon_3;
    site3.name = "Adobe";
    site3.breachDate = "2020-4-6";
    site3.compromisedData = "密码,IP 地址";
    items.add(site3);

    return items;
  }

  /**
   * buildBreachList appends this block when no breach is left unmodified, which includes an empty
   * model list.
   */
  public static List<ListItem> buildDefaultTips() {
    List<ListItem> items = new ArrayList<>();
    HeaderItem header = new HeaderItem();
    items.add(header);
    TipItem t1 = TipItem.create(
            R.drawable.ic_detect_safe_tip_1,
            "根据重要程度设置密码",
            "根据网站/APP知名度和重要度，分别设置不同 安全级别的通用密码和重要密码，两类密码应该 完全不同。"
    );
    items.add(t1);
    TipItem t2 = TipItem.create(
            R.drawable.ic_detect_safee_tip_2,
            "优先使用第三方登录",
            "在网站/APP上，尽量使用第三方登录（如支付宝 、QQ、微信、微博等）或者手机验证码的方式进行 账号注册和登录，以降低密码被盗的风险。"
    );
    items.add(t2);
    TipItem t3 = TipItem.create(
            R.drawable.ic_detect_safe_tip_3,
            "手动登录网站",
            "应该避免直接点击短信、邮件中的链接进行登录 建议通过自行输入官方网站链接地址进行登录 以免遇到伪装官方网页诈骗。"
    );
    items.add(t3);
    TipItem t4 = TipItem.create(
            R.drawable.ic_detect_safe_tip_4,
            "及时升级系统和软件",
            "及时升级手机、电脑等设备的操作系统，对办公、 社交、工具等常用软件及时进行版本升级。"
    );
    items.add(t4);
    return items;
  }

  /**
   * parentModel and its pwnModels must be non-null. Example: three models, one with a positive
   * modified-password time, give two BreachItem rows plus CountItem(2); if all three were
   * modified, the header and four tips come back with no count row.
   */
  public static List<ListItem> buildBreachList(PwnParentModel parentModel) {
    List<ListItem> items = new ArrayList<>();
    int unmodifiedCount = 0;
    for (PwnModel pwnModel : parentModel.pwnModels) {
      // breaches whose password was already changed are skipped
      if (pwnModel.getModifiedPwdTime() > 0) {
        continue;
      }
      unmodifiedCount++;
      BreachItem item = new BreachItem();
      item.logPath = pwnModel.getLogPath();
      // TextUtils.isEmpty treats null and "" alike, so the label falls back from domain to name to
      // title, and the title is used even if it is empty too.
      if(!TextUtils.isEmpty(pwnModel.getDomain())) {
        item.name = pwnModel.getDomain();
      } else if(!TextUtils.isEmpty(pwnModel.getName())) {
        item.name = pwnModel.getName();
      } else {
        item.name = pwnModel.getTitle();
      }
      item.breachDate = pwnModel.getBreachDate();
      item.compromisedData = pwnModel.getData();
      items.add(item);
    }
    if (unmodifiedCount == 0) {
      List<ListItem> tips = buildDefaultTips();
      items.addAll(tips);
    } else {
      CountItem count = new CountItem(unmodifiedCount);
      items.add(count);
    }

    // Rows go in breaches-first, so the shown order comes from DetectItemComparator;
    // Collections.sort is stable, so rows it ranks equal keep their insertion order.
    Collections.sort(items, new DetectItemComparator());

    return items;
  }
}
