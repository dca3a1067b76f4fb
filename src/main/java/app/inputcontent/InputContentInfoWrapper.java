/*
 * Adapter that forwards each InputContentInfoApi method to a platform InputContentInfo and returns
 * that object from unwrap.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * A wrapper for implementation for InputContentInfo when the API level allows.
 *
 */
public final class InputContentInfoWrapper implements InputContentInfoApi {
    public final InputContentInfo info;

    /**
     * The argument must be an InputContentInfo; any other type throws ClassCastException.
     */
    public InputContentInfoWrapper(Object info) {
        this.info = (InputContentInfo) info;
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Object unwrap() {
        return info;
    }

    /**
     * Builds a new platform object from the three parts instead of wrapping an existing one.
     */
    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
