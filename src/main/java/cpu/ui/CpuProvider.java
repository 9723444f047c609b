/*
 * Serves the CPU screen at the ARouter path /cpu/CpuNormalActivity. Starting it delegates to
 * CpuNormalActivity.start, and init does nothing.
 */
package cpu.ui;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ex.cpu.CpuNormalActivity;
import com.special.connector.cpu.ICpuPovider;

@Route(path = "/cpu/CpuNormalActivity")
public class CpuProvider implements ICpuPovider {
    @Override
    public void startCpuActivity(Context context, int pid) {
        CpuNormalActivity.start(context, pid);
    }

    @Override
    public void init(Context context) {

    }
}
