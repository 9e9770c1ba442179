/*
 * Base for modal input dialogs built on AlertDialog.Builder. The constructor inflates a layout as
 * the dialog body and adds OK and Cancel buttons with no handlers, and create() puts its own
 * handlers on them once the dialog is shown. Pressing OK runs a ValidatorService, built on first
 * use, over the subclass's views, then the subclass's extra check. Only when both pass does it
 * call onOkPress and dismiss. Subclasses reach their widgets through findViewById on the inflated
 * root.
 */
package quaderix.commonmodule.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import quaderix.commonmodule.validation.ValidatorService;

public abstract class AbstractAlertDialog extends AlertDialog.Builder {

    /**
     * Built on the first OK press rather than in the constructor, so getViewsToValidate is first
     * called after the subclass is fully constructed; later presses reuse this instance and the
     * views it was given.
     */
    private ValidatorService validatorService = null;
    protected AlertDialog thisDialog = null;

    protected View rootLayout;

    public AbstractAlertDialog(Context context, int rootId) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the builder, not a view group, hosts the layout.
        rootLayout = inflater.inflate(rootId, null);

        setView(rootLayout);
        // The null listeners are placeholders: the builder's default button handling would close
        // the dialog on any press, so create() puts its own handlers on both buttons after show.
        setPositiveButton(android.R.string.ok, null);
        setNegativeButton(android.R.string.cancel, null);
        setCancelable(false);
    }

    /**
     * Crea il dialog sostituendo i listener dei bottoni: 'OK' chiude il dialog
     * solo se la validazione va a buon fine, 'Annulla' lo chiude sempre.
     *
     * @return il dialog creato
     */
    @Override
    public AlertDialog create() {

        thisDialog = super.create();
        // getButton only yields the buttons once the dialog is shown, so the handlers are attached
        // in onShow.
        thisDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                //only call onOkPress that thisDialog will close on success
                thisDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OnOkClick());
                thisDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        thisDialog.cancel();
                    }
                });

            }
        });

        return thisDialog;
    }

    protected abstract View[] getViewsToValidate();

    protected abstract boolean otherValidation();

    protected abstract void onOkPress();

    protected Object findViewById(int id) {
        return rootLayout.findViewById(id);
    }

    //PRIVATE METHODS

    private void secureDismiss() {
        // Guards against dismissing before create() has run or after the dialog has already
        // closed.
        if (thisDialog != null && thisDialog.isShowing()) {
            thisDialog.dismiss();
        }
    }


    class OnOkClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (validatorService == null) {
                validatorService = new ValidatorService(getViewsToValidate());
            }

            boolean isValid = validatorService.validate();
            if (!isValid)
                return;

            // onOkPress runs before dismissal, so it can still read the dialog's views; a false
            // result leaves the dialog open with nothing done.
            if (otherValidation()) {
                onOkPress();
                secureDismiss();
            }

        }
    }

}
