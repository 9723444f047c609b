/*
 * Empty interface extending AppleTextMarker; AppleTextAnimation implements it, and it adds no
 * methods.
 */
package power.scan.title;

public interface AppleTextStyle extends AppleTextMarker {

}
