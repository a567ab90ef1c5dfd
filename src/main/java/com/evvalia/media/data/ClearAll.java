/*
 * Contract for singletons that can drop their held state on request.
 */
package com.evvalia.media.data;

/*
*清理单例对象
*
 */
public interface ClearAll {
    void clearAll();
}
