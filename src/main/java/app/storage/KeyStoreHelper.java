package app.storage;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The EC key pair for biometric login, one per school host, kept in the Android Keystore under the
 * host's name. Where the device has no Android Keystore provider, the pairs are made with the
 * platform's own EC provider and kept for the life of the process.
 */
public final class KeyStoreHelper {
    private static final String PROVIDER = "AndroidKeyStore";
    /** The pairs of a device without the Android Keystore, by host. */
    private static final Map<String, KeyPair> softwarePairs = new ConcurrentHashMap<>();

    /** The host's key pair, or null when it has none. */
    public KeyPair getKeyPair(String host) {
        if (!hasKeystore()) {
            return softwarePairs.get(host);
        }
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

    /**
     * Makes sure the host has a key pair, and returns the one it had before: null when the pair
     * was made just now, and so is not enrolled with the server yet.
     */
    public KeyPair createKeyPair(String host) {
        KeyPair existing = getKeyPair(host);
        if (existing == null) {
            generate(host);
        }
        return existing;
    }

    /** Replaces the host's key pair with a new one. */
    public KeyPair regenerateKey(String host) {
        deleteKey(host);
        return generate(host);
    }

    public void deleteKey(String host) {
        if (!hasKeystore()) {
            softwarePairs.remove(host);
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER);
            keyStore.load(null);
            keyStore.deleteEntry(host);
        } catch (Exception e) {
            // no entry, so no key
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

    private static boolean hasKeystore() {
        return Security.getProvider(PROVIDER) != null;
    }

    private KeyPair generate(String host) {
        try {
            if (!hasKeystore()) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC);
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                KeyPair pair = generator.generateKeyPair();
                softwarePairs.put(host, pair);
                return pair;
            }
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
