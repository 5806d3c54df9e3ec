/*
 * Runs requests through ParamsInterceptor inside a real OkHttpClient. A second interceptor records
 * the request it receives and answers 200 without going to the network. Form and JSON POST bodies
 * must come out with the public fields uuid, packgaename, time and os merged in. They must also
 * carry a sign field, which assertSigned recomputes with Encrypt.getSign from the sent map. The
 * JSON cases cover an object, an array, a quoted string, a nested object, an empty body and a body
 * that is not JSON.
 */
package com.melsato.calendar.net.suppot;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melsato.calendar.AppTest;
import com.melsato.calendar.base.AppHelp;
import com.mfq.txt.encrypt.Encrypt;

import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** POST bodies get the public fields and a sign over them; other requests pass as they are. */
public class ParamsInterceptorTest extends AppTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Has a query, so the tests can check that the URL is left as it is.
     */
    private static final String URL = "https://api.host.example/api/list?page=2";
    private Request sent;
    /**
     * Seconds since the epoch, taken before each send, as the lower bound for the time field.
     */
    private long before;

    /** Sends through the interceptor; the next link of the chain keeps the request it is given. */
    private Request send(Request request) throws IOException {
        before = System.currentTimeMillis() / 1000;
        // Application interceptors run in the order added, so the recorder sees the request after
        // ParamsInterceptor has changed it.
        new OkHttpClient.Builder().addInterceptor(new ParamsInterceptor()).addInterceptor(chain -> {
            sent = chain.request();
            return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "{}")).build();
        }).build().newCall(request).execute().close();
        return sent;
    }

    private Map<String, String> sendJson(String body) throws IOException {
        Request r = send(new Request.Builder().url(URL).post(RequestBody.create(JSON, body)).build());
        assertEquals(JSON, r.body().contentType());
        // All values are read as strings, so a number such as 5 arrives as "5".
        return new Gson().fromJson(text(r.body()), new TypeToken<HashMap<String, String>>() {}.getType());
    }

    private static String text(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    /** The public fields, and a sign over all other fields but the excluded ones. */
    private void assertSigned(Map<String, String> fields, String... unsigned) {
        assertEquals(AppHelp.getInstance().getUUID(), fields.get("uuid"));
        assertEquals("com.tq.baiozhun", fields.get("packgaename"));
        long time = Long.parseLong(fields.get("time"));
        // time must lie between the send and now, both in whole seconds.
        assertTrue(time >= before && time <= System.currentTimeMillis() / 1000);
        Map<String, String> signed = new HashMap<>(fields);
        signed.remove("sign");
        // Fields the interceptor leaves out of the sign are removed before the sign is recomputed.
        for (String key : unsigned) signed.remove(key);
        assertEquals(Encrypt.getSign(AppHelp.getInstance().getAppContext(), signed), fields.get("sign"));
    }

    @Test
    public void formPostIsMergedAndSigned() throws IOException {
        Request r = send(new Request.Builder().url(URL)
                .post(new FormBody.Builder().add("city", "北京").add("os", "2").build()).build());
        FormBody body = (FormBody) r.body();
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < body.size(); i++) fields.put(body.name(i), body.value(i));
        // city and os, plus uuid, packgaename, time and sign; os is both public and the request's
        // own, so it appears once.
        assertEquals(6, fields.size());
        assertEquals("北京", fields.get("city"));
        assertEquals("2", fields.get("os")); // the request's own field wins over the public one
        assertSigned(fields);
        assertEquals(URL, r.url().toString());
    }

    @Test
    public void jsonPostBodies() throws IOException {
        Map<String, String> object = sendJson("{\"id\":5}");
        assertEquals("5", object.get("id"));
        // A body without os gets the public value 1.
        assertEquals("1", object.get("os"));
        assertSigned(object);

        // a top-level array goes into "data", outside the sign
        Map<String, String> array = sendJson("[1,2]");
        assertEquals("[1,2]", array.get("data"));
        assertSigned(array, "data");

        // a quoted JSON string is unwrapped first
        Map<String, String> quoted = sendJson("\"{\\\"a\\\":\\\"b\\\"}\"");
        assertEquals("b", quoted.get("a"));
        assertSigned(quoted);

        // a nested object is signed as its JSON text
        Request nested = send(new Request.Builder().url(URL).post(RequestBody.create(JSON, "{\"id\":5,\"user\":{\"name\":\"x\"}}")).build());
        // Read as a tree because user is an object, which a string map cannot hold; it is then put
        // back as its JSON text, the form the sign covers.
        JsonObject sentNested = JsonParser.parseString(text(nested.body())).getAsJsonObject();
        String user = sentNested.remove("user").toString();
        assertEquals("{\"name\":\"x\"}", user);
        Map<String, String> withUser = new Gson().fromJson(sentNested, new TypeToken<HashMap<String, String>>() {}.getType());
        withUser.put("user", user);
        assertSigned(withUser);

        Map<String, String> empty = sendJson("");
        // An empty body gives only the four public fields and sign.
        assertEquals(5, empty.size());
        assertSigned(empty);

        Request plain = send(new Request.Builder().url(URL).post(RequestBody.create(JSON, "name=x")).build());
        // A body that is not JSON, though labelled as JSON, is sent unchanged.
        assertEquals("name=x", text(plain.body()));
    }

    @Test
    public void getAndMultipartPassUnchanged() throws IOException {
        Request get = send(new Request.Builder().url(URL).build());
        assertEquals("GET", get.method());
        assertEquals(URL, get.url().toString());
        // A GET has no body to merge into, and its URL with the query is kept.
        assertNull(get.body());

        MultipartBody multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.txt", RequestBody.create(null, "abc")).build();
        // The very same body object is sent, so multipart parts are never rebuilt.
        assertSame(multipart, send(new Request.Builder().url(URL).post(multipart).build()).body());
    }
}
