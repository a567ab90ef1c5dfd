// Stand-in for mlnx.com.fangutils.ui.adapter.CommonAdapter (the fangutils library is not served).
package mlnx.com.fangutils.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mlnx.com.fangutils.ui.adapter.holder.CommonViewHolder;

/**
 * List adapter over data, one row of layoutResId per item; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context context;
    protected List<T> data;
    private final int layoutResId;

    public CommonAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** Fills holder's row with item, found at position. */
    public abstract void convert(CommonViewHolder holder, T item, int position);
}
