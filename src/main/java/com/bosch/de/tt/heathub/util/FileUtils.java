/*
 * Reads a whole asset file into a UTF-8 string. If the file cannot be opened or read, it logs the
 * error and returns null.
 */
package com.bosch.de.tt.heathub.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * A File Utils class to load JSON from the assets
 */
public class FileUtils {

  public static String loadJsonFromAssets(Context context, String fileName) {
    try {
      InputStream inputStream = context.getAssets().open(fileName);
      // The buffer size comes from available(), and a single read fills it before the bytes are
      // decoded as UTF-8.
      int size = inputStream.available();
      byte[] buffer = new byte[size];
      inputStream.read(buffer);
      inputStream.close();
      return new String(buffer, "UTF-8");
    } catch (IOException ex) {
      Log.e(FileUtils.class.getSimpleName(), ex.getMessage(), ex);
      return null;
    }
  }
}
