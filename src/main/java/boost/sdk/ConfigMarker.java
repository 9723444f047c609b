/*
 * Empty type, passed to and ignored by a BoostPrefs constructor.
 */
package boost.sdk;

public class ConfigMarker {

}
