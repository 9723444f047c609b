/*
 * A rule hit: a label, matched as a string in buildPackageMap, plus a count.
 */
package app.boost.clean.scan;

public class ProcessFlag {

    public String label;

    public int count = 0;

    public ProcessFlag() {

    }
}
