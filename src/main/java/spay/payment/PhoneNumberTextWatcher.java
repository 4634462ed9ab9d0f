/*
 * Text watcher that reformats the phone number field after every edit, writes the formatted text
 * back and moves the cursor to its end. The view's isFormatting flag, shared with this watcher,
 * stops that write-back from being formatted again.
 */
package spay.payment;

import android.text.Editable;
import android.text.TextWatcher;

import spay.sdk.view.PhoneNumberCompositeView;

public final class PhoneNumberTextWatcher implements TextWatcher {
    public final PhoneNumberCompositeView view;

    public PhoneNumberTextWatcher(PhoneNumberCompositeView phoneNumberCompositeView) {
        this.view = phoneNumberCompositeView;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        PhoneNumberCompositeView phoneNumberCompositeView = this.view;
        // setText below fires this callback again; the flag makes that nested call return at once.
        if (phoneNumberCompositeView.isFormatting) {
            return;
        }
        if (editable == null) {
            return;
        }
        // Guards against re-entry while the formatted text is written back
        phoneNumberCompositeView.isFormatting = true;

        String text = editable.toString();

        String formatted = PhoneNumberCompositeView.formatPhoneNumber(text);
        this.view.setText(formatted);
        // Places the cursor after the last character, so a ten-character result puts it at
        // position 10.
        this.view.setSelection(formatted.length());
        // Cleared only after both writes, so later user edits are formatted again.
        this.view.isFormatting = false;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
