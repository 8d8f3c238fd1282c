/*
 * An HTTP 500 whose JSON body holds a code and a message reaches onFailure with that code and
 * message, not with the status code.
 */
package com.example.http.rx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/** An HTTP error reaches the screen with the code and message of its body (not as an expired login). */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverHttpTest {

    @Test
    public void anHttpErrorKeepsTheCodeAndMessageOfItsBody() {
        final StringBuilder seen = new StringBuilder();
        new BaseObserverHttp<String>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(int code, String msg) {
                // Records exactly what onFailure receives.
                seen.append(code).append(' ').append(msg);
            }
        }.onError(new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("application/json"),
                "{\"code\":1,\"message\":\"课程包不存在\"}"))));
        // The result is 1 from the body, not 500 from the status line, together with the body's
        // message.
        assertEquals("1 课程包不存在", seen.toString());
    }
}
