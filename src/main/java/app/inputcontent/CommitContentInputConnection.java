/*
 * Intercepts commitContent on an input connection: the callback gets the first chance to handle
 * the content, and the wrapped connection receives the call only when the callback declines.
 */
package app.inputcontent;

import app.controller.CommitContentCallback;

import app.wrap.TaggedDelegate;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * An extended {@link InputConnectionWrapper} that passes {@link #commitContent} to a callback
 * before falling back to the wrapped connection.
 */
public final class CommitContentInputConnection extends InputConnectionWrapper {
    public final CommitContentCallback commitCallback;

    public CommitContentInputConnection(InputConnection ic, CommitContentCallback commitCallback) {
        // false makes the wrapper non-mutable, so its target stays the given connection.
        super(ic, false);
        this.commitCallback = commitCallback;
    }

    @Override
    public boolean commitContent(
            InputContentInfo inputContentInfo, int flags, Bundle opts) {
        TaggedDelegate contentInfoCtrl = null;

        // The callback receives a wrapper only for non-null content on API 25 (N_MR1) or later;
        // otherwise it receives null.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            contentInfoCtrl = new TaggedDelegate(new InputContentInfoWrapper(inputContentInfo), 2);
        }

        boolean result = commitCallback.onCommitContent(contentInfoCtrl, flags, opts);

        // The wrapped connection is consulted only when the callback returns false.
        return result || super.commitContent(inputContentInfo, flags, opts);
    }

}
