/*
 * Single-method step callback, implemented for the battery scan by ScanStepRunner.
 */
package power.scan.anim;

public interface ScanStep {

    void execute();

}
