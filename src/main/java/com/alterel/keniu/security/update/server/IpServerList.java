/*
 * Keeps the list of update hosts and the latest versions map. parseVersions fills both from a JSON
 * reply; when the reply carries a dns array, it replaces the hosts and saves them to a file as one
 * |-separated line, which loadHosts reads back. getHosts falls back to two fixed addresses when
 * the list is empty. The constructor starts a background thread that runs a FetchTaskRunnable
 * given this object.
 */
package com.alterel.keniu.security.update.server;

import com.alterel.keniu.security.update.FileUtils;
import com.alterel.update.data.VersionsMap;
import com.alterel.util.ErrorLog;
import app.download.task.FetchTaskRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class IpServerList {
    
    public static final String IPS_VERSIONS_FILE = "ips_versions";

    public VersionsMap versionsMap = new VersionsMap();
    
    /**
     * A raw list of host strings, cast to String wherever it is read.
     */
    public ArrayList hosts = new ArrayList();
    
    public VersionsMap getVersionsMap() {
        return versionsMap;
    }

    public IpServerList() {

        try {
            Thread thread = new Thread(new FetchTaskRunnable(this));
            thread.start();
        } catch(Exception e) {
            ErrorLog.log(e);
        }
    }

    public ArrayList getHosts() {
        // Fills the empty list in place, so later calls see the two fallback hosts as ordinary
        // entries.
        if (hosts != null && hosts.size() == 0) {
            hosts.add(fallbackHost("203.0.113.10"));
            hosts.add(fallbackHost("203.0.113.11"));
        }

        return hosts;
    }

    /**
     * A fixed address, or this machine's server where the setting server.update.fallback (else
     * server.update) names one.
     */
    public static String fallbackHost(String address) {
        String server = System.getProperty("server.update.fallback", System.getProperty("server.update"));
        return server == null ? address : server.replaceFirst("^[a-z]+://", "");
    }

    public void loadHosts() {

        String path = FileUtils.getInstance().getPath(IPS_VERSIONS_FILE);

        try {
            // null means the file could not be read, for example because it does not exist yet.
            String hostStr = readFileText(path);
            if (hostStr == null || hostStr.length() <= 0) {
                return ;
            }

            String[] iparr = hostStr.split("\\|");

            if (iparr == null || iparr.length <= 0) {
                return ;
            }

            // Appends to the current list without clearing it and takes at most 20 entries; split
            // drops trailing empty fields, so "a|b|" gives two hosts.
            for( int i = 0; i < iparr.length && i < 20; ++i ) {
                hosts.add(iparr[i]);
            }
            
        } catch (Exception e) {
            ErrorLog.log(e);
        }
    }

    private void saveHosts() {
        StringBuilder builder = new StringBuilder();

        for( int i = 0; i < hosts.size(); ++i ) {
            String ip = (String)hosts.get(i);
            builder.append(ip);
            if (i + 1 < hosts.size()) {
                builder.append("|");
            }
        }

        String path = FileUtils.getInstance().getPath(IPS_VERSIONS_FILE);

        // writeFileText appends, so the old file is deleted first to keep only the current list.
        new File(path).delete();
        writeFileText(builder.toString(), path);
    }

    public boolean parseVersions(String jsonString) {
        // The map is cleared first, so a failed parse leaves it empty or only partly filled.
        versionsMap.clear();

        boolean res = true;
        try {
            JSONObject jobject = new JSONObject(jsonString);
            // A missing data object makes keys() throw, which is logged and makes the method
            // return false.
            JSONObject jdata = jobject.optJSONObject("data");

            Iterator iter = jdata.keys();

            while(iter.hasNext()) {
                String key = iter.next().toString();
                String val = jdata.optString(key);
                versionsMap.put(key, val);
            }

            JSONArray jips = jobject.optJSONArray("dns");
            if (jips != null) {
                int cnt = jips.length();
                // An empty dns array still clears the hosts but saves nothing; getHosts then falls
                // back to the fixed addresses.
                hosts.clear();
                boolean cc = false;
                for(int i = 0; i < cnt; ++ i) {
                    String host = jips.getString(i);
                    hosts.add(host);
                    cc = true;
                }
                if (cc) {
                    saveHosts();
                }
            }

        } catch (Exception e) {
            ErrorLog.log(e);
            res = false;
        }
        return res;
    }

    public static String readFileText(String name) {   
        StringBuilder builder = new StringBuilder();    
        if (name == null || name.length() <= 0) {
            return builder.toString();
        }

        try {   
           File file = new File(name);
           FileInputStream is = new FileInputStream(file);
           byte[] buffer = new byte[1024];
           int len = 0;

           while((len = is.read(buffer)) > 0) {   
                for( int i = 0; i < len; ++i ) {
                    // Each byte becomes one char, so the file is read as single-byte text.
                    builder.append((char)buffer[i]);
                }
           }   
           is.close();

        } catch (Exception ex) {   
            // Returns null on any read failure, while an empty name gives an empty string.
            return null;
        }
        
        return builder.toString();
    }

    /**
     * name is the text to write, and the file is opened in append mode.
     */
    public static void writeFileText(String name, String outPath) {   
        File file = new File(outPath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file,true);
        } catch (FileNotFoundException e) {
            ErrorLog.log(e);
        }
        try {
            out.write(name.getBytes());
            out.flush();

        } catch (IOException e) {
            ErrorLog.log(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ErrorLog.log(e);
                }
            }
        }
    }
}
