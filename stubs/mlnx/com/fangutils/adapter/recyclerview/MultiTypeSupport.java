// Stand-in for mlnx.com.fangutils.adapter.recyclerview.MultiTypeSupport (the fangutils library is not served).
package mlnx.com.fangutils.adapter.recyclerview;

/**
 * Tells a multi-type CommonAdapter each item's view type and the layout of each type.
 */
public interface MultiTypeSupport<T> {

    int getItemViewType(int position, T item);

    int getLayoutId(int viewType);
}
