package mlnx.com.fangutils.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Stand-in for the fangutils library's base activity (the library is not served). It sets the
 * layout from getLayout() in onCreate and runs initParam() once, after the subclass's own onCreate
 * has bound its views and before onResume. Fragments pushed with add() stack in getContent(), and
 * back pops them before it closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    public abstract int getLayout();

    public abstract void initParam();

    /**
     * The container the fragments pushed with add() go into.
     */
    public int getContent() {
        return android.R.id.content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initParam();
    }

    /**
     * Colours the status bar; darkIcons asks for dark icons on a light bar.
     */
    public void setStatusBar(int color, boolean darkIcons) {
        getWindow().setStatusBarColor(color);
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Shows the index-th fragment of the screen; hideOthers hides the others. With no fragment
     * there yet, there is nothing to show.
     */
    public void showFragment(int index, boolean hideOthers) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else if (hideOthers) {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    /**
     * Pushes fragment, with args as its arguments, over the screen in getContent().
     */
    public void add(Fragment fragment, Bundle args) {
        if (args != null) {
            fragment.setArguments(args);
        }
        getSupportFragmentManager().beginTransaction()
                .add(getContent(), fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
