/*
 * Shows a list of towns, each row displaying only the town name. The constructor's list is used
 * directly, and a null list gives zero rows. Rows reuse a holder kept in the view tag, so the text
 * view is looked up once per inflated row.
 */
package e.p.G.b.citymanage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.special.weather.R;
import com.special.weather.bean.CityInfoBean;

import java.util.List;

public class HotTownAdapter extends BaseAdapter {

    public final List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> towns;

    public HotTownAdapter(List<CityInfoBean.ProvincesBean.CitysBean.TownsBean> data) {
        this.towns = data;
    }

    @Override
    public int getCount() {
        return towns == null ? 0 : towns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the TownsBean at the position, or null when there is no list. No range check is
        // made.
        return towns == null ? null : towns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotTownViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wth_item_weathercity_hot, null);
            holder = new HotTownViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HotTownViewHolder) convertView.getTag();
        }

        // getView assumes a non-null list, because a null list has a count of zero and no rows are
        // requested.
        CityInfoBean.ProvincesBean.CitysBean.TownsBean townsBean = towns.get(position);
        String townName = townsBean.getTown();
        holder.townNameView.setText(townName);
        return convertView;
    }

    /**
     * Holds the single name view found when the row is inflated.
     */
    private static class HotTownViewHolder {
        public TextView townNameView;

        public HotTownViewHolder(View view) {
            townNameView = view.findViewById(R.id.tv_weatherhost_item);
        }
    }
}
