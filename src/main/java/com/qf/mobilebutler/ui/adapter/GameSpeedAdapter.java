/*
 * Lists apps with their name, icon and a start button. The start button asks PackageManager for
 * the app's launch intent and starts it, or shows a long toast when there is none. The type given
 * at construction picks the icon source.
 */
package com.qf.mobilebutler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.utils.ZAppTool;

import java.util.List;

public class GameSpeedAdapter extends BaseQuickAdapter<ZAppTool.AppInfo,BaseViewHolder> {
    private Context context;
    /**
     * Only the value 2 changes behaviour: it makes convert fetch the icon by package name instead
     * of using the icon stored in the AppInfo.
     */
    private int type;

    public GameSpeedAdapter(List<ZAppTool.AppInfo> data, Context context, int type) {
        super(R.layout.item_game_speed, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZAppTool.AppInfo item) {
        helper.setText(R.id.item_game_speed_name,item.getName());

        // With type 2 the icon comes from ZAppTool.getAppIcon for the package name, and every
        // other type uses the drawable already held by the item.
        if(type == 2){
            helper.setImageDrawable(R.id.item_game_speed_icon,ZAppTool.getAppIcon(context, item.getPackageName()));
        }else{
            helper.setImageDrawable(R.id.item_game_speed_icon,item.getIcon());
        }

        TextView start = helper.getView(R.id.item_game_speed_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager packageManager = context.getPackageManager();
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity. In that case the else branch shows the toast instead.
                Intent intent = packageManager.getLaunchIntentForPackage(item.getPackageName());

                if (intent != null){
                    mContext.startActivity(intent);
                }else {
                    Toast.makeText(context,"未安装",Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
