/*
 * Base class for tests that talk to AppServer over loopback. Before each test it empties the
 * blankj stores, starts a new server and points HttpConfig at it; after each test it drains the
 * main looper and stops the server. Presenters get views made by view(), which queue each call
 * they receive. await pumps the Robolectric main looper until the oldest queued call arrives and
 * checks its name, so a test must await view calls in the order the presenter makes them. Other
 * helpers reach into AppServer's private fields to hold replies back, drop routes, or point the
 * client at a dead port.
 */
package com.evvalia.media;

import android.graphics.Rect;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.evvalia.media.config.HttpConfig;
import com.evvalia.media.contract.AppUserContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.presenter.LoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs each test against a fresh server stand-in on this machine, with the app's client pointed at
 * it; views are recorders of the calls the presenters make on them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {

    protected AppServer server;
    /**
     * Queue of recorded view calls, oldest first; JUnit builds a new instance for each test, so it
     * always starts empty.
     */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * Route handlers taken out by refuse, kept under their paths so they can be put back.
     */
    private final Map<String, Object> refused = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // blankj keeps its stores across tests: each test starts from an empty one.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("auth").clear();
        SPUtils.getInstance("user").clear();
        server = AppServer.start();
        // Must come after start, because the url carries the port the new server chose.
        HttpConfig.init(server.url());
    }

    @After
    public void stopServer() throws InterruptedException {
        // Runs what the screens left posted, such as the re-enabling of debounced clicks, and lets
        // the requests still under way end within this test rather than in the next one.
        ShadowLooper.idleMainLooper();
        server.stop();
        // Five rounds of a 100 ms sleep followed by an idle give background replies time to be
        // posted and then run.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The server's state: its replies wait while the caller holds its lock. */
    protected Object store() throws Exception {
        // Reads a private field by reflection; if AppServer renames it, this fails with
        // NoSuchFieldException.
        Field field = AppServer.class.getDeclaredField("store");
        field.setAccessible(true);
        return field.get(server);
    }

    /** Makes the server answer the path as one it lacks (ret 404), or answer it again. */
    @SuppressWarnings("unchecked")
    protected void refuse(String path, boolean refuse) throws Exception {
        Field field = AppServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) field.get(server);
        if (refuse) {
            // The removed handler is kept so that refuse(path, false) can restore it.
            refused.put(path, routes.remove(path));
        } else {
            routes.put(path, refused.remove(path));
        }
    }

    /** Points the client at a port nothing listens on, so that requests fail, or back at the server. */
    protected void offline(boolean offline) throws IOException {
        String url = server.url();
        if (offline) {
            // Port 0 lets the system pick a free port; the socket closes at the end of the try
            // block, leaving a port where nothing listens, so connections to it are refused.
            try (ServerSocket closed = new ServerSocket(0)) {
                url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
            }
        }
        HttpConfig.init(url);
    }

    /**
     * Signs in with the code the server sends to that mobile.
     */
    protected void signIn(String mobile) throws InterruptedException {
        LoginPresenter presenter = new LoginPresenter(view(AppUserContract.SignInView.class), RepositoryFactory.getLoginUserRepository());
        presenter.requestAuth(mobile);
        await("showVerifySent");
        presenter.submitSignIn(mobile, server.sentCode(mobile));
        await("showSignInSuccess");
    }

    /**
     * A view that records each call as {method name, arguments...}.
     */
    protected <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    // Object's own methods are answered rather than recorded: equals by identity,
                    // hashCode as 0, and toString as the interface's name.
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getName();
                }
                // Slot 0 holds the method name and the arguments follow; a call with no arguments
                // becomes a one-element array.
                Object[] call = new Object[1 + (args == null ? 0 : args.length)];
                call[0] = method.getName();
                if (args != null) {
                    System.arraycopy(args, 0, call, 1, args.length);
                }
                calls.add(call);
                // Every recorded view method returns null.
                return null;
            }
        }));
    }

    /** Whether the view is laid out and drawn whole within its window. */
    protected static boolean whole(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is shown; a partly clipped
        // view gives a rectangle smaller than its own size, so only a fully shown view passes.
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /**
     * Lets the main thread run until the condition holds; fails when it never does.
     */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        // At most 1000 rounds, each advancing the main looper by 10 ms and sleeping 10 ms for
        // background threads; the condition is checked again after the loop, so a timeout fails
        // the assertion.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /**
     * Lets the main thread run until a view call arrives, and returns its first argument; fails
     * when the call that arrives is another one.
     */
    protected Object await(String method) throws InterruptedException {
        // About 500 rounds of 10 ms. Only the oldest queued call is taken and checked, so if an
        // unexpected call arrives first the test fails, even when the wanted call follows it.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (!calls.isEmpty()) {
                Object[] call = calls.remove(0);
                if (!call[0].equals(method)) {
                    fail("expected " + method + ", got " + java.util.Arrays.toString(call));
                }
                // Returns null for a call with no arguments.
                return call.length > 1 ? call[1] : null;
            }
            Thread.sleep(10);
        }
        fail("no call to " + method);
        return null;
    }
}
