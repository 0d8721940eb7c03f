/*
 * Lists installed apps with name, icon, a size text, a checkbox, and a tap that opens the system
 * app-details screen. Sizes arrive later: each bind clears the text, tags it with the package
 * name, and calls PackageManager's getPackageSizeInfo through reflection. The observer callback
 * posts a Message carrying the text view, and the handler writes the text only if the tag still
 * matches. Checkbox changes are stored on the AppInfo and reported through LayoutClick, which must
 * be registered before any checkbox tap.
 */
package com.qf.mobilebutler.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.utils.ZAppTool;

import java.lang.reflect.Method;
import java.util.List;

public class SoftWearManagerAdapter extends BaseQuickAdapter<ZAppTool.AppInfo, BaseViewHolder> {

	/**
	 * Set through onLayoutClick and null until then; the checkbox listener calls it without a
	 * check.
	 */
	private LayoutClick layoutClick;
	private PackageManager pm;
	/**
	 * Size results arrive from the observer callback. This handler runs on the looper of the
	 * thread that built the adapter and writes the text to the TextView passed in msg.obj, unless
	 * that row has since been bound to another app.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			TextView tv_cache = (TextView) msg.obj;
			// Example: a row bound to app A is recycled for app B before A's stats arrive. The tag
			// now reads B, so A's late result is dropped.
			if (msg.getData().getString("package").equals(tv_cache.getTag())) {
				tv_cache.setText(msg.getData().getString("cache"));
			}
			// Returning false makes Handler go on to its own handleMessage, which is not
			// overridden here and so does nothing.
			return false;
		}
	});
	private Context context;

	public SoftWearManagerAdapter(List<ZAppTool.AppInfo> list, Context context) {
		super(R.layout.item_softwear_manager_info, list);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, final ZAppTool.AppInfo item) {



		helper.setText(R.id.item_manager_name, item.getName());
		helper.setImageDrawable(R.id.item_manager_icon, item.getIcon());
		TextView tv_cache = helper.getView(R.id.item_manager_cache);
		// The size text is filled in later, once the observer reports for the app named in the tag.
		tv_cache.setText("");
		// The tag is set before init starts the size request, so it is in place when the result
		// comes back.
		tv_cache.setTag(item.getPackageName());
		init(item, tv_cache);

		final ImageView imageView = helper.getView(R.id.item_manager_select);
		//设置条目界面的点击事件：跳转到应用详情设置
		RelativeLayout relativeLayout = helper.getView(R.id.item_manager_layout);
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.parse("package:" + item.getPackageName()));
				context.startActivity(intent);
			}
		});
		if (item.isSelect()) {
			imageView.setImageResource(R.drawable.common_checkbox1_checked);
		} else {
			imageView.setImageResource(R.drawable.common_checkbox1_unchecked);
		}
		// The tag mirrors the item's state at bind time, and the checkbox listener toggles from
		// this tag ("yes" or "no").
		imageView.setTag(item.isSelect() ? "yes" : "no");
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (imageView.getTag().equals("no")) {
					imageView.setTag("yes");
					imageView.setImageResource(R.drawable.common_checkbox1_checked);
					item.setSelect(true);
				} else {
					imageView.setTag("no");
					imageView.setImageResource(R.drawable.common_checkbox1_unchecked);
					item.setSelect(false);
				}
				// getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
				// removed.
				layoutClick.onLayoutClick(item, helper.getAdapterPosition());
			}
		});
	}

	public void onLayoutClick(LayoutClick layoutClick) {
		this.layoutClick = layoutClick;
	}

	public interface LayoutClick {
		void onLayoutClick(ZAppTool.AppInfo item, int position);
	}

	// 通过反射调用隐藏的 getPackageSizeInfo 获取应用大小和缓存
	private void init(ZAppTool.AppInfo item, TextView textView) {
		pm = context.getPackageManager();
		String packageName = item.getPackageName();
		try {
			// Looked up by reflection. Any failure, such as the method being absent, is printed,
			// and the size text stays empty.
			Method method = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
			// A new observer holding this row's TextView is created for each bind. Its callback
			// can run off the main thread, so the result goes through the handler.
			method.invoke(pm, packageName, new MyPackageObserver(textView));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Binder stub that turns one app's PackageStats into a Message for the handler.
	 */
	class MyPackageObserver extends IPackageStatsObserver.Stub {
		TextView textView;

		public MyPackageObserver(TextView textView) {
			this.textView = textView;
		}

		@Override
		public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) throws RemoteException {
			try {
				long cacheSize = packageStats.cacheSize;
				long codeSize = packageStats.codeSize;
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// Example text: "12 MB|缓存 3.4 MB". Code size and cache size are each formatted by
				// Formatter.formatFileSize with the adapter's context.
				bundle.putString("cache", Formatter.formatFileSize(mContext, codeSize) + "|缓存 " + Formatter.formatFileSize(mContext, cacheSize));
				bundle.putString("package", packageStats.packageName);
				msg.setData(bundle);
				msg.obj = textView;
				handler.sendMessage(msg);
			} catch (Exception e) {
				// If building the message fails, the error is printed and the size text stays
				// empty.
				e.printStackTrace();
			}
		}
	}

}
