package com.special.weather.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The city search box of the city screens.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
