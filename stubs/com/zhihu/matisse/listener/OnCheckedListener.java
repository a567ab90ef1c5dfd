// Stand-in for Matisse's OnCheckedListener (com.zhihu.matisse.listener, not served).
package com.zhihu.matisse.listener;

/**
 * Told when the picker's "original" check box changes.
 */
public interface OnCheckedListener {

    void onCheck(boolean isChecked);
}
