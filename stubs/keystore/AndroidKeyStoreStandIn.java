/*
 * Stand-in for the Android KeyStore (the "AndroidKeyStore" JCA provider that the platform installs in every
 * app process and Robolectric lacks): a KeyStore of that type and an RSA KeyPairGenerator that generate real
 * keys in memory and keep them under the alias of the KeyGenParameterSpec / KeyPairGeneratorSpec. Encryption
 * itself stays with the JDK's ciphers. The host (a test run) installs it, as the platform would at start.
 */
package stubs.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AndroidKeyStoreStandIn {

    public static final String NAME = "AndroidKeyStore";

    private static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

    private AndroidKeyStoreStandIn() {
    }

    /** Registers the provider (replacing an earlier one) with an empty key store, as on a fresh install. */
    public static void install() {
        Security.removeProvider(NAME);
        ENTRIES.clear();
        Provider provider = new Provider(NAME, "1.0", "Android KeyStore stand-in") {
            private static final long serialVersionUID = 1L;
        };
        provider.put("KeyStore." + NAME, Store.class.getName());
        provider.put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
        Security.addProvider(provider);
    }

    /** Holds only the public key: what the Android KeyStore's self-signed certificate is used for. */
    static final class KeyCertificate extends Certificate {
        private static final long serialVersionUID = 1L;
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            return key.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "KeyCertificate[" + key.getAlgorithm() + "]";
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int keySize = 2048;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            this.keySize = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            // KeyGenParameterSpec and KeyPairGeneratorSpec both name the alias and the key size.
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                if (size > 0) keySize = size;
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException("Unsupported spec: " + params, e);
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(keySize);
                KeyPair pair = rsa.generateKeyPair();
                if (alias != null) {
                    ENTRIES.put(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(),
                            new Certificate[]{new KeyCertificate(pair.getPublic())}));
                }
                return pair;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.PrivateKeyEntry e = ENTRIES.get(alias);
            return e == null ? null : e.getPrivateKey();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.PrivateKeyEntry e = ENTRIES.get(alias);
            return e == null ? null : e.getCertificateChain();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyStore.PrivateKeyEntry e = ENTRIES.get(alias);
            return e == null ? null : e.getCertificate();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return ENTRIES.containsKey(alias) ? new Date() : null;
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            return ENTRIES.get(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            ENTRIES.put(alias, new KeyStore.PrivateKeyEntry((PrivateKey) key, chain));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("encoded keys");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("certificate entries");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new java.util.ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, KeyStore.PrivateKeyEntry> e : ENTRIES.entrySet()) {
                    if (e.getValue().getCertificate().equals(cert)) return e.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
