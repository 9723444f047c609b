/*
 * Toggles whether one listed process is selected for killing when its row is clicked, and ignores
 * clicks while the panel is busy. The row's check icon and name colours switch to the new state
 * and the panel's selected count is adjusted. Then the process's killable flag is flipped and two
 * follow-up actions on the panel's outer object run.
 */
package app.boost.scan;

import android.view.View;

import com.alterel.wifi.R;

import clean.background.ProcessInfo;

public class ItemCheckListener implements View.OnClickListener
{
    public final RewardVideoAdImpl.ScanPanel owner;
    public final RewardVideoAdImpl.ScanItemViews holder;
    public final ProcessInfo item;

    public ItemCheckListener(RewardVideoAdImpl.ScanPanel owner, RewardVideoAdImpl.ScanItemViews holder, ProcessInfo item)
    {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.busy)
            return;

        // The old flag drives all three view updates, so a process that was killable now shows the
        // blank outline and the grey colours.
        holder.checkIcon.setText(item.isKillable() ? R.string.iconfont_checkbox_blank_outline : R.string.iconfont_checkbox_marked);
        holder.checkIcon.setTextColor(item.isKillable() ? RewardVideoAdImpl.getGrayIconContext(owner.outer).getResources().getColor(R.color.gen_symbolgray) : RewardVideoAdImpl.getGreenIconContext(owner.outer).getResources().getColor(R.color.gen_primarygreen));
        holder.nameText.setTextColor(item.isKillable() ? RewardVideoAdImpl.getDescriptionTextContext(owner.outer).getResources().getColor(R.color.gen_text_description) : RewardVideoAdImpl.getHeadlineTextContext(owner.outer).getResources().getColor(R.color.gen_text_headline));
        // The count must change before the flip below, because it also reads the old flag.
        if( item.isKillable() ) {
            owner.selectedCount--;
        } else {
            owner.selectedCount++;
        }
        item.setKillable(!item.isKillable());
        RewardVideoAdImpl.runAnimateScanIn(owner.outer);
        RewardVideoAdImpl.runFinishWithTransition(owner.outer);
    }
}
