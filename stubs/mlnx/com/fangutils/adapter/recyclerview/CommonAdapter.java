// Stand-in for mlnx.com.fangutils.adapter.recyclerview.CommonAdapter (the fangutils library is not served).
package mlnx.com.fangutils.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mlnx.com.fangutils.adapter.recyclerview.holder.CommonViewHolder;

/**
 * List adapter over mDatas; subclasses fill a row in convert. Rows all use layoutId, or, with a
 * MultiTypeSupport, the layout of each item's view type.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private int layoutId;
    private MultiTypeSupport<T> multiTypeSupport;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    /** An adapter whose rows take their view type and layout from multiTypeSupport. */
    public CommonAdapter(Context context, List<T> datas, MultiTypeSupport<T> multiTypeSupport) {
        this.mContext = context;
        this.mDatas = datas;
        this.multiTypeSupport = multiTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        if (multiTypeSupport != null) {
            return multiTypeSupport.getItemViewType(position, mDatas.get(position));
        }
        return super.getItemViewType(position);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = multiTypeSupport != null ? multiTypeSupport.getLayoutId(viewType) : layoutId;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Fills holder's row with item, found at position. */
    public abstract void convert(CommonViewHolder holder, T item, int position);
}
