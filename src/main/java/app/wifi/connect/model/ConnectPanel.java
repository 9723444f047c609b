/*
 * UI contract for a panel that shows messages or a ConnectResult, takes size, gravity, margins and
 * rotations, and controls showing, hiding, reset, teardown and cancelability.
 */
package app.wifi.connect.model;

public interface ConnectPanel {

    public void showMessage(String message, boolean error);

    public void showResult(ConnectResult result, int status);

    public void setBounds(int width, int height, int gravity, int marginTop, int marginBottom, int rotation, int screenRotation);

    public void show();

    public void hide();

    public void reset();

    public boolean isShowing();

    public void destroy();

    public void setCancelable(boolean cancelable);

}
