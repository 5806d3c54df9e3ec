/*
 * Feeds ExceptionHandle.handleException one throwable of each kind. It checks the
 * ResponseThrowable that comes back: its code, its message and the original throwable as its
 * cause. Several of these types are also IOExceptions, so the table pins that each gets its own
 * code rather than the 1000 that a plain IOException gets.
 */
package com.melsato.calendar.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.melsato.calendar.AppTest;

import org.json.JSONException;
import org.junit.Test;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Each failure becomes the code and message of its ERROR entry. */
public class ExceptionHandleTest extends AppTest {
    @Test
    public void mapsEachFailureToItsCode() {
        Object[][] cases = {
                {new HttpException(Response.error(500, ResponseBody.create(null, ""))), 1003, "协议出错"},
                {new JsonParseException("x"), 1001, "解析错误"},
                {new JSONException("x"), 1001, "解析错误"},
                {new android.net.ParseException("x"), 1001, "解析错误"},
                {new MalformedJsonException("x"), 1001, "解析错误"},
                {new SSLHandshakeException("x"), 1004, "证书出错"},
                {new ConnectException("x"), 1002, "网络错误"},
                {new SocketTimeoutException("x"), 1006, "连接超时"},
                {new UnknownHostException("x"), 1007, "网络连接出错"},
                {new IOException("x"), 1000, "未知错误"},
        };
        for (Object[] c : cases) {
            ResponseThrowable r = ExceptionHandle.INSTANCE.handleException((Throwable) c[0]);
            // The class name is the assertion message, so a failure names the exception.
            assertEquals(c[0].getClass().getSimpleName(), c[1], r.getCode());
            assertEquals(c[2], r.getErrMsg());
            // The same object, not a copy, must be kept as the cause.
            assertSame(c[0], r.getCause());
        }
    }

    @Test
    public void aResponseThrowableTakesTheMessageOfItsCode() {
        // A ResponseThrowable keeps its code, but its message is replaced by the text of its
        // code's entry, here 1008.
        assertEquals("暂无数据", ExceptionHandle.INSTANCE.handleException(new ResponseThrowable(1008, "server text", null)).getErrMsg());
        ResponseThrowable unknown = ExceptionHandle.INSTANCE.handleException(new ResponseThrowable(2001, "server text", null));
        assertEquals(2001, unknown.getCode());
        // 2001 has no entry, so the code is kept but the server text is not.
        assertEquals("", unknown.getErrMsg());
    }
}
