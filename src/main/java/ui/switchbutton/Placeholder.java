/*
 * Empty package-private class with no members, fields or behaviour.
 */
package ui.switchbutton;

class Placeholder {

}
