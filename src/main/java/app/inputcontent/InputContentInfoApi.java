package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * A wrapper providing content URI, metadata (e.g. MIME type, label), and a
 * transient content permission for content provided by input method editors.
 *
 */
public interface InputContentInfoApi {

    /**
     * @see InputContentInfo#getContentUri()
     */
    Uri getContentUri();

    /**
     * @see InputContentInfo#requestPermission()
     */
    void requestPermission();

    /**
     * @see InputContentInfo#getLinkUri()
     */
    Uri getLinkUri();

    /**
     * @see InputContentInfo#getDescription()
     */
    ClipDescription getDescription();

    /**
     * @return the {@link InputContentInfo} on which this wrapper is based.
     */
    Object unwrap();
}
