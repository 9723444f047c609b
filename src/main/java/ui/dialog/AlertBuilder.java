package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.special.widgets.dialog.controller.AlertDialogController;

import ui.callback.TypedMarker;

/**
 * T must be the concrete subclass type, because every setter returns this cast to T unchecked.
 */
public abstract class AlertBuilder<T> implements TypedMarker {

    /**
     * Theme resource passed in at construction; it stays mutable after that.
     */
    public int style;
    public final AlertDialogController.AlertParams params;

    public AlertBuilder(Context context, int theme) {
        this.style = theme;
        // All setters write into these params, which a controller later applies to the dialog.
        params = new AlertDialogController.AlertParams(context);
    }


    @SuppressWarnings("WeakerAccess")
    public T setTitle(CharSequence title) {
        params.title = title;
        return (T) this;
    }

    public T setMessage(CharSequence message) {
        params.message = message;
        return (T) this;
    }

    public T setPositiveButtonRes(int buttonTextId, DialogInterface.OnClickListener l) {
        // Resolves the text right away through the params context, so a bad id fails here rather
        // than at show time.
        params.positiveButtonText = params.context.getText(buttonTextId);
        params.positiveButtonListener = l;
        return (T) this;
    }

    public T setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) {
        params.positiveButtonText = text;
        params.positiveButtonListener = l;
        return (T) this;
    }

    /**
     * There is no resource-id overload for the negative button; pass resolved text.
     */
    public T setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) {
        params.negativeButtonText = text;
        params.negativeButtonListener = l;
        return (T) this;
    }


    /**
     * Set whether the dialog is cancelable or not.
     */
    public T setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return (T) this;
    }

    /**
     * Set the view to display in the dialog.
     */
    public T setCustomView(View view) {
        params.view = view;
        // Turns off custom padding so an earlier setCustomViewWithPadding call does not carry
        // over.
        params.viewSpacingSpecified = false;
        return (T) this;
    }

    /**
     * Set the view to display in the dialog along with a custom embedded
     * padding.
     */
    public T setCustomViewWithPadding(View view, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        params.view = view;
        // Padding is applied only while this flag is true.
        params.viewSpacingSpecified = true;
        params.viewSpacingLeft = paddingStart;
        params.viewSpacingTop = paddingTop;
        params.viewSpacingRight = paddingEnd;
        params.viewSpacingBottom = paddingBottom;
        return (T) this;
    }

    /**
     * Sets whether the dialog is canceled when touched outside the window's
     * bounds.
     */
    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        params.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    /**
     * Checks the context before showing the dialog.
     *
     * @return false only when the context is an Activity that is finishing
     */

    public boolean isContextAlive() {
        final Context context = params.context;
        // A null or non-Activity context counts as alive, since only an Activity can report that
        // it is finishing.
        return context == null ||
                !(context instanceof Activity) || !((Activity) context).isFinishing();
    }


}
