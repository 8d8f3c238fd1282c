/*
 * Runs ZNApi requests against a local JDK HttpServer that stands in for the app server, then
 * checks both what arrived and how the answers come back. setUp starts the server on a free port
 * and records each request's URI, content type and body in the shared seen map. It then points the
 * app.server system property at the server. Each test builds an API, blocks on its first emission
 * and reads seen. The handler picks its answer by path suffix: /kick gets code -4, /fail gets HTTP
 * 500, and any other path gets a success with data. tearDown clears the property and stops the
 * server, so each test gets a fresh port.
 */
package com.pingan.common.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.Uri;

import com.pablankj.utilcode.util.Utils;
import com.pingan.common.core.env.PrivateEnvChecker;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.core.annotation.JsonApiParam;
import com.pingan.common.core.http.core.exception.StatusCodeException;
import com.pingan.common.core.http.core.exception.ZNApiException;
import com.pingan.common.core.http.util.ZNApiParseFactory;
import com.pingan.common.core.response.model.ResponseData;
import com.pingan.component.data.account.LoginBusiness;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import paokhttp3.MultipartBody;
import paokhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZNApiTest {

    /** The private half of the SDK config's RSA_PUBLIC_KEY, as the server holds it. */
    static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEHVcEVHWlXd55/2K0Duu1ypuVB+SktidZ6ShQ0Ijq9KaZJot4mMnhjvIK49sORtmD1momwrLpK22znpjvwtvv/dcKYGVBwdM9hRAry2ewUm4IDgULuV3NWlxvvMMRdfREj7oWe592GAtrcfTDoDs3tyIZ5VaISd+NLTqvPA+1V1gBNaixdIhBVVKQSrFD7XRJ74LYe4npsJVWVmdOejGihfIg+2XU5s1jagu6Gq/8uN6cDey+B9S4liBIAkEIWpub+/J9RDRN8hAjKDuVLJdUY45rd78oKPVOV4wjne3I/demh9zUkzAA54fUzmR1KcHmZR5HTHF1tT74OOG0HOkC123ZLd6dmnpj+qodWkDEDVZyllgEm+8fa2ACyzi9M0z222QjuPvBpxiH1+9vZ1vYP4kUUQFgq3AjHFtb+97Ig3frwa9LEl2NU12YR9w35LliOATSFhAfTioBTiIrU7g0LOAMrbHx3N4EgOObvjMo1Vrf3S9uu21+MschvlNeqm9c4L8tBVCfWh0yOFvuNKX+A5LgtXeVkA+Rq7b5HfL5z174BjsdQdImoXxfEt4OjOUviXXwBw5xAB5inIZj00goQhRrWkVcTsmOAjZ6rYywL1FrSfqNtPlCL4WyWDyyG6Fej7BqZAZyHRIHCqd73X42VQUtP/7/ODJP/CizVNs5LGJcfNxME8Y0YyqtBi6ERKTmc06GZ9mdiQwEEWd5l8pHQwjbo5DStbqaBah0Tck0mkxPFfYmnb2oub2oEsWDqmV03bn5wLcFg5AklQfrJkPiv6YJyb7VuQxmi";

    /**
     * Target of the success answer's data object; the JSON "name" value lands in name.
     */
    public static class Entity {
        String name;
    }

    /**
     * Each field covers one parameter case the form test checks: required with and without a
     * value, empty, null, MD5, RSA, and unannotated.
     */
    public static class CheckApi extends ZNApi<ResponseData<Entity>> {
        @ApiParam(required = true) String trainId = "T1";
        /**
         * Required but null: the form test expects the literal string "null" to be sent rather
         * than the key being dropped.
         */
        @ApiParam(required = true) String course;
        /**
         * Optional params that are empty or null are left out of the form (see the assertFalse in
         * the form test).
         */
        @ApiParam String empty = "";
        @ApiParam String missing;
        @ApiParam(md5Signed = true) String password = "123456";
        @ApiParam(rsaEncrypt = true) String idCard = "110101199001011234";
        String plain = "not sent";
        /**
         * Mutable so the error test can aim the same API at /kick or /fail.
         */
        String path = "/reg/check";

        @Override
        protected String getUrl() {
            // Host and scheme are replaced by app.server, but the path and the ?x=1 query survive
            // into the recorded URI as /base/reg/check?x=1.
            return "https://prod-api.example" + path + "?x=1";
        }
    }

    /**
     * Inherits every CheckApi param, yet the body must equal the JsonApiParam value alone with a
     * JSON content type, so this field replaces the form body.
     */
    public static class JsonApi extends CheckApi {
        @JsonApiParam String json = "{\"a\":1}";
    }

    /**
     * file must be set before build(), because getBody dereferences it.
     */
    public static class UploadApi extends ZNApi<ResponseData<Entity>> {
        @ApiParam String trainId = "T1";
        File file;

        @Override
        protected String getUrl() {
            return "https://prod-api.example/face/upload";
        }

        @Override
        protected RequestBody getBody() {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // One part per API parameter; the test also finds umid among the parts, so the map
            // includes the logged-in user id the SDK adds.
            for (Map.Entry<String, RequestBody> part : ZNApiParseFactory.getRequestBodyMap(this).entrySet()) {
                body.addFormDataPart(part.getKey(), null, part.getValue());
            }
            // The file part goes last, after all parameter parts, named "image" with its file name
            // as filename.
            return body.addPart(ZNApiParseFactory.prepareFilePart("image", file.getPath(), "image/jpeg")).build();
        }
    }

    private HttpServer server;
    /**
     * Keys are uri, type and body, written by the server thread; each request overwrites them, so
     * only the latest request is kept.
     */
    private final Map<String, String> seen = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // Utils, PrivateEnvChecker and the login item must be set up before any build(); the umId
        // u100 is what the form later carries as umid.
        Utils.init(RuntimeEnvironment.getApplication());
        PrivateEnvChecker.init(RuntimeEnvironment.getApplication());
        LoginBusiness.getInstance().getLoginItem().setUmId("u100");
        // Port 0 lets the OS choose a free port, which is read back when app.server is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns 0 or -1, collecting the whole request body.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            seen.put("uri", exchange.getRequestURI().toString());
            seen.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            seen.put("body", body.toString("UTF-8"));
            String path = exchange.getRequestURI().getPath();
            String answer = path.endsWith("/kick") ? "{\"code\":-4,\"message\":\"账号在别处登录\"}"
                    : "{\"code\":0,\"message\":\"ok\",\"data\":{\"name\":\"张三\"}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not answer.length(), because each Chinese
            // character takes several bytes.
            exchange.sendResponseHeaders(path.endsWith("/fail") ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The trailing /base/ joins with the API path, which is why the expected URI begins with
        // /base/.
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/base/");
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        server.stop(0);
    }

    /**
     * Splits the last recorded body on & and then on the first = only, so values with = padding
     * (the Base64 idCard) stay whole; every pair must contain =.
     */
    private Map<String, String> form() throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : seen.get("body").split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    @Test
    public void formRequestGoesToAppServerAndAnswerIsParsed() throws Exception {
        // blockingFirst waits for the parsed answer; when it returns, the handler has already
        // filled seen.
        ResponseData<Entity> answer = new CheckApi().build().blockingFirst();
        assertTrue(answer.isSuccess());
        assertEquals("张三", answer.getData().name);
        assertEquals("/base/reg/check?x=1", seen.get("uri"));
        Map<String, String> form = form();
        assertEquals("T1", form.get("trainId"));
        assertEquals("null", form.get("course"));
        assertFalse(form.containsKey("empty") || form.containsKey("missing") || form.containsKey("plain"));
        // A fixed hex digest: the field is sent MD5-hashed, not as written.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", form.get("password"));
        assertEquals("u100", form.get("umid"));
        // ver and umid are added by the SDK, not by any field of CheckApi.
        assertEquals(PrivateEnvChecker.getSdkVersion(), form.get("ver"));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        // Decrypting idCard with the private key must give back the field's plain value, which
        // proves it went out RSA-encrypted and Base64-encoded.
        assertEquals("110101199001011234", new String(cipher.doFinal(Base64.getDecoder().decode(form.get("idCard"))), "UTF-8"));
    }

    @Test
    public void jsonAndMultipartBodies() throws Exception {
        new JsonApi().build().blockingFirst();
        assertTrue(seen.get("type").startsWith("application/json"));
        assertEquals("{\"a\":1}", seen.get("body"));

        // Same server, so seen now holds the multipart request instead of the JSON one.
        UploadApi upload = new UploadApi();
        upload.file = File.createTempFile("face", ".jpg");
        Files.write(upload.file.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        upload.build().blockingFirst();
        assertTrue(seen.get("type").startsWith("multipart/form-data"));
        String body = seen.get("body");
        assertTrue(body.contains("name=\"trainId\"") && body.contains("name=\"umid\""));
        assertTrue(body.contains("filename=\"" + upload.file.getName() + "\"") && body.contains("JPEGDATA"));

        // a Uri the content resolver has no type for sends the file untyped
        MultipartBody.Part part = ZNApiParseFactory.prepareFilePart("image", upload.file.getPath(),
                Uri.parse("content://com.example.files/face/7"));
        assertEquals(null, part.body().contentType());
        // 8 is the byte count of "JPEGDATA" written above, so the part carries the whole file.
        assertEquals(8, part.body().contentLength());
    }

    @Test
    public void globalCodesAndHttpErrorsEndTheCall() {
        // A 200 answer whose code is -4 ends the call with a ZNApiException carrying the server's
        // code and message.
        CheckApi kick = new CheckApi();
        kick.path = "/kick";
        try {
            kick.build().blockingFirst();
            // Reached only if the call emitted instead of failing.
            fail();
        } catch (ZNApiException e) {
            assertEquals(-4, e.getCode());
            assertEquals("账号在别处登录", e.getMessage());
        }
        CheckApi broken = new CheckApi();
        broken.path = "/fail";
        try {
            broken.build().blockingFirst();
            fail();
        } catch (RuntimeException e) {
            // HTTP 500 surfaces as a RuntimeException whose cause is the StatusCodeException
            // holding the status code.
            assertEquals(500, ((StatusCodeException) e.getCause()).getStatusCode());
        }
    }
}
