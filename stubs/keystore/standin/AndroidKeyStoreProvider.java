// Stand-in for the device's AndroidKeyStore, which Robolectric lacks: keys in memory by alias, and
// an AES generator that keeps each key under its KeyGenParameterSpec's alias.
package keystore.standin;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
    static final Map<String, Key> keys = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "in memory");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static final class Store extends KeyStoreSpi {
        public void engineLoad(InputStream stream, char[] password) {}
        public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
        public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
        public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
        /**
         * Both setKeyEntry forms drop the key, where AndroidKeyStore would import it.
         */
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {}
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {}
        public void engineSetCertificateEntry(String alias, Certificate cert) {}
        /**
         * Deleting does nothing here, so the alias keeps its key; AndroidKeyStore removes it.
         */
        public void engineDeleteEntry(String alias) {}
        /**
         * Aliases and size ignore stored keys, unlike AndroidKeyStore.
         */
        public Enumeration<String> engineAliases() { return null; }
        public int engineSize() { return 0; }
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Certificate engineGetCertificate(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        public void engineStore(OutputStream stream, char[] password) {}
    }

    public static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            spec = (KeyGenParameterSpec) params;
        }

        protected void engineInit(SecureRandom random) {}
        protected void engineInit(int keySize, SecureRandom random) {}

        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[spec.getKeySize() / 8];
            new SecureRandom().nextBytes(bytes);
            // This key's raw bytes are readable, while an AndroidKeyStore key exposes none.
            SecretKey key = new SecretKeySpec(bytes, "AES");
            keys.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }
}
