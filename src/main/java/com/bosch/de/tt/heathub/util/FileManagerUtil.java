/*
 * Reads a JSON file from the app assets and parses it as an array or an object; the two methods
 * differ only in the final parse. Read and parse failures are logged, and a failed parse returns
 * null.
 */
package com.bosch.de.tt.heathub.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileManagerUtil {

  public static JSONArray jsonArrayFromFile(Context context, String path) {
    InputStream is = null;
    InputStreamReader isr = null;
    BufferedReader br = null;
    String line;
    StringBuilder stringBuilder = new StringBuilder();

    try {
      is = context.getResources().getAssets().open(path, Context.MODE_WORLD_READABLE);
      isr = new InputStreamReader(is);
      br = new BufferedReader(isr);
      // Lines are joined without separators, so line breaks are dropped, which JSON parsing does
      // not need.
      while ((line = br.readLine()) != null) {
        stringBuilder.append(line);
      }
    } catch (Exception e) {
      // A read failure is only logged. Parsing then runs on whatever was read, often empty text,
      // which fails and returns null.
      Log.e(FileManagerUtil.class.getSimpleName(), "Error in file reading!", e);
    } finally {
      try {
        if (isr != null)
          isr.close();
        if (is != null)
          is.close();
        if (br != null)
          br.close();
      } catch (Exception e) {
        Log.e(FileManagerUtil.class.getSimpleName(), "Error in stream closeing", e);
      }
    }

    try {
      // Empty or truncated text throws JSONException here, so a missing file also ends as null.
      return new JSONArray(stringBuilder.toString());
    } catch (JSONException e) {
      Log.e(FileManagerUtil.class.getSimpleName(), "Error in json conversion", e);
      return null;
    }
  }

  public static JSONObject jsonObjectFromFile(Context context, String path) {
    InputStream is = null;
    InputStreamReader isr = null;
    BufferedReader br = null;
    String line;
    StringBuilder stringBuilder = new StringBuilder();

    try {
      is = context.getResources().getAssets().open(path, Context.MODE_WORLD_READABLE);
      isr = new InputStreamReader(is);
      br = new BufferedReader(isr);
      while ((line = br.readLine()) != null) {
        stringBuilder.append(line);
      }
    } catch (Exception e) {
      Log.e(FileManagerUtil.class.getSimpleName(), "Error in file reading!", e);
    } finally {
      try {
        if (isr != null)
          isr.close();
        if (is != null)
          is.close();
        if (br != null)
          br.close();
      } catch (Exception e) {
        Log.e(FileManagerUtil.class.getSimpleName(), "Error in stream closeing", e);
      }
    }

    try {
      // Text holding an array instead of an object fails here and returns null; jsonArrayFromFile
      // handles that case.
      return new JSONObject(stringBuilder.toString());
    } catch (JSONException e) {
      Log.e(FileManagerUtil.class.getSimpleName(), "Error in json conversion", e);
      return null;
    }
  }
}
