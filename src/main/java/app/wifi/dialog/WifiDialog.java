/*
 * Facade over the dialog family: the constructor picks one concrete DialogController by an int
 * type code, and every interface method forwards to it. Each forward checks the delegate for null
 * first. An unknown code therefore gives a dialog whose calls do nothing and whose isShowing
 * reports false. For example, code 22 builds a ContainerButtonsDialog, which inflates layout
 * type22.
 */
package app.wifi.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class WifiDialog implements DialogController {

    /**
     * Stays null when createDelegate gets an unmapped code, which is the case every forwarding
     * method guards against.
     */
    public DialogController delegate = null;
    public Context context;

    public WifiDialog(Context context, int type) {
        // Context must be set before createDelegate, since each delegate is built with this field;
        // reversing the two lines would pass null.
        this.context = context;
        createDelegate(type);
    }

    @Override
    public void dismiss() {
        if (null != delegate) {
            delegate.dismiss();
        }
    }

    @Override
    public void show() {
        if (null != delegate) {
            delegate.show();
        }
    }

    @Override
    public void setPositiveText(int resId) {
        if (null != delegate) {
            delegate.setPositiveText(resId);
        }
    }

    @Override
    public void setNegativeText(int resId) {
        if (null != delegate) {
            delegate.setNegativeText(resId);
        }
    }

    @Override
    public void setTitleText(int resId) {
        if (null != delegate) {
            delegate.setTitleText(resId);
        }
    }

    @Override
    public void setContentText(CharSequence text) {
        if (null != delegate) {
            delegate.setContentText(text);
        }
    }

    @Override
    public void setNeutralListener(View.OnClickListener listener) {
        if (null != delegate) {
            delegate.setNeutralListener(listener);
        }
    }

    @Override
    public void setPositiveListener(View.OnClickListener listener) {
        if (null != delegate) {
            delegate.setPositiveListener(listener);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (null != delegate) {
            delegate.setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (null != delegate) {
            // A dismiss or key listener set while no delegate exists is dropped, not stored for
            // later.
            delegate.setOnDismissListener(listener);
        }
    }

    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        if (null != delegate) {
            delegate.setOnKeyListener(listener);
        }
    }

    @Override
    public boolean isShowing() {
        // Short-circuits so that a missing delegate answers false instead of throwing.
        return null != delegate && delegate.isShowing();
    }

    /**
     * Final, so a subclass cannot change it while it runs from the constructor. Calling it again
     * replaces the delegate. Texts and listeners set earlier stay on the old instance, and that
     * instance is not dismissed.
     */
    public final void createDelegate(int type) {
        // Codes 7 to 10, 20, 24, 26, 28 and anything outside 1 to 31 match no case, so delegate
        // keeps its previous value, which is null on first construction.
        switch (type) {
            case 1:
                // Code 1 gives TwoButtonDialog, whose cancel and OK buttons use
                // PositiveActionListener and NeutralActionListener.
                delegate = new TwoButtonDialog(context);
                break;
            case 2:
                delegate = new TitleCancelDialog(context);
                break;
            case 3:
                delegate = new ProgressCancelDialog(context);
                break;
            case 4:
                delegate = new OkCloseDialog(context);
                break;
            case 5:
                delegate = new ContainerOkCloseDialog(context);
                break;
            case 6:
                delegate = new ContainerCancelOkDialog(context);
                break;
            case 11:
                delegate = new TitledContentDialog(context);
                break;
            case 12:
                delegate = new TitledContainerDialog(context);
                break;
            case 13:
                delegate = new TitledContentCancelOkDialog(context);
                break;
            case 14:
                delegate = new TitledContainerCancelOkDialog(context);
                break;
            case 15:
                delegate = new TitledContainerCancelDialog(context);
                break;
            case 16:
                delegate = new SingleButtonHelpDialog(context);
                break;
            case 17:
                delegate = new PicHelpDialog(context);
                break;
            case 18:
                delegate = new PicTwoButtonHelpDialog(context);
                break;
            case 19:
                // Codes 19, 21, 22, 23, 25, 27 and 29 build dialogs that inflate the layout with
                // the same number.
                delegate = new TitleContentCloseDialog(context);
                break;
            case 21:
                delegate = new TitleContentButtonsDialog(context);
                break;
            case 22:
                delegate = new ContainerButtonsDialog(context);
                break;
            case 23:
                delegate = new ContainerOkDialog(context);
                break;
            case 25:
                delegate = new ContainerContentOkDialog(context);
                break;
            case 27:
                delegate = new LogoContentDialog(context);
                break;
            case 29:
                delegate = new ContentButtonsDialog(context);
                break;
            case 30:
                delegate = new ContentOkCloseDialog(context);
                break;
            case 31:
                delegate = new AdTextDialog(context);
                break;
        }
    }
}
