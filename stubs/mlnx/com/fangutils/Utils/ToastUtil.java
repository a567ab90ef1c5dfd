// Stand-in for mlnx.com.fangutils.Utils.ToastUtil (the fangutils library is not served).
package mlnx.com.fangutils.Utils;

/**
 * The library's other name for ToastUtils: a short toast on the application's context.
 */
public class ToastUtil {

    public static void show(String msg) {
        ToastUtils.show(msg);
    }
}
