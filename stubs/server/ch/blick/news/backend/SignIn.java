/*
 * Stands in for the sign-in service (an Auth0 tenant) under the prefix "auth0", served over HTTPS as the Auth0 SDK
 * requires: the authorization-code login with PKCE that the SDK's web login runs, for the data set's first user
 * (site.json "users"), and the logout. It answers what the SDK calls: GET authorize (a redirect to the app's callback
 * with a code, as the login page does once the user has signed in), POST oauth/token (the code and its PKCE verifier
 * for the tokens: an RS256 ID token with the claims the SDK verifies), GET .well-known/jwks.json (the key the SDK
 * checks the ID token's signature with) and GET v2/logout (a redirect to returnTo). The key and the TLS certificate
 * for 127.0.0.1 are made at start; the server's trust store holds that certificate.
 */
package ch.blick.news.backend;

import com.google.gson.JsonObject;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static ch.blick.news.backend.BackendServer.Reply;
import static ch.blick.news.backend.BackendServer.array;
import static ch.blick.news.backend.BackendServer.object;
import static ch.blick.news.backend.BackendServer.objects;
import static ch.blick.news.backend.BackendServer.str;

final class SignIn {

    private static final String KEY_ID = "stand-in-1";
    private static final char[] PASSWORD = "stand-in".toCharArray();

    private final BackendServer backend;
    private final KeyPair signingKey = rsaKey();
    /** Codes the login handed out and not yet exchanged: what the token request must match. */
    private final Map<String, JsonObject> codes = new ConcurrentHashMap<>();
    /** ID tokens issued, with their user: what the user backend's login reads. */
    private final Map<String, JsonObject> idTokens = new ConcurrentHashMap<>();

    SignIn(BackendServer backend) {
        this.backend = backend;
    }

    /** The user an ID token of this service was issued to, or null. */
    JsonObject userOf(String idToken) {
        return idTokens.get(idToken);
    }

    Reply handle(BackendServer.Call call) {
        Map<String, String> query = call.query;
        switch (call.rest) {
            case "authorize": {
                String redirectUri = query.get("redirect_uri");
                if (redirectUri == null || !"code".equals(query.get("response_type")) || !"S256".equals(query.get("code_challenge_method"))) {
                    return Reply.error(400, "response_type=code, redirect_uri and an S256 code_challenge required");
                }
                String code = UUID.randomUUID().toString();
                codes.put(code, object("clientId", query.get("client_id"),
                    "redirectUri", redirectUri, "challenge", query.get("code_challenge"), "nonce", query.get("nonce"),
                    "scope", query.getOrDefault("scope", "openid")));
                String separator = redirectUri.contains("?") ? "&" : "?";
                return Reply.empty(302).with("Location", redirectUri + separator + "code=" + code + "&state=" + encode(query.getOrDefault("state", "")));
            }
            case "oauth/token": {
                JsonObject request = call.json();
                JsonObject grant = codes.remove(String.valueOf(str(request, "code")));
                if (!"authorization_code".equals(str(request, "grant_type")) || grant == null) return tokenError("Invalid authorization code");
                if (!Objects.equals(str(grant, "redirectUri"), str(request, "redirect_uri")) || !Objects.equals(str(grant, "clientId"), str(request, "client_id"))) {
                    return tokenError("redirect_uri or client_id differs from the authorization request");
                }
                if (!base64Url(sha256(String.valueOf(str(request, "code_verifier")))).equals(str(grant, "challenge"))) return tokenError("Failed to verify code verifier");
                JsonObject user = objects(backend.site().getAsJsonArray("users")).get(0);
                JsonObject metadata = user.getAsJsonObject("metadata");
                long now = Instant.now().getEpochSecond();
                String idToken = jwt(object("iss", "https://" + call.header("Host") + "/auth0/", "sub", str(metadata, "unhashed_sub"),
                    "aud", str(grant, "clientId"), "iat", now, "exp", now + 36000, "nonce", str(grant, "nonce"), "email", str(metadata, "email"),
                    "name", str(metadata, "first_name") + " " + str(metadata, "last_name")));
                idTokens.put(idToken, user);
                return Reply.ok(object("access_token", UUID.randomUUID().toString(), "id_token", idToken, "token_type", "Bearer",
                    "expires_in", 86400, "scope", str(grant, "scope"),
                    "refresh_token", str(grant, "scope").contains("offline_access") ? UUID.randomUUID().toString() : null));
            }
            case ".well-known/jwks.json": {
                RSAPublicKey key = (RSAPublicKey) signingKey.getPublic();
                return Reply.ok(object("keys", array(java.util.List.of(object("kty", "RSA", "use", "sig", "alg", "RS256", "kid", KEY_ID,
                    "n", base64Url(unsigned(key.getModulus())), "e", base64Url(unsigned(key.getPublicExponent())))))));
            }
            case "v2/logout": {
                String returnTo = query.get("returnTo");
                return returnTo == null ? Reply.error(400, "returnTo required") : Reply.empty(302).with("Location", returnTo);
            }
            default:
                return Reply.error(404, "Unknown sign-in path " + call.rest);
        }
    }

    private static Reply tokenError(String description) {
        return Reply.json(403, object("error", "invalid_grant", "error_description", description));
    }

    private String jwt(JsonObject claims) {
        String header = base64Url(object("alg", "RS256", "typ", "JWT", "kid", KEY_ID).toString().getBytes(StandardCharsets.UTF_8));
        String payload = base64Url(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(signingKey.getPrivate());
            signature.update((header + "." + payload).getBytes(StandardCharsets.US_ASCII));
            return header + "." + payload + "." + base64Url(signature.sign());
        } catch (GeneralSecurityException exception) {
            throw new IllegalStateException(exception);
        }
    }

    // ---------------------------------------------------------------- TLS for 127.0.0.1

    /**
     * The server's TLS context, with a new self-signed certificate for 127.0.0.1, which is written to a trust store
     * that the JVM's default trust managers read from then on (javax.net.ssl.trustStore): as a device that trusts
     * its developer's local server.
     */
    static SSLContext tls() {
        try {
            KeyPair key = rsaKey();
            Certificate certificate = selfSigned(key);
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setKeyEntry("stand-in", key.getPrivate(), PASSWORD, new Certificate[] {certificate});
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);

            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("stand-in", certificate);
            Path file = Files.createTempFile("stand-in-trust", ".p12");
            file.toFile().deleteOnExit();
            try (var output = Files.newOutputStream(file)) {
                trusted.store(output, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", file.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            return context;
        } catch (Exception exception) {
            throw new IllegalStateException("TLS for the stand-in could not be set up", exception);
        }
    }

    /** An X.509 v3 certificate for 127.0.0.1 (subject alternative name IP 127.0.0.1), signed with its own key. */
    private static Certificate selfSigned(KeyPair key) throws Exception {
        byte[] algorithm = der(0x30, oid(1, 2, 840, 113549, 1, 1, 11), der(0x05));
        byte[] name = der(0x30, der(0x31, der(0x30, oid(2, 5, 4, 3), der(0x0c, "127.0.0.1".getBytes(StandardCharsets.UTF_8)))));
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        byte[] subjectAltName = der(0x30, oid(2, 5, 29, 17), der(0x04, der(0x30, der(0x87, new byte[] {127, 0, 0, 1}))));
        byte[] certificateInfo = der(0x30, der(0xa0, der(0x02, new byte[] {2})), der(0x02, BigInteger.valueOf(now.getEpochSecond()).toByteArray()),
            algorithm, name, der(0x30, time(now.minus(1, ChronoUnit.DAYS)), time(now.plus(3650, ChronoUnit.DAYS))), name,
            key.getPublic().getEncoded(), der(0xa3, der(0x30, subjectAltName)));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key.getPrivate());
        signature.update(certificateInfo);
        byte[] signed = signature.sign();
        byte[] bits = new byte[signed.length + 1];
        System.arraycopy(signed, 0, bits, 1, signed.length);
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der(0x30, certificateInfo, algorithm, der(0x03, bits))));
    }

    /** One DER element: tag, length, the parts as its content. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) content.writeBytes(part);
        ByteArrayOutputStream element = new ByteArrayOutputStream();
        element.write(tag);
        int length = content.size();
        if (length < 128) {
            element.write(length);
        } else {
            byte[] digits = BigInteger.valueOf(length).toByteArray();
            int skip = digits[0] == 0 ? 1 : 0;
            element.write(0x80 | (digits.length - skip));
            element.write(digits, skip, digits.length - skip);
        }
        element.writeBytes(content.toByteArray());
        return element.toByteArray();
    }

    private static byte[] oid(int... arcs) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        content.write(40 * arcs[0] + arcs[1]);
        for (int index = 2; index < arcs.length; index++) {
            int arc = arcs[index];
            for (int shift = 28; shift > 0; shift -= 7) if (arc >= 1 << shift) content.write(0x80 | (arc >>> shift) & 0x7f);
            content.write(arc & 0x7f);
        }
        return der(0x06, content.toByteArray());
    }

    private static byte[] time(Instant instant) {
        return der(0x17, DateTimeFormatter.ofPattern("yyMMddHHmmss'Z'").withZone(ZoneOffset.UTC).format(instant).getBytes(StandardCharsets.US_ASCII));
    }

    // ---------------------------------------------------------------- helpers

    private static KeyPair rsaKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException exception) {
            throw new IllegalStateException(exception);
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException exception) {
            throw new IllegalStateException(exception);
        }
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String encode(String text) {
        return java.net.URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
