/*
 * Encrypts and decrypts short strings with an RSA key pair kept in the Android keystore under one
 * fixed alias, and passes the ciphertext around as Base64 text. setPassword and getPassword both
 * call ensureKeyPairExists first, so the pair is created on first use and reused after that.
 * Encryption uses the certificate's public key and decryption uses the private key, both with
 * RSA/ECB/PKCS1Padding. Every caught failure is logged and shows up as a null result rather than
 * an exception.
 */
package com.bosch.de.tt.heathub.util;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class KeyStoreUtils {

  private static final String TAG = "KeyStoreUtils";

  /**
   * All three methods use this alias. Under a different alias a new key pair would be generated,
   * and strings encrypted with the old pair could no longer be decrypted.
   */
  private static final String KEY_ALIAS_FOR_ENCRYPTION = "Evlazo-KeyAliasForEncryption";

  /**
   * Reverses setPassword: it decodes the Base64 text and then decrypts it with the private key. It
   * returns null for null input or when any of the caught exceptions occurs.
   */
  public static String getPassword(String encrypted, Context applicationContext) {
    if (encrypted == null) {
      return null;
    }

    ensureKeyPairExists(applicationContext);

    String decrypted = null;

    byte[] bytes = Base64.decode(encrypted, Base64.DEFAULT);
    try {
      KeyStore java = KeyStore.getInstance("AndroidKeyStore");
      // The Android keystore must be loaded with a null parameter before entries can be read; no
      // store password is involved.
      java.load(null);
      KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) java
          .getEntry(KEY_ALIAS_FOR_ENCRYPTION, null);

      Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
      output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

      // The plaintext length is not known up front, so the stream is read one byte at a time into
      // a list and then copied into an array.
      CipherInputStream cipherInputStream = new CipherInputStream(
          new ByteArrayInputStream(bytes), output);
      ArrayList<Byte> values = new ArrayList<>();
      int nextByte;
      while ((nextByte = cipherInputStream.read()) != -1) {
        values.add((byte) nextByte);
      }

      byte[] bytes1 = new byte[values.size()];
      for (int i = 0; i < bytes1.length; i++) {
        bytes1[i] = values.get(i);
      }
      // Uses the platform default charset, the same one str.getBytes() uses in setPassword, so the
      // text round-trips.
      decrypted = new String(bytes1);
    } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException
        | UnrecoverableEntryException | NoSuchPaddingException | NoSuchProviderException
        | InvalidKeyException e) {
      Log.e(TAG, "Error in decrypt process!", e);
    }

    return decrypted;
  }

  /**
   * Encrypts the string with the public key and returns the ciphertext as Base64. It returns null
   * for null input or when encryption fails.
   */
  public static String setPassword(String str, Context applicationContext) {
    if (str == null) {
      return null;
    }

    ensureKeyPairExists(applicationContext);

    byte[] bytes = str.getBytes();

    String encrypted = null;


    try {
      KeyStore e = KeyStore.getInstance("AndroidKeyStore");
      e.load(null);
      KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) e
          .getEntry(KEY_ALIAS_FOR_ENCRYPTION, null);
      Cipher input = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
      // Encrypts with the public key from the entry's certificate, so only the matching private
      // key in getPassword can reverse it.
      input.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, input);
      cipherOutputStream.write(bytes);
      // Closing the stream finalizes the cipher and writes its last output. The stream must be
      // closed before toByteArray, or the result would be incomplete.
      cipherOutputStream.close();
      byte[] vals = outputStream.toByteArray();
      // Base64.DEFAULT may insert line breaks; getPassword decodes with the same flag.
      encrypted = Base64.encodeToString(vals, Base64.DEFAULT);
    } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException
             | UnrecoverableEntryException | NoSuchPaddingException | NoSuchProviderException
             | InvalidKeyException e) {
      Log.e(TAG, "Error in encryption process!", e);
    }

    return encrypted;
  }

  /**
   * Generates the key pair only when the alias is absent, so calling it before every encrypt or
   * decrypt costs only a lookup once the pair exists.
   */
  public static void ensureKeyPairExists(Context applicationContext) {
    try {
      KeyStore e = KeyStore.getInstance("AndroidKeyStore");
      e.load(null);
      boolean start = e.containsAlias(KEY_ALIAS_FOR_ENCRYPTION);
      if (!start) {
        Calendar start1 = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Field 1 is Calendar.YEAR, so the certificate is valid from now until 100 years from now.
        end.add(1, 100);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(applicationContext)
            .setAlias(KEY_ALIAS_FOR_ENCRYPTION).setSubject(
                new X500Principal("CN=Evlazo-KeyAliasForEncryption"))
            .setSerialNumber(BigInteger.TEN).setStartDate(start1.getTime())
            .setEndDate(end.getTime()).build();
        // With the AndroidKeyStore provider the generated pair is stored under the alias, which is
        // why the return value of generateKeyPair is not kept.
        KeyPairGenerator kpg = KeyPairGenerator
            .getInstance("RSA", "AndroidKeyStore");
        kpg.initialize(spec);
        kpg.generateKeyPair();
      }
    } catch (NoSuchAlgorithmException | NoSuchProviderException
                 | InvalidAlgorithmParameterException | KeyStoreException | CertificateException
                 | IOException e) {
      Log.e(TAG, "Error in key pair generation!", e);
    }

  }
}
