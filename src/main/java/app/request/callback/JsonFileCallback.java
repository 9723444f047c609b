/*
 * Called with a file's type, name, target file and parsed JSON result.
 */
package app.request.callback;

import java.io.File;

import org.json.JSONObject;

public interface JsonFileCallback {

    void onFileReady(String fileType, String fileName, File targetFile, JSONObject resultObject);

}
