/*
 * Binds one row per installed-app entry from ZAppTool, showing its icon, name and a checkbox
 * image. Tapping a row flips the checkbox and the item's select flag. It then reports the item and
 * its current adapter position to the LayoutClick registered through onLayoutClick. A registered
 * callback is required before any row is tapped.
 */
package com.qf.mobilebutler.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.utils.ZAppTool;

import java.util.List;

public class ChooseGameAdapter extends BaseQuickAdapter<ZAppTool.AppInfo,BaseViewHolder> {
    private Context context;
    /**
     * Registered through onLayoutClick. The row click handler calls it with no null check, so it
     * must be set before a tap.
     */
    private LayoutClick layoutClick;

    public ChooseGameAdapter(List<ZAppTool.AppInfo> data, Context context) {
        super(R.layout.item_choose_game, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ZAppTool.AppInfo item) {
        helper.setImageDrawable(R.id.item_choose_game_iv,item.getIcon());
        helper.setText(R.id.item_choose_game_tv,item.getName());
        final ImageView check = helper.getView(R.id.item_choose_game_check);
        RelativeLayout layout = helper.getView(R.id.item_choose_game_rl);
        if (item.isSelect()){
            check.setImageResource(R.drawable.common_checkbox1_checked);
            // The tag mirrors the checkbox as "yes" or "no". The click handler decides the new
            // state from this tag, not from item.isSelect.
            check.setTag("yes");
        }else {
            check.setImageResource(R.drawable.common_checkbox1_unchecked);
            check.setTag("no");
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check.getTag().equals("no")){
                    check.setTag("yes");
                    check.setImageResource(R.drawable.common_checkbox1_checked);
                    item.setSelect(true);
                }else {
                    check.setTag("no");
                    check.setImageResource(R.drawable.common_checkbox1_unchecked);
                    item.setSelect(false);
                }
                // getAdapterPosition is read at click time, so it reflects moves since binding. It
                // is RecyclerView.NO_POSITION (-1) while the row is being removed.
                layoutClick.onLayoutClick(item,helper.getAdapterPosition());
            }
        });

    }
    /**
     * Despite its name, this only stores the callback; it does not fire it.
     */
    public void onLayoutClick(LayoutClick layoutClick){
        this.layoutClick = layoutClick;
    }
    public interface LayoutClick{
        public void onLayoutClick(ZAppTool.AppInfo item, int pos);
    }
}
