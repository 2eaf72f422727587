/*
 * Binds a list of ConstellationItem entries to list rows, each row showing the item's image
 * resource and name in the oset_item_constellatory layout.
 */
package app.ads.constellation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ad.mediation.IdRes;
import ad.mediation.LayoutRes;
import app.ads.model.ConstellationItem;

import java.util.List;

public class ConstellationAdapter extends BaseAdapter {
	
	public List<ConstellationItem> items;
	public Activity activity;

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return items == null ? 0 : items.size();
	}

	public ConstellationAdapter(Activity activity, List<ConstellationItem> items) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, whatever convertView holds; items is read here
        // without a null check, which holds because getCount reports no rows for a null list.
        convertView = LayoutInflater.from(activity).inflate(LayoutRes.oset_item_constellatory, null);
        ImageView iv_img = convertView.findViewById(IdRes.iv_img);
        TextView tv_name = convertView.findViewById(IdRes.tv_name);
        iv_img.setImageResource(items.get(position).imageRes);
        tv_name.setText(items.get(position).name);
		return convertView;
	}

}
