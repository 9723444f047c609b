/*
 * Lists provinces supplied through setProvinces, which also refreshes the list. Each row shows one
 * line joining, with single spaces, the province name, the name of its first city and the name of
 * that city's first town. Rows reuse a holder stored in the view tag, so the text view is looked
 * up once per inflated row.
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

/**
 * 省列表数据适配器。
 */
public class ProvinceListAdapter extends BaseAdapter {

    public List<CityInfoBean.ProvincesBean> provinces;

    /**
     * The list is kept by reference rather than copied. Passing null empties the view, because
     * getCount then returns zero.
     */
    public void setProvinces(List<CityInfoBean.ProvincesBean> data) {
        this.provinces = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces == null ? null : provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wth_item_weathercity_search, null);
            holder = new ProvinceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }

        CityInfoBean.ProvincesBean provincesBean = provinces.get(position);

        // Only the first city and its first town are read. Each province in the list therefore
        // needs at least one city, and that city at least one town.
        CityInfoBean.ProvincesBean.CitysBean citysBean =
                provincesBean.getCitys().get(0);

        CityInfoBean.ProvincesBean.CitysBean.TownsBean townsBean =
                citysBean.getTowns().get(0);
        // For example, province "P", city "C" and town "T" produce the row text "P C T".
        StringBuilder sb = new StringBuilder()
                .append(provincesBean.getProvince())
                .append(" ")
                .append(citysBean.getCity())
                .append(" ")
                .append(townsBean.getTown());
        holder.provinceNameView.setText(sb.toString());

        return convertView;

    }

    public List<CityInfoBean.ProvincesBean> getProvinces() {
        return provinces;
    }

    private static class ProvinceViewHolder {
        public TextView provinceNameView;

        public ProvinceViewHolder(View view) {
            provinceNameView = view.findViewById(R.id.tv_weatherhostsearch_item);
        }
    }
}
