/*
 * Volley network layer for the image queue. It delegates to BasicNetwork and, on a VolleyError,
 * returns the response the error carries instead of failing the request.
 */
package app.image.cache;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;

public class ImageNetwork extends BasicNetwork {
    public final ImageLoaderManager owner;

    public ImageNetwork(ImageLoaderManager owner, HttpStack httpStack) {
        super(httpStack);
        this.owner = owner;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) {
        // A non-Volley exception propagates to the dispatcher, a VolleyError returns the response it
        // carries, and Errors propagate.
        NetworkResponse response = new NetworkResponse(new byte[1]);
        try {
            response = super.performRequest(request);
            if (response != null) {
                Uri.parse(request.getUrl());
            }
        } catch (VolleyError error) {
            response = error.networkResponse;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } catch (Throwable t) {
            throw t;
        }
        return response;
    }
}
