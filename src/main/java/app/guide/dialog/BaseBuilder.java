package app.guide.dialog;

import android.content.Context;
import android.view.View;

import com.special.permission.dialog.MyAlertController;

/**
 * Fluent-builder base class for building the permission-guide dialog.
 * Subclasses return themselves from each setter so calls chain together.
 *
 * @param <T> the concrete builder type, used to keep the fluent chain typed
 */
public abstract class BaseBuilder<T> implements FluentBuilder {

    /** Value passed in as the second constructor argument. */
    public int themeId;

    /** Parameters applied to the dialog that a subclass creates. */
    public final MyAlertController.AlertParams params;

    /**
     * Creates a builder from a run context.
     *
     * @param context the runtime context required for operation
     * @param theme the value stored in {@link #themeId}
     */
    public BaseBuilder(Context context, int theme) {
        this.themeId = theme;
        // Every setter below writes into this one params object, so a builder instance carries the
        // settings of only one dialog at a time.
        this.params = new MyAlertController.AlertParams(context);
    }

    /**
     * Specifies whether the dialog is cancelable.
     * @param cancelable {@code true} if the dialog can be cancelled
     * @return this builder, so calls can be chained
     */
    public T setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        // Unchecked cast that holds only when T is the concrete subclass, as in
        // PermissionDialog.Builder extending BaseBuilder<Builder>.
        return (T) this;
    }

    /**
     * Sets whether the dialog is cancelled when touched outside the window.
     * @param canceledOnTouchOutside whether to cancel the dialog on an outside touch
     * @return this builder, so calls can be chained
     */
    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        params.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    /**
     * Sets the content view of the dialog and clears its view spacing flag.
     * @param view the view to set to dialog
     * @return this builder, so calls can be chained
     */
    public T setView(View view) {
        params.view = view;
        // Setting a view always clears the spacing flag, even if an earlier call had set it.
        params.hasViewSpacing = false;
        return (T) this;
    }
}
