/*
 * Chooses the drawable for a weather alarm from its type and rank text. The type is matched by
 * substring against a fixed sequence of alarm kinds, and the first kind found wins. Within that
 * kind, the rank is matched against the blue, yellow, orange and red words (蓝色, 黄色, 橙色, 红色) in
 * that order. A null alarm, an empty type or rank, a type matching no kind, or a colour that kind
 * has no drawable for all give the default icon.
 */
package app.weather.alarm;

import android.text.TextUtils;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

public class AlarmIconMapper {

    public static int getAlarmIcon(WeatherBean.AlarmBean alarm) {
        // The default is set first so that every path that matches nothing returns it unchanged.
        int icon = R.drawable.wth_icon_weatheralarm_defaulticon;
        if (alarm == null) {
            return icon;
        }


        String level = alarm.getRank();

        String type = alarm.getType();

        // Both texts must be non-empty. If either is missing, the type is never examined.
        if (!TextUtils.isEmpty(level) && !TextUtils.isEmpty(type)) {
            // Because matching is by substring, extra words around the keyword still select the
            // branch. If a type text holds keywords of two kinds, the kind tested earlier in this
            // chain wins.
            if (type.contains("暴雨")) {
                // Each kind tests colours from blue to red, so a rank text naming two colours
                // takes the earlier one in that order.
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_cloudburst_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_cloudburst_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_cloudburst_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_cloudburst_red;
                }
            } else if (type.contains("暴雪")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_snowstorm_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_snowstorm_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_snowstorm_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_snowstorm_red;
                }
            } else if (type.contains("寒潮")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_cold_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_cold_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_cold_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_cold_red;
                }
            } else if (type.contains("大风") && !type.contains("雷雨大风")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_gale_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_gale_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_gale_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_gale_red;
                }
            } else if (type.contains("高温")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hyperthermia_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hyperthermia_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hyperthermia_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hyperthermia_red;
                }
            } else if (type.contains("雷电")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_lightning_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_lightning_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_lightning_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_lightning_red;
                }
            } else if (type.contains("大雾")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_heavyfog_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_heavyfog_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_heavyfog_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_heavyfog_red;
                }
            } else if (type.contains("低温")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hypothermia_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hypothermia_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hypothermia_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hypothermia_red;
                }
            } else if (type.contains("台风")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_typhoon_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_typhoon_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_typhoon_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_typhoon_red;
                }
            } else if (type.contains("沙尘暴")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_duststorm_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_duststorm_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_duststorm_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_duststorm_red;
                }
            } else if (type.contains("干旱")) {
                if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_drought_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_drought_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_drought_red;
                }
            } else if (type.contains("冰雹")) {
                if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hail_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hail_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_hail_red;
                }
            } else if (type.contains("霜冻")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_frost_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_frost_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_frost_orange;
                }
            } else if (type.contains("霾")) {
                if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_haze_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_haze_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_haze_red;
                }
            } else if (type.contains("道路结冰")) {
                if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_icyroad_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_icyroad_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_icyroad_red;
                }
            } else if (type.contains("森林火险")) {
                if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_forestfire_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_forestfire_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_forestfire_red;
                }
            } else if (type.contains("雷雨大风")) {
                if (level.contains("蓝色")) {
                    icon = R.drawable.wth_icon_weatheralarm_thundergust_blue;
                } else if (level.contains("黄色")) {
                    icon = R.drawable.wth_icon_weatheralarm_thundergust_yellow;
                } else if (level.contains("橙色")) {
                    icon = R.drawable.wth_icon_weatheralarm_thundergust_orange;
                } else if (level.contains("红色")) {
                    icon = R.drawable.wth_icon_weatheralarm_thundergust_red;
                }
            }
            if (icon == 0) {
                icon = R.drawable.wth_icon_weatheralarm_defaulticon;
            }
        }

        // Returns either the matched drawable or the default set at the start.
        return icon;
    }
}
