/*
 * Supplies the rows for a list of WeatherBean cities. Each row is either a location placeholder or
 * a full city row, chosen from the bean's isLocation flag and the editMode and deleteMode
 * switches. getView reuses row views through a CityViewHolder kept in the view tag. bindCity fills
 * a city row and attaches listeners that hold the row position, and it starts a fetch when the
 * weather is not loaded yet. That fetch's CityWeatherCallback later replaces the list entry
 * through getCities and refreshes the list. removeCity drops a row from the shared list and then
 * deletes the saved town through CityDataHelper.
 */
package e.p.G.b.citymanage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

import app.weather.WeatherTips;
import app.weather.city.CityDataHelper;
import weather.network.WeatherApi;

import java.util.List;

/**
 * 城市列表 adapter，支持编辑和删除模式。
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so removeCity and CityWeatherCallback change that
     * list too. A null list gives zero rows.
     */
    public final List<WeatherBean> cities;

    /**
     * Checked before deleteMode in getView. When true, location rows are hidden entirely and
     * non-location rows get a visible delete icon.
     */
    public boolean editMode;

    /**
     * Only affects location rows, and only while editMode is false. The location entry is then
     * drawn as a normal city row with the location icon instead of the placeholder.
     */
    public boolean deleteMode;

    /**
     * Receives selected=true from CityToggleOnListener and selected=false from
     * CityToggleOffListener. While it is null, those clicks do nothing.
     */
    public OnItemToggleListener itemToggleListener;

    public CityListAdapter(List<WeatherBean> data) {
        this.cities = data;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        // No range check is made here; removeCity checks the position against the list size before
        // calling.
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wth_item_weathercity_manager, null);
            // The holder is created once per inflated row and stored in the tag, so a recycled row
            // skips the findViewById lookups.
            holder = new CityViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        WeatherBean weather = cities.get(position);

        // A location row has three looks: hidden in edit mode, a city row with the location icon
        // in delete mode, and otherwise a placeholder whose click reports selected=true.
        if (weather.isLocation) {
            if (editMode) {
                holder.locationLayout.setVisibility(View.GONE);
                CityViewHolder.getCityLayout(holder).setVisibility(View.GONE);
            } else if (deleteMode) {
                CityViewHolder.getCityLayout(holder).setVisibility(View.VISIBLE);
                holder.locationLayout.setVisibility(View.GONE);
                holder.locationIcon.setVisibility(View.VISIBLE);
                bindCity(position, weather, holder);
            } else {
                holder.locationLayout.setVisibility(View.VISIBLE);
                CityViewHolder.getCityLayout(holder).setVisibility(View.GONE);
                holder.locationLayout.setOnClickListener(
                        new CityToggleOnListener(this, position));
            }
        } else {
            // The location icon is hidden explicitly because a recycled view may still show it
            // from an earlier location row.
            holder.locationLayout.setVisibility(View.GONE);
            holder.locationIcon.setVisibility(View.GONE);
            CityViewHolder.getCityLayout(holder).setVisibility(View.VISIBLE);
            bindCity(position, weather, holder);
        }

        return convertView;
    }

    /**
     * Returns without change for a null or empty list, a position at or past the end, a
     * non-WeatherBean item, or a bean without a CityBean. For example, with 3 cities removeCity(3)
     * does nothing and removeCity(1) drops the second entry. The list entry is removed and the
     * rows are refreshed before the saved town is deleted by city id.
     */
    public void removeCity(int position) {
        if (cities == null || cities.size() <= 0 || position >= cities.size()) {
            return;
        }

        Object item = getItem(position);
        if (!(item instanceof WeatherBean)) {
            return;
        }

        WeatherBean.CityBean cityBean = ((WeatherBean) item).getCity();
        if (cityBean == null) {
            return;
        }

        cities.remove(position);
        notifyDataSetChanged();

        // 从持久化中移除选中城市
        CityDataHelper.removeSavedTown(cityBean.getCityid());
    }

    /**
     * Both mode setters call notifyDataSetChanged, so every visible row is rebound under the new
     * mode.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    static class CityViewHolder {
        public final RelativeLayout cityLayout;
        public ImageView locationIcon;
        public TextView cityNameView;
        public TextView cityTempView;
        public ImageView weatherIconView;
        public ImageView deleteIcon;
        public RelativeLayout locationLayout;
        public final TextView locationTitleView;
        public final ImageView locationIconView;

        public CityViewHolder(View view) {
            cityLayout = view.findViewById(R.id.rl_weathercityhotitem_citylayout);
            locationIcon = view.findViewById(R.id.iv_weathercityhotitem_locationicon);
            cityNameView = view.findViewById(R.id.tv_weathercityhotitem_cityname);
            cityTempView = view.findViewById(R.id.tv_weathercityhotitem_citytemper);
            weatherIconView = view.findViewById(R.id.iv_weathercityhotitem_icon);
            deleteIcon = view.findViewById(R.id.iv_weathercityhotitem_delete);
            locationLayout = view.findViewById(R.id.rl_weathercityhotitem_location);
            locationTitleView = view.findViewById(R.id.tv_weathercityhotitem_locationtitle);
            locationIconView = view.findViewById(R.id.iv_weathercityhotitem_locationicon);
        }

        public static RelativeLayout getCityLayout(CityViewHolder holder) {
            return holder.cityLayout;
        }
    }

    /**
     * position is the adapter position captured when the row was bound, and selected tells which
     * toggle listener fired.
     */
    public interface OnItemToggleListener {
        void onItemToggled(int position, boolean selected);
    }

    /**
     * Clicking the city layout always reports selected=false. The delete icon appears only in edit
     * mode and only on non-location rows. A weather load starts only when the bean has a CityBean
     * and isLoadWeather is false.
     */
    public final void bindCity(int position, WeatherBean weather,
                          CityViewHolder holder) {
        // 点击选中城市
        CityViewHolder.getCityLayout(holder)
                .setOnClickListener(new CityToggleOffListener(this, position));

        // 删除按钮
        if (editMode && !weather.isLocation) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(
                    new CityDeleteListener(this, position));
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }

        // 城市名
        WeatherBean.CityBean cityBean = weather.getCity();
        if (cityBean != null) {
            holder.cityNameView.setText(CityDataHelper.buildDisplayName(cityBean));
            if (!weather.isLoadWeather) {
                loadCityWeather(cityBean.getCityid(), weather, position);
            }
        }

        // 天气温度
        holder.cityTempView.setText("");
        // The text and the icon are reset together, so a recycled row does not keep another city's
        // weather while this bean is still unloaded.
        holder.weatherIconView.setImageDrawable(null);
        if (weather.isLoadWeather) {
            // The raw getTemp value is followed by the degree sign, so a value of 23 shows as
            // "23℃".
            String temp = weather.getTemp() + "℃";
            holder.cityTempView.setText(temp);

            List<WeatherBean.DailyBean> daily = weather.getDaily();
            // The icon comes from the first daily entry; it stays cleared when the list is
            // empty or that entry is null.
            if (daily != null && daily.size() > 0) {
                WeatherBean.DailyBean firstDaily = daily.get(0);
                if (firstDaily != null) {
                    holder.weatherIconView
                            .setImageResource(WeatherTips.getSkyIcon(firstDaily.getSkycon()));
                }
            }
        }
    }

    /**
     * Skips an empty city id and a bean already marked isLoading. The flag is set before the
     * fetch, so rebinding the same bean while its request is out starts no second request. The
     * callback carries the city id and row position, which it uses to match the reply and pick the
     * entry it replaces.
     */
    public final void loadCityWeather(String cityId, WeatherBean weather, int position) {
        if (TextUtils.isEmpty(cityId) || weather.isLoading) {
            return;
        }
        weather.isLoading = true;
        WeatherApi.fetchWeather(cityId, new CityWeatherCallback(this, cityId, position));
    }

    public void setItemToggleListener(OnItemToggleListener listener) {
        this.itemToggleListener = listener;
    }

    public static OnItemToggleListener getItemToggleListener(
            CityListAdapter adapter) {
        return adapter.itemToggleListener;
    }

    /**
     * Exposes the backing list as a raw List, so CityWeatherCallback can replace an entry in
     * place.
     */
    public static List getCities(CityListAdapter adapter) {
        return adapter.cities;
    }
}
