package app.image.cache;

import android.net.Uri;

import e.b.a.a.a_2;
import e.b.a.a.h_2;
import e.b.a.l;
import e.b.a.q_2;
import e.b.a.x;

public class ImageNetwork extends a_2 {
    public final ImageLoaderManager owner;

    public ImageNetwork(ImageLoaderManager owner, h_2 httpStack) {
        super(httpStack);
        this.owner = owner;
    }

    @Override
    public l a(q_2<?> request) {
        // A non-x exception returns this one-byte placeholder, an x error returns the response it
        // carries, and Errors propagate.
        l response = new l(new byte[1]);
        try {
            response = super.a(request);
            if (response != null) {
                Uri.parse(request.t());
            }
        } catch (x error) {
            response = error.a;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            throw t;
        }
        return response;
    }
}
