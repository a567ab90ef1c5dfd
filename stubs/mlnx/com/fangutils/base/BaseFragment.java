// Stand-in for mlnx.com.fangutils.base.BaseFragment (the fangutils library is not served).
package mlnx.com.fangutils.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the fangutils library. onCreateView inflates getLayout(); initParam() runs
 * once each time the view has been created, after the subclass has bound it. The fragment tells
 * itself when it is shown (onShow) and when it is hidden or paused (pauseVideo).
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    /** The host activity, set in onAttach. */
    protected BaseActivity activity;

    /** The same host activity as activity. */
    protected BaseActivity mActivity;

    protected OnFragmentInteractionListener mListener;

    /** Whether the fragment is visible to the user, kept by the user-visible hint and hidden state. */
    protected boolean isVisibleToUser = true;

    public abstract int getLayout();

    public abstract void initParam();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            mActivity = activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParam();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isResumed()) {
            if (isVisibleToUser) {
                onShow();
            } else {
                pauseVideo();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        if (hidden) {
            pauseVideo();
        } else {
            onShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser && !isHidden()) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * Pushes fragment, with args as its arguments, over the host activity's screen.
     */
    public void add(Fragment fragment, Bundle args) {
        activity.add(fragment, args);
    }

    /**
     * Called when the fragment becomes shown.
     */
    public void onShow() {
    }

    /**
     * Called when the fragment is hidden or paused, so playing media can stop.
     */
    protected void pauseVideo() {
    }
}
