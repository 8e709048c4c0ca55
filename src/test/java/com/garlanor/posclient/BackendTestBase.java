package com.garlanor.posclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlanor.posclient.dto.request.LoginUserJsonRequest;
import com.garlanor.posclient.dto.response.LoginActiveUserResponse;
import com.garlanor.posclient.network.RestClient;
import com.garlanor.posclient.utils.Constant;
import com.garlanor.posclient.utils.PreferencesUtil;
import com.garlanor.posclient.utils.SadadSettings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.backend.BackendStub;

/**
 * Base of the app's tests: one in-process backend stand-in shared by all tests, reset before each one, with the app's
 * base-URL setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class BackendTestBase {
    protected static final String API = "api/v2/mob-ven-sdd";
    private static BackendStub backend;

    protected static synchronized BackendStub backend() throws IOException {
        if (backend == null) backend = BackendStub.start(0);
        return backend;
    }

    @Before
    public void setUpBackend() throws IOException {
        backend().reset();
        PreferencesUtil.setStringValue(RestClient.BASE_URL_SETTING, backend().baseUrl());
        // No credential file from an earlier test: each test starts as a fresh device
        File newFile = new File(Constant.INSTANCE.getNEW_ENCRYPTED_FILE_PATH());
        newFile.getParentFile().mkdirs();
        newFile.delete();
        new File(Constant.INSTANCE.getOLD_ENCRYPTED_FILE_PATH()).delete();
    }

    /** Runs the main looper (with short sleeps for the backend's answers) until the condition holds; fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** Logs the user in through users/login and stores the session the way LoginFragment does. */
    protected static LoginActiveUserResponse signIn(String userName) throws IOException {
        String password = backend().findUser(userName).get("password").getAsString();
        LoginActiveUserResponse response = RestClient.getApiService()
                .getLoginUser(API, new LoginUserJsonRequest(userName, "02:00:00:00:00:00", password, null).getBody())
                .execute().body();
        assertNotNull(response);
        assertEquals(response.getErrorMessage(), 0, response.getErrorCode());
        SadadSettings.Companion.setSessionId(response.getSessionId());
        SadadSettings.Companion.setTerminal(response.getTerminalType());
        SadadSettings.Companion.setMerchant(response.getInformation().get(Constant.INSTANCE.getMERCHANT()));
        SadadSettings.Companion.setBranchName(response.getInformation().get(Constant.INSTANCE.getBRANCH()));
        SadadSettings.Companion.setServerVersion(response.getAppVersion());
        SadadSettings.Companion.setPassword(password);
        SadadSettings.Companion.setUserName(userName);
        return response;
    }
}
