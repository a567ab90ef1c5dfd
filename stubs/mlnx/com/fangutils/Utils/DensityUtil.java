// Stand-in for mlnx.com.fangutils.Utils.DensityUtil (the fangutils library is not served).
package mlnx.com.fangutils.Utils;

import android.content.Context;

/**
 * Converts dp to pixels on the context's screen.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
