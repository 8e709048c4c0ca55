/*
 * Encrypts and decrypts strings with AESCrypt, using as password a text derived from an RSA key
 * pair in the Android keystore under a fixed alias. The constructor loads the keystore and calls
 * createNewKeys, which generates the pair only when the alias is missing, so all instances share
 * one key. getKey turns the key into text: on API 23 and later it is a signature of the alias, and
 * below that the public key's toString. encryptString encrypts the text given to the second
 * constructor, decryptString takes its input as an argument, and both return null on failure.
 */
package com.garlanor.posclient.utils;

import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.garlanor.posclient.SadadApplication;
import com.scottyab.aescrypt.AESCrypt;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

public class EncryptionUtils {
    private static final String TAG = "EncryptUtils";
    private static final String AndroidKeyStore = "AndroidKeyStore";
    private static final String KEY_ALGORITHM_RSA = "RSA";

    private String plainText;
    private KeyStore keyStore;


    /**
     * If loading throws, keyStore stays null, so createNewKeys fails inside its own catch and
     * logs. getKey then returns null, so encryptString and decryptString return null.
     */
    public EncryptionUtils() {
        try {
            keyStore = KeyStore.getInstance(AndroidKeyStore);
            keyStore.load(null);
        } catch (Exception e) {
        }
        createNewKeys();
    }

    public EncryptionUtils(String plainText) {
        this();
        this.plainText = plainText;
    }

    private void createNewKeys() {
        try {
            if (!keyStore.containsAlias(Constant.INSTANCE.getSADAD_ENCRYPTION_ALIAS())) {
                // From API 23 the key is made for signing and verifying with SHA-256 or SHA-512
                // digests and PKCS#1 padding, which matches the SHA256withRSA signature that
                // getKey computes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_RSA, AndroidKeyStore);
                    keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                            Constant.INSTANCE.getSADAD_ENCRYPTION_ALIAS(),
                            KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                            .build());
                    keyPairGenerator.generateKeyPair();
                } else {
                    // Older releases need a self-signed certificate for the pair, valid from now
                    // until 200 years ahead and given serial number one.
                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    end.add(Calendar.YEAR, 200);
                    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(
                            SadadApplication.Companion.getInstance().getApplicationContext())
                            .setAlias(Constant.INSTANCE.getSADAD_ENCRYPTION_ALIAS())
                            .setSubject(new X500Principal("CN=Sadad , O=Sadad Electronic Payment System C=Bahrain"))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build();
                    KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM_RSA, AndroidKeyStore);
                    kpGenerator.initialize(spec);
                    kpGenerator.generateKeyPair();
                }
            }

        } catch (Exception e) {
            LogUtils.Companion.d(TAG, "createNewKeys: Key generation failed.");
            e.printStackTrace();
        }
    }


    /**
     * Encrypts the plainText passed to the second constructor.
     */
    public String encryptString() {

        try {
            if (getKey() == null)
                return null;

            return AESCrypt.encrypt(getKey(), plainText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String decryptString(String encryptedText) {
        try {
            String key = getKey();
            // A null input or a missing key returns null before AESCrypt is called, and any
            // exception from AESCrypt also ends in null.
            if (encryptedText == null || key == null)
                return null;

            return AESCrypt.decrypt(getKey(), encryptedText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private String getKey() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyStore.Entry keyEntry = keyStore.getEntry(Constant.INSTANCE.getSADAD_ENCRYPTION_ALIAS(), null);

                // The cast expects the alias to hold a private key entry; a missing entry or
                // another entry type throws, and getKey returns null.
                PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) keyEntry)
                        .getPrivateKey();
                // The key's text is its signature of the alias: the same for every instance and run, and only the
                // keystore can make it (the key object's own text changes with each object)
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(privateKey);
                signature.update(Constant.INSTANCE.getSADAD_ENCRYPTION_ALIAS().getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            } else {
                // Below API 23 the password is the text form of the public key taken from the
                // alias's certificate.
                PublicKey publicKey = keyStore.
                        getCertificate(Constant.INSTANCE.getSADAD_ENCRYPTION_ALIAS()).getPublicKey();
                return publicKey.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

}
