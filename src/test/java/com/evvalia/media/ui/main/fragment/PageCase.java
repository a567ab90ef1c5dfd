/*
 * Base class for page tests. Each test gets a Host activity, and open() pushes a fragment with
 * add() and idles the main looper so it is attached with a view. top() finds the fragment in the
 * host's content container, tap() clicks a view in it and idles, cell() reads a text from a list
 * row, and repeat() runs repository calls one at a time, waiting for each success. Subclasses may
 * replace host with MainPageActivity, and the helpers then act on that.
 */
package com.evvalia.media.ui.main.fragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalia.media.ServerCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import mlnx.com.fangutils.base.BaseActivity;
import mlnx.com.fangutils.http.callback.HttpCallback.ResultCallback;

/**
 * The Mine tab's pages as the app shows them: pushed with add(...) over a BaseActivity, a
 * test-only one unless a test hosts them in the main page.
 */
public abstract class PageCase extends ServerCase {

    /**
     * Overrides getLayout to return 0 and setContentView to do nothing, so these calls give the
     * activity no layout of its own.
     */
    public static class Host extends BaseActivity {
        @Override
        public int getLayout() {
            return 0;
        }

        @Override
        public void initParam() {
        }

        @Override
        public void setContentView(int layoutResID) {
        }
    }

    /**
     * A fresh host is built when each test object is made, before any test method runs.
     */
    protected BaseActivity host = Robolectric.setupActivity(Host.class);

    protected <F extends Fragment> F open(F page) {
        host.add(page, null);
        ShadowLooper.idleMainLooper();
        return page;
    }

    protected Fragment top() {
        return host.getSupportFragmentManager().findFragmentById(host.getContent());
    }

    /**
     * The click goes to the top fragment's view, so id must belong to the page pushed last.
     */
    protected void tap(int id) {
        top().getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of a view in a list's row. */
    protected static String cell(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Makes n rows on the server through the app's repository, one after another. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void repeat(int n, Consumer<ResultCallback> call) throws Exception {
        for (int i = 0; i < n; i++) {
            AtomicBoolean done = new AtomicBoolean();
            // onError turns the failure into an AssertionError carrying msg instead of only
            // leaving done false.
            call.accept(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    done.set(true);
                }

                @Override
                public void onError(Throwable ex, String code, String msg) {
                    throw new AssertionError(msg);
                }
            });
            // Each call must succeed before the next starts, so the n calls run strictly in order.
            idleUntil(done::get);
        }
    }
}
