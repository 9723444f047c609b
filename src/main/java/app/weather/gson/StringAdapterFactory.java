package app.weather.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class StringAdapterFactory implements TypeAdapterFactory
{
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

		// Only String is handled here; other types fall back to Gson's defaults
		Class<T> rawType = (Class<T>) type.getRawType();
		// Returning null tells Gson this factory does not handle the type, so Gson tries the next
		// factory.
		if (rawType != String.class) {
			return null;
		}
		// The cast holds because rawType is exactly String here.
		return (TypeAdapter<T>) new StringTypeAdapter();
	}
}
