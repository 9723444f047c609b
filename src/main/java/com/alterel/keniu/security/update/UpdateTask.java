/*
 * Base for runnable update jobs: it holds a job's type, state, result code and cancel flag,
 * reports state changes to MonitorManager listeners, and streams a remote file in 8192-byte chunks
 * to a ChunkReader while checking its length and MD5. The static helpers decide whether data may
 * be updated, either from a numeric switch or from the versions in a config. Cancelling is
 * cooperative: cancel() only sets a flag, and handleCancel() turns it into the ER_CANCELLED result
 * when the running code polls it. Result codes share one numeric space, and ER_UPDATE (0) means
 * success for downloads.
 */
package com.alterel.keniu.security.update;

import android.text.TextUtils;

import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.keniu.security.monitor.MonitorManager;

import app.util.AppUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public abstract class UpdateTask implements Runnable {
    
    /**
     * Used for both the connect and the read timeout, in milliseconds (50 s).
     */
    public static final int CONNECT_TIME_OUT = 50000;
    
	/**
	 * Result codes kept in result and returned by the download methods; ER_UPDATE (0) doubles as
	 * success, and a ChunkReader must return it to keep the download going.
	 */
	public static final int ER_UPDATE = 0x00;
	public static final int CHUNK_ERROR = 0x01;
	public static final int ER_CANCELLED = 0x02;
	public static final int ER_NOUPDATE = 0x03;
	public static final int ER_CONNECT = 0x04;
	public static final int ER_WAITING_CHARGE = 0x05;
	public static final int ER_ZIP = 0x06;
	public static final int ER_FETCHING = 0x07;
	public static final int ER_UNKNOWN = 0x08;
	public static final int ER_MD5ERROR = 0x09;
	public static final int ER_URLERROR = 0x0a;
	public static final int ER_WAITING_CELLULAR_NETWORK = 0x0b;
	public static final int FETCHING = 0x0c;
	public static final int COMPLETE = 0x0d;
	public static final int CONNECTING = 0x0e;
	public static final int UNZIP = 0x0f;
	public static final int REFLECTING = 0x10;

	/**
	 * State values kept in state; they overlap numerically with the result codes above, so the two
	 * fields must not be mixed.
	 */
	public static final int NOUPDATE     = 0x00;
	public static final int UPDATABLE     = 0x01;
	public static final int CELLULARNETWORK = 0x02;
	public static final int UPDATEABLE_WAITING = 0x04;
	public static final int ER_VERSION = 0x03;
	public static final int UPDATING    = 0x05;
	public static final int UPDATED    = 0x06;

	public static final int TYPE_NONE = 0x00;
	public static final int TYPE_BASIC = 0x01;
	public static final int TYPE_ONLINE = 0x02;
	public static final int TYPE_BASIC_ONLINE = 0x03;
	public static final int TYPE_APK_ONLINE = 0x04;
	public static final int TYPE_BASIC_APK_ONLINE = 0x05;
	public static final int TYPE_ONLINE_APK_ONLINE = 0x06;
	public static final int TYPE_ALL_ONLINE = 0x07;
	public static final int TYPE_BACKGROUND_APK_ONLINE = 0x08;
	

    public static final String ENCODING = "UTF-8";
    
	/**
	 * True only for switch values 1, 2, 4, 6 and 8; any other value, including 0 and 3, gives
	 * false.
	 */
	public static boolean canUpdateData(int updateSwitch) {

		FeedbackHandler.getInstance().log(" canUpdateData updateSwitch = " + updateSwitch);

		if ( updateSwitch == 2 ||
				updateSwitch == 4 ||
				updateSwitch == 8 ||
				updateSwitch == 6 ||
				updateSwitch == 1) {
            return true;
		}
		return false;
	}
    
    public static boolean isNewerVersion(SecurityConfig config, String configName, String curVersion) {
		// -1 stands for no minimum, so an absent or unparsable entry lets any installed version
		// code pass.
		int iMinVersionCode = -1;
		String newVerCode = null;
		
		// The minimum app version code is read from the version section under the key configName +
		// "_minvercode".
		newVerCode = config.getValue("version", configName+"_minvercode");
		if (newVerCode != null)
		{
			try {
				iMinVersionCode = Integer.parseInt(newVerCode);
			} catch(NumberFormatException e) {
				iMinVersionCode = -1;
			}
		}
		
		int curVerCode = AppUtil.getVersionCode(
				MoSecurityApplication.getInstance().getApplicationContext());
		// Example: a minimum of 120 with installed version code 110 returns false before the
		// version strings are compared.
		if (curVerCode < iMinVersionCode)
		{
			FeedbackHandler.getInstance().log(" needToUpdate return false");
			return false;
		}
		
		String updateVersion = config.getValue("version", configName);
		
		FeedbackHandler.getInstance().log("updateVersion="+ updateVersion
					+ " curVersion="+curVersion + " fileId = " + configName);
    	
		// Only a strictly newer config version counts; equal versions compare as 0 and return
		// false.
		int res = VersionComparer.compare(updateVersion, curVersion);
		if (res > 0) {
            return true;
		} else {
			return false;
		}
	}
    
    /**
     * Accepts 1, 2, 3, 7 and 8, a different set from canUpdateData: 3 and 7 pass here but not
     * there, while 4 and 6 pass there but not here.
     */
    public static boolean isUpdatable(int updateSwitch) {
        
         if (updateSwitch == 2
                || updateSwitch == 3
                || updateSwitch == 7
                || updateSwitch == 8
                || updateSwitch == 1) {
             return true;
         }
         return false;
    }

    public int state = NOUPDATE;
    public int result = ER_UPDATE;
    /**
     * Volatile so that a cancel() made on another thread is seen by the thread running the task.
     */
    public volatile boolean cancelled = false;
    /**
     * Boxed so it can be passed straight as the subject to MonitorManager listeners.
     */
    public Integer type = TYPE_NONE;

    public UpdateTask(int type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void resetCancelled() {
        cancelled = false;
    }

    /**
     * Listeners receive the type as the subject and this task as the parameter, so they can read
     * its state and result.
     */
    public void notifyMonitor() {
        MonitorManager.getInstance().notifyListeners(MonitorManager.TYPE_UPDATE_TASK, type, this);
    }

    public interface ChunkReader {
    	int onChunk(byte[] buf, int len);
    }

    /**
     * Polled by the running code; it returns true and records ER_CANCELLED once cancel() was
     * called, and the flag stays set until resetCancelled().
     */
    public boolean handleCancel() {
        if (cancelled) {
            setResult(ER_CANCELLED);
            return true;
        }
        return false;
    }

    public void setStateAndNotify(int state) {
        setState(state);
        notifyMonitor();
    }

    public void cancel() {
        this.cancelled = true;
    }

    // Streams the download through the reader, then checks the size and the MD5 when the info gives them.
    public int downloadFile(String url, CommitClickListener.UpdateInfo info, ChunkReader reader) {
        InputStream in = null;
        try {
            // From here on, any exception, including a malformed URL or a failed connect, ends in
            // ER_URLERROR after the stream is closed.
            FeedbackHandler.getInstance().log("abc:" + url);
            URL url2 = new URL(url);
            URLConnection conn = url2.openConnection();
            conn.setConnectTimeout(CONNECT_TIME_OUT);
            conn.setReadTimeout(CONNECT_TIME_OUT);
            conn.setUseCaches(false);
            conn.connect();

            // A status of 400 or above is a failure; connections that are not HTTP skip the status
            // check.
            if (conn instanceof HttpURLConnection) {
                if (((HttpURLConnection) conn).getResponseCode()
                        >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    ((HttpURLConnection) conn).disconnect();
                    return ER_URLERROR;
                }
            }
            in = conn.getInputStream();
            MessageDigest md = null;
            // The digest stream updates md as bytes are read, so the hash covers exactly the bytes
            // the reader received.
            if (info.md5 != null) {
                md = MessageDigest.getInstance("MD5");
                in = new DigestInputStream(in, md);
            }
            int totalLen = 0;
            byte[] buf = new byte[8192];
            int len;
            // A read that returns 0 or -1 ends the loop; a reader result other than ER_UPDATE
            // stops the download at once and is returned unchanged.
            while((len = in.read(buf)) > 0) {
                int r = reader.onChunk(buf, len);
                if (r != ER_UPDATE) {
                    return r;
                }
                totalLen += len;
            }

            // A size of 0 means unknown and skips this check. Example: size 1000 with 998 bytes
            // read returns ER_URLERROR.
            if (info.size != 0 && info.size != totalLen) {
                return ER_URLERROR;
            }

            if (md != null) {
                byte[] data = md.digest();
                String md5 = HexUtil.toHexString(data);
                // The hex digest is compared ignoring case, so an upper-case md5 in the info still
                // matches.
                if (md5.compareToIgnoreCase(info.md5) != 0) {
                    return ER_MD5ERROR;
                }
            }
            return ER_UPDATE;

       } catch (Exception e) {
        } finally {
            // Closing the digest wrapper also closes the connection stream beneath it.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return ER_URLERROR;
    }

    public int downloadFromInfo(CommitClickListener.UpdateInfo info, ChunkReader reader) {

        // A null or empty URL means there is nothing to fetch, so it returns ER_NOUPDATE without
        // touching the network.
        if (TextUtils.isEmpty(info.url)) {
            return ER_NOUPDATE;
        }
        return downloadFile(info.url, info, reader);
    }

    public int downloadFromBase(String base, CommitClickListener.UpdateInfo info, ChunkReader reader) {
        // The URL is plain concatenation, so any slash between base and suffix must already be in
        // one of them.
        String url = base + info.suffix;
        return downloadFile(url, info, reader);
    }

}
