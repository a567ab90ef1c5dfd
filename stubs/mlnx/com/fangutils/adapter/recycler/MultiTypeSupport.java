// Stand-in for mlnx.com.fangutils.adapter.recycler.MultiTypeSupport (the fangutils library is not served).
package mlnx.com.fangutils.adapter.recycler;

/**
 * The same contract as adapter.recyclerview.MultiTypeSupport under the library's other package name.
 */
public interface MultiTypeSupport<T> extends mlnx.com.fangutils.adapter.recyclerview.MultiTypeSupport<T> {
}
