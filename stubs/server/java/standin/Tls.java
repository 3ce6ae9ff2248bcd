// Stand-in for the app's servers: TLS for the https hosts the app calls. One certificate authority per JVM
// (written once to a trust store under target/), and a certificate per host, signed by it, made on first CONNECT.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Keeps one authority per JVM, returned by get(). Its constructor first reuses the trust store
 * named by the standin.truststore property, taking the key and certificate back from it. Otherwise
 * it makes a new key, self-signs the authority and stores it beside the JDK's cacerts roots.
 * trustIt() points the JVM's default trust at that file. contextFor() keeps one server SSLContext
 * per lower-cased host, presenting a fresh host certificate chained to the authority. sign()
 * assembles each certificate as DER by hand through name(), seq() and der().
 */
final class Tls {

    private static final char[] PASS = "standin".toCharArray();
    private static final byte[] ECDSA_SHA256 = {0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d, 0x04, 0x03, 0x02};
    private static final byte[] CN = {0x55, 0x04, 0x03};
    private static final byte[] BASIC_CONSTRAINTS = {0x55, 0x1d, 0x13};
    private static final byte[] SUBJECT_ALT_NAME = {0x55, 0x1d, 0x11};

    private static Tls instance;

    final File trustStore;
    private final PrivateKey caKey;
    private final X509Certificate caCert;
    private final Map<String, SSLContext> contexts = new ConcurrentHashMap<>();

    /** The authority of this JVM; made once so a trust store read early stays valid for later servers. */
    static synchronized Tls get() throws Exception {
        if (instance == null) {
            instance = new Tls();
        }
        return instance;
    }

    private Tls() throws Exception {
        // Robolectric loads this class once per sandbox, while the JVM's TLS classes are shared and keep the
        // trust they read first: every copy takes the authority that the first one stored.
        String stored = System.getProperty("standin.truststore");
        if (stored != null && new File(stored).isFile()) {
            trustStore = new File(stored);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(trustStore)) {
                ks.load(in, PASS);
            }
            caKey = (PrivateKey) ks.getKey("standin-ca-key", PASS);
            caCert = (X509Certificate) ks.getCertificate("standin-ca");
            return;
        }
        KeyPair keys = newKeys();
        caKey = keys.getPrivate();
        caCert = sign("Stand-in CA", null, keys.getPublic().getEncoded());
        // The JDK's own roots stay trusted; the stand-in authority is added to them.
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            KeyStore roots = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(cacerts)) {
                roots.load(in, null);
            }
            for (String alias : java.util.Collections.list(roots.aliases())) {
                if (roots.isCertificateEntry(alias)) {
                    ks.setCertificateEntry(alias, roots.getCertificate(alias));
                }
            }
        }
        ks.setCertificateEntry("standin-ca", caCert);
        ks.setKeyEntry("standin-ca-key", caKey, PASS, new Certificate[]{caCert});
        File dir = new File(System.getProperty("standin.dir", "target/standin"));
        dir.mkdirs();
        trustStore = File.createTempFile("truststore-", ".p12", dir).getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(trustStore)) {
            ks.store(out, PASS);
        }
        trustStore.deleteOnExit();
        System.setProperty("standin.truststore", trustStore.getPath());
    }

    /** Points the JVM's default trust (JSSE and Conscrypt both read these) at the stand-in's trust store. */
    void trustIt() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
    }

    /** Server side TLS for one host name. */
    SSLContext contextFor(String host) {
        return contexts.computeIfAbsent(host.toLowerCase(), h -> {
            try {
                KeyPair keys = newKeys();
                X509Certificate cert = sign(h, h, keys.getPublic().getEncoded());
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(null, null);
                ks.setKeyEntry("host", keys.getPrivate(), PASS, new Certificate[]{cert, caCert});
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, PASS);
                // The first provider's TLS: under Robolectric that is Conscrypt (its JSSE does not start there).
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(kmf.getKeyManagers(), null, null);
                return ctx;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static KeyPair newKeys() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
        gen.initialize(256);
        return gen.generateKeyPair();
    }

    /** An X.509 v3 certificate: the authority's own (host null) or a host's, signed by the authority. */
    private X509Certificate sign(String cn, String host, byte[] publicKey) throws Exception {
        byte[] algorithm = seq(der(0x06, ECDSA_SHA256));
        byte[] issuer = name("Stand-in CA");
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = seq(der(0x17, utc.format(new Date(now - 86400000L)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, utc.format(new Date(now + 3650L * 86400000L)).getBytes(StandardCharsets.US_ASCII)));
        byte[] extension = host == null
                ? seq(der(0x06, BASIC_CONSTRAINTS), der(0x01, new byte[]{(byte) 0xff}),
                        der(0x04, seq(der(0x01, new byte[]{(byte) 0xff}))))
                : seq(der(0x06, SUBJECT_ALT_NAME), der(0x04, seq(der(0x82, host.getBytes(StandardCharsets.US_ASCII)))));
        byte[] tbs = seq(der(0xa0, der(0x02, new byte[]{2})),
                der(0x02, new BigInteger(63, new java.security.SecureRandom()).toByteArray()),
                algorithm, issuer, validity, name(cn), publicKey, der(0xa3, seq(extension)));
        Signature s = Signature.getInstance("SHA256withECDSA");
        s.initSign(caKey);
        s.update(tbs);
        byte[] sig = s.sign();
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        byte[] cert = seq(tbs, algorithm, der(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(cert));
    }

    private static byte[] name(String cn) {
        return seq(der(0x31, seq(der(0x06, CN), der(0x0c, cn.getBytes(StandardCharsets.UTF_8)))));
    }

    private static byte[] seq(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return der(0x30, out.toByteArray());
    }

    private static byte[] der(int tag, byte... content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int n = content.length;
        if (n < 128) {
            out.write(n);
        } else if (n < 256) {
            out.write(0x81);
            out.write(n);
        } else {
            out.write(0x82);
            out.write(n >> 8);
            out.write(n);
        }
        out.write(content, 0, n);
        return out.toByteArray();
    }
}
