package app.storage;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;

/**
 * The EC key pair for biometric login, one per school host, kept in the Android Keystore under the
 * host's name. Where the device has no Android Keystore, there is no key pair (null).
 */
public final class KeyStoreHelper {
    private static final String PROVIDER = "AndroidKeyStore";

    /** The host's key pair, or null when it has none. */
    public KeyPair getKeyPair(String host) {
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER);
            keyStore.load(null);
            Certificate certificate = keyStore.getCertificate(host);
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(host, null);
            if (certificate == null || privateKey == null) {
                return null;
            }
            return new KeyPair(certificate.getPublicKey(), privateKey);
        } catch (Exception e) {
            return null;
        }
    }

    /** The host's key pair, made first when it has none; null without an Android Keystore. */
    public KeyPair createKeyPair(String host) {
        KeyPair existing = getKeyPair(host);
        return existing != null ? existing : generate(host);
    }

    /** Replaces the host's key pair with a new one. */
    public KeyPair regenerateKey(String host) {
        deleteKey(host);
        return generate(host);
    }

    public void deleteKey(String host) {
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER);
            keyStore.load(null);
            keyStore.deleteEntry(host);
        } catch (Exception e) {
            // no keystore, so no key
        }
    }

    public void removeKey(String host) {
        deleteKey(host);
    }

    /** The public key as the server takes it: Base64 of its X.509 encoding. */
    public String encodePublicKey(PublicKey publicKey) {
        return Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
    }

    public String encode(PublicKey publicKey) {
        return encodePublicKey(publicKey);
    }

    private KeyPair generate(String host) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, PROVIDER);
            generator.initialize(new KeyGenParameterSpec.Builder(host, KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA512)
                    .build());
            return generator.generateKeyPair();
        } catch (Exception e) {
            return null;
        }
    }
}
