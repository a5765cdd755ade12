package com.prilalio.cartools.interf;

/**
 * Button callbacks of the bind message / bind result dialogs of DialogUtil.
 */
public interface OnBindMessageDialogListener {
    void onConfirmClick();

    void onCancelClick();
}
