/*
 * Writes a WeatherBean as Gson JSON to a file named fileName under WeatherManager.cacheDir,
 * creating the directory and the file first when they are missing.
 */
package app.weather;

import com.google.gson.Gson;
import com.special.connector.weather.bean.WeatherBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class WeatherCacheWriter implements Runnable {
    public final WeatherManager manager;
    public final String fileName;
    public final WeatherBean bean;

    public WeatherCacheWriter(WeatherManager manager,String fileName, WeatherBean bean) {
        this.manager = manager;
        this.fileName = fileName;
        this.bean = bean;
    }

    @Override
    public void run() {
        // If the directory cannot be made, opening the stream below throws, and the exception is
        // only printed.
        File dir = new File(manager.cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(manager.cacheDir + "/" + fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // FileOutputStream truncates an existing file, so each run replaces the previous cache for
        // this fileName rather than appending. The writer uses the platform default charset.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
             OutputStreamWriter cw = new OutputStreamWriter(fileOutputStream)) {
            cw.write((new Gson()).toJson(bean));
            cw.close();
            fileOutputStream.close();
        } catch (Exception e) {
            // Any failure in serialising or writing is printed and swallowed, so the caller gets
            // no signal.
            e.printStackTrace();
        }
    }
}
