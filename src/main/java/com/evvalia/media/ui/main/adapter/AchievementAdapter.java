/*
 * Binds achievement rows for a sectioned list. Header rows show an AchievementHead. Every other
 * row gets its title, note and status label from one shared method, and the two row kinds differ
 * only in the label's view id and the bean class they carry.
 */
package com.evvalia.media.ui.main.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvalia.media.R;
import com.evvalia.media.data.entity.AchievementDTO.DataBean.ListBeanXX.BaseBean;
import com.evvalia.media.data.entity.AchievementDTO.DataBean.ListBeanXX.TitleBean;
import com.evvalia.media.data.entity.AchievementHead;
import com.evvalia.media.data.entity.MyAchievement;

import java.util.List;

/**
 * Achievements under their section headers: title rows (type 111) and base rows (type 112), each
 * with its name, note and a label that is "claim" on a gradient when it can be claimed, otherwise
 * greyed out "claimed" or "not reached".
 */
public class AchievementAdapter extends BaseSectionQuickAdapter<MyAchievement, BaseViewHolder> {

    /**
     * A type 111 row must carry a TitleBean.ListBean and any other non-header row a
     * BaseBean.ListBeanX; a mismatch throws ClassCastException in convert.
     */
    public AchievementAdapter(List<MyAchievement> data) {
        super(R.layout.item_achievement_head, data);
        addItemType(111, R.layout.item_achievement_title);
        addItemType(112, R.layout.item_achievement_base);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MyAchievement item) {
        AchievementHead head = (AchievementHead) item.getObject();
        helper.setText(R.id.tv_item_head_title, head.getTitle()).setText(R.id.tv_item_head_note, head.getNote());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAchievement item) {
        // Only 111 is tested, so type 112 and any unregistered type take the base branch.
        if (helper.getItemViewType() == 111) {
            TitleBean.ListBean bean = (TitleBean.ListBean) item.getObject();
            bind(helper, R.id.tv_item_title_type, bean.getTitle(), bean.getNote(), bean.getIs_up(), bean.getIs_get());
        } else {
            BaseBean.ListBeanX bean = (BaseBean.ListBeanX) item.getObject();
            bind(helper, R.id.tv_item_type, bean.getTitle(), bean.getNote(), bean.getIs_up(), bean.getIs_get());
        }
    }

    private void bind(BaseViewHolder helper, int labelId, String title, String note, int isUp, int isGet) {
        // Example: isUp 1 and isGet 0 give claim on the gradient with white text; isUp 1 and isGet
        // 1 give claimed; isUp 0 and isGet 0 give not reached, both greyed. A row with isGet 1
        // shows claimed whatever isUp is.
        boolean claimable = isUp == 1 && isGet == 0;
        helper.setText(R.id.tv_item_name, title).setText(R.id.tv_item_note, note)
                .setText(labelId, getContext().getString(claimable ? R.string.mine_achievement_claim
                        : isGet == 1 ? R.string.mine_achievement_claimed : R.string.mine_achievement_locked))
                .setBackgroundResource(labelId, claimable ? R.drawable.bg_gradient_8_corners : R.drawable.bg_e4_8_corners)
                .setTextColorRes(labelId, claimable ? R.color.white : R.color.color_9C9C9C);
    }
}
