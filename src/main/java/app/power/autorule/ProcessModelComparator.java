/*
 * Orders process models: visible before hidden, then checked before unchecked, then type 2 first.
 * Models equal on all three compare as 0.
 */
package app.power.autorule;

import com.alterel.boost.talvadex.process.ProcessModel;

import java.util.Comparator;

/**
 * 智能省电进程排序规则
 */
public class ProcessModelComparator implements Comparator<ProcessModel>{

	public final AutoRuleManager outer;

	public ProcessModelComparator(AutoRuleManager outer) {
		this.outer = outer;
	}
	/*
	 * 排序算法内容如下:
	 * 1.先显示没有被隐藏的
	 * 2.接着是先显示被勾选的
	 * 3.再者是type为2的排前面
	 */
	@Override
	public int compare(ProcessModel lhs, ProcessModel rhs) {
		if (!lhs.mIsHide && rhs.mIsHide) {
			return -1;
		}
		else if (lhs.mIsHide && !rhs.mIsHide) {
			return 1;
		}
		else if (lhs.isChecked() && !rhs.isChecked()) {
			return -1;
		}
		else if (!lhs.isChecked() && rhs.isChecked()) {
			return 1;
		}
		else if (lhs.type == 2 && rhs.type != 2) {
			return -1;
		}
		else if (lhs.type != 2 && rhs.type == 2) {
			return 1;
		}
		
		// Under a stable sort such as Collections.sort, models that compare as 0 keep their input
		// order.
		return 0;
	}

}
