/*
 * Routes clicks on a wrapped action bar's views to the static CommonActionBar.handleClick, passing
 * the bar together with the clicked view.
 */
package ui.actionbar;

import android.view.View;

import com.special.widgets.bar.CommonActionBar;

public class ActionBarClickListener implements View.OnClickListener {

    public final CommonActionBar actionBar;

    public ActionBarClickListener(CommonActionBar commonActionBar){
        this.actionBar = commonActionBar;
    }


    @Override
    public void onClick(View v) {

        CommonActionBar.handleClick(this.actionBar,v);
    }

}
