// Part of the stand-in for the app's backend, for tests and local runs: the TLS side, with the
// certificate it ships for every host name the app's code calls.
//
// The key and certificate in stubs/server/tls were made in that folder with (validity 20 years; the SAN
// list is ip:127.0.0.1 and every name of stubs/server/hosts, the maps host and the maker's own domain
// among them):
//   SAN="ip:127.0.0.1,$(awk '!/^#/ && NF {printf "%sdns:%s", (n++ ? "," : ""), $2}' ../hosts)"
//   keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 7300 -dname "CN=stand-in server" \
//     -ext "SAN=$SAN" -storetype PKCS12 -keystore server.p12 -storepass stubserver -keypass stubserver
//   keytool -exportcert -rfc -alias server -keystore server.p12 -storepass stubserver -file server.crt
//   keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE \
//     -importcert -noprompt -alias server -file server.crt -storetype PKCS12 -keystore trust.p12 -storepass stubserver
// trust.p12 holds only the certificate, unencrypted, so -Djavax.net.ssl.trustStore=stubs/server/tls/trust.p12
// needs no password.
package stubserver;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Tls {
    static final String PASSWORD = "stubserver";

    private Tls() {
    }

    static SSLContext context(Path p12) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(p12)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // Made once right away: a server created before Robolectric installs Conscrypt keeps the
        // JDK's TLS working only so.
        ctx.createSSLEngine();
        return ctx;
    }
}
