package com.special.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.special.connector.weather.bean.WeatherBean;

import java.util.List;

import weather.listener.DayWeatherClickListener;

/**
 * The hourly forecast: one DayWeatherItemView per hour, columnNumber of them across the screen,
 * with the temperatures drawn as a broken line (line type 1) across the columns.
 */
public class DayWeatherView extends HorizontalScrollView {

    public LinearLayout container;
    public List<WeatherBean.HourlyBean> list;
    public int lineType;
    public int columnNumber = 5;
    public OnWeatherItemClickListener itemClickListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DayWeatherView(Context context) {
        this(context, null);
    }

    public DayWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    public static OnWeatherItemClickListener getItemClickListener(DayWeatherView view) {
        return view.itemClickListener;
    }

    public void setList(List<WeatherBean.HourlyBean> list) {
        this.list = list;
        container.removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            DayWeatherItemView item = new DayWeatherItemView(getContext());
            item.setData(list.get(i));
            item.setOnClickListener(new DayWeatherClickListener(this, item, i, list));
            container.addView(item, new LinearLayout.LayoutParams(getColumnWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    public void setColumnNumber(int columnNumber) {
        if (columnNumber <= 0) {
            throw new IllegalArgumentException("column number must be positive: " + columnNumber);
        }
        this.columnNumber = columnNumber;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).getLayoutParams().width = getColumnWidth();
        }
        container.requestLayout();
    }

    public final int getColumnWidth() {
        return getResources().getDisplayMetrics().widthPixels / columnNumber;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (list == null || list.isEmpty() || lineType != 1 || container.getChildCount() != list.size()) {
            return;
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (WeatherBean.HourlyBean hourly : list) {
            max = Math.max(max, hourly.getTemp());
            min = Math.min(min, hourly.getTemp());
        }
        float lastX = 0, lastY = 0;
        for (int i = 0; i < list.size(); i++) {
            DayWeatherItemView item = (DayWeatherItemView) container.getChildAt(i);
            float x = item.getLeft() + item.getWidth() / 2f;
            float top = item.getTop() + item.chartView.getTop() + paint.getTextSize() * 1.5f;
            float span = item.chartView.getHeight() - paint.getTextSize() * 2;
            float y = top + span * (max - list.get(i).getTemp()) / Math.max(1, max - min);
            canvas.drawCircle(x, y, paint.getStrokeWidth() * 2, paint);
            canvas.drawText(list.get(i).getTemp() + "°", x, y - paint.getTextSize() / 2, paint);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            lastX = x;
            lastY = y;
        }
    }

    public interface OnWeatherItemClickListener {
        void onItemClick(DayWeatherItemView itemView, int position, WeatherBean.HourlyBean hourly);
    }
}
