/*
 * Handles the close button of the doze dialog; each click adds one to the close count in
 * DozeGuidePrefs.
 */
package power.doze;

import android.view.View;

import doze.guide.DozeGuidePrefs;

public final class DozeTipClickListener implements View.OnClickListener{

    @Override
    public void onClick(View view) {
        //关闭按钮，计入关闭次数
        DozeGuidePrefs.getInstance().incrementCloseTimes();
    }

}
