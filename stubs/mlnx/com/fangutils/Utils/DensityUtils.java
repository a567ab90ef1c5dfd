// Stand-in for mlnx.com.fangutils.Utils.DensityUtils (the fangutils library is not served).
package mlnx.com.fangutils.Utils;

import android.content.Context;

/**
 * Converts dp to pixels on the context's screen.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
