/*
 * Resolves a JavaScript prompt from its dialog buttons: the positive button confirms with the
 * typed text and any other button cancels.
 */
package webview;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class PromptDialogListener implements DialogInterface.OnClickListener {
    public final WebTask dialogTask;
    public final EditText editText;

    public PromptDialogListener(WebTask dialogTask, EditText editText) {
        this.dialogTask = dialogTask;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // dialogTask.owner holds the JsPromptResult only for tasks built with the prompt
        // constructor.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ((JsPromptResult)this.dialogTask.owner).confirm(this.editText.getText().toString());
        } else {
            ((JsPromptResult)this.dialogTask.owner).cancel();
        }
    }
}
