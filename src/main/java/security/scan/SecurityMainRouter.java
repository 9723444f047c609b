/*
 * ARouter provider registered under a route path. startSecurityMain opens SecurityMainActivity
 * with argument 0, and init does nothing.
 */
package security.scan;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ex.security.SecurityMainActivity;
import com.special.connector.security.ISecurityPovider;

@Route(path = "/security/SecurityMainActivity")
public class SecurityMainRouter implements ISecurityPovider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void startSecurityMain(Context context) {
        SecurityMainActivity.start(context, 0);
    }
}
