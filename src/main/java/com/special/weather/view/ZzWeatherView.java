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

import weather.listener.DailyWeatherClickListener;

/**
 * The daily forecast: one WeatherItemView per day, columnNumber of them across the screen, with
 * the highest and the lowest temperatures drawn as two broken lines (line type 1) across the
 * columns.
 */
public class ZzWeatherView extends HorizontalScrollView {

    public LinearLayout container;
    public List<WeatherBean.DailyBean> list;
    public int lineType;
    public int columnNumber = 5;
    public OnWeatherItemClickListener itemClickListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZzWeatherView(Context context) {
        this(context, null);
    }

    public ZzWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    public static OnWeatherItemClickListener getItemClickListener(ZzWeatherView view) {
        return view.itemClickListener;
    }

    public void setList(List<WeatherBean.DailyBean> list) {
        this.list = list;
        container.removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            WeatherItemView item = new WeatherItemView(getContext());
            item.setData(i, list.get(i));
            item.setOnClickListener(new DailyWeatherClickListener(this, item, i, list));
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
        for (WeatherBean.DailyBean daily : list) {
            max = Math.max(max, daily.getTempmax());
            min = Math.min(min, daily.getTempmin());
        }
        float lastX = 0, lastHigh = 0, lastLow = 0;
        for (int i = 0; i < list.size(); i++) {
            WeatherItemView item = (WeatherItemView) container.getChildAt(i);
            float x = item.getLeft() + item.getWidth() / 2f;
            float top = item.getTop() + item.chartView.getTop() + paint.getTextSize() * 1.5f;
            float span = item.chartView.getHeight() - paint.getTextSize() * 3;
            float high = top + span * (max - list.get(i).getTempmax()) / Math.max(1, max - min);
            float low = top + span * (max - list.get(i).getTempmin()) / Math.max(1, max - min);
            canvas.drawCircle(x, high, paint.getStrokeWidth() * 2, paint);
            canvas.drawCircle(x, low, paint.getStrokeWidth() * 2, paint);
            canvas.drawText(list.get(i).getTempmax() + "°", x, high - paint.getTextSize() / 2, paint);
            canvas.drawText(list.get(i).getTempmin() + "°", x, low + paint.getTextSize() * 1.2f, paint);
            if (i > 0) {
                canvas.drawLine(lastX, lastHigh, x, high, paint);
                canvas.drawLine(lastX, lastLow, x, low, paint);
            }
            lastX = x;
            lastHigh = high;
            lastLow = low;
        }
    }

    public interface OnWeatherItemClickListener {
        void onItemClick(WeatherItemView itemView, int position, WeatherBean.DailyBean daily);
    }
}
