/*
 * Runs two requests through the task pool against a local MockWebServer and checks both outcomes.
 * A JSON body whose data array holds two objects must arrive as a list of two Item objects. A 400
 * response must arrive as an HztNetworkException, with the body's errorCode as its sub code.
 */
package com.renvizo.earlyEducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONArrayProtocol;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.exception.HztNetworkException;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The protocol layer: a data list parsed, and an error body turned into both codes, through the task pool. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolRulesTest {

    /**
     * Element type handed to the protocol; the id of the second element is checked below.
     */
    public static class Item {
        public String id;
    }

    @Test
    public void listIsParsedAndErrorBodyBecomesNetworkExceptionWithBothCodes() throws Exception {
        // Privacy is accepted and confirmed first, in the same order as TestApp.signIn, before any
        // protocol runs.
        TestApp.acceptPrivacy();
        HztApp.afterPrivacyConfirmed();
        MockWebServer web = new MockWebServer();
        // MockWebServer answers requests in the order they arrive, so the first request gets the
        // list and the second gets the 400 error.
        web.enqueue(new MockResponse().setBody("{\"data\":[{\"id\":\"a\"},{\"id\":\"b\"}]}"));
        web.enqueue(new MockResponse().setResponseCode(400).setBody("{\"errorCode\":1001,\"msg\":\"no account\"}"));
        web.start();
        // Slot n holds whatever callback n received, either a list or an exception; null means
        // that request is still pending.
        Object[] outcome = new Object[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            TaskPoolManager.execute(new SimpleJSONArrayProtocol(Method.GET, web.url("/s/list").toString(), Item.class),
                    RuntimeEnvironment.getApplication(), new TaskPoolCallback<List<Item>>() {
                        @Override
                        public void onSucceed(List<Item> result) {
                            outcome[n] = result;
                        }

                        @Override
                        public boolean onFailed(int errorStatus, HztException exception) {
                            outcome[n] = exception;
                            return true;
                        }
                    });
            // Each request is awaited before the next one is sent, which keeps the queued
            // responses matched to the loop index.
            TestApp.until("callback " + n, () -> outcome[n] != null);
        }
        web.shutdown();
        List<?> items = (List<?>) outcome[0];
        assertEquals(2, items.size());
        assertEquals("b", ((Item) items.get(1)).id);
        assertTrue(outcome[1] instanceof HztNetworkException);
        HztNetworkException e = (HztNetworkException) outcome[1];
        // The HTTP status becomes the error code, and the errorCode in the body becomes the sub
        // code.
        assertEquals(400, e.getErrorCode());
        assertEquals(1001, e.getSubErrorCode());
    }
}
