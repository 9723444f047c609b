/*
 * Accepts only file names made wholly of ASCII digits, at least one of them. For example, "1234"
 * passes, while "12a" and the empty name are rejected.
 */
package process.filter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class NumericNameFilter implements FilenameFilter {
	@Override
	public boolean accept(final File dir, final String filename) {
		return this.numberPattern.matcher(filename).matches();
	}

	public Pattern numberPattern = Pattern.compile("^[0-9]+$");
}
