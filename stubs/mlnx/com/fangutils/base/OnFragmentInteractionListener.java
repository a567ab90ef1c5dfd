// Stand-in for mlnx.com.fangutils.base.OnFragmentInteractionListener (the fangutils library is not served).
package mlnx.com.fangutils.base;

import android.os.Bundle;

/**
 * Callback a fragment, dialog or adapter uses to hand an event, described by a Bundle, to its host.
 */
public interface OnFragmentInteractionListener {

    void onFragmentInteraction(Bundle bundle);
}
