/*
 * Turns a list of news entries into list rows. Entries that already hold a view, such as ads, are
 * returned as they are. Other entries get a freshly inflated row filled with author, date, text
 * and up to three images, and clicking that row opens a web-view activity with the entry's url.
 * The owning fragment shares its items list with this adapter and asks for a redraw by sending any
 * message to handler.
 */
package news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.model.NewsItem;

import com.kc.openset.news.OSETWebViewActivity;

import ad.mediation.IdRes;
import ad.mediation.LayoutRes;

import java.util.List;

public class NewsListAdapter extends BaseAdapter
{
    /**
     * Every message, whatever its what code, calls notifyDataSetChanged on the thread that created
     * the adapter, so the fragment can ask for a redraw without touching the adapter directly.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };

    public Context context;

    /**
     * This is the same list object the fragment fills, assigned by reference, so changes made
     * there show up on the next redraw.
     */
    public List<NewsItem> items;

    public NewsListAdapter(Context context, List<NewsItem> entries)
    {
        this.context = context;
        this.items = entries;
    }

    @Override
    public int getCount()
    {
        // A null list gives an empty list view instead of a crash.
        if (items == null)
        {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        // Ad entries carry a ready-made view
        if (items.get(position).view != null)
        {
            return items.get(position).view;
        }

        // A new row is inflated on every call, so the hide-then-show steps below start from the
        // layout's own state and not from an earlier row.
        convertView = LayoutInflater.from(context).inflate(LayoutRes.oset_item_information, null);
        TextView tv_content = convertView.findViewById(IdRes.tv_content);
        ImageView iv_one = convertView.findViewById(IdRes.iv_one);
        ImageView iv_two = convertView.findViewById(IdRes.iv_two);
        ImageView iv_three = convertView.findViewById(IdRes.iv_three);

        TextView tv_auther = convertView.findViewById(IdRes.tv_auther);
        TextView tv_date = convertView.findViewById(IdRes.tv_date);

        tv_auther.setText(items.get(position).author);
        tv_date.setText(items.get(position).date);

        tv_content.setText(items.get(position).content);
        g.c.a.c_2.c(context).a(items.get(position).image1).a(iv_one);
        iv_two.setVisibility(View.GONE);
        iv_three.setVisibility(View.GONE);
        // The second and third images are hidden first and shown only for a non-null, non-empty
        // address, so an entry with one image shows a single picture.
        if (items.get(position).image2 != null && !items.get(position).image2.equals(""))
        {
            iv_two.setVisibility(View.VISIBLE);
            g.c.a.c_2.c(context).a(items.get(position).image2).a(iv_two);
        }

        if (items.get(position).image3 != null && !items.get(position).image3.equals(""))
        {
            iv_three.setVisibility(View.VISIBLE);
            g.c.a.c_2.c(context).a(items.get(position).image3).a(iv_three);
        }
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, OSETWebViewActivity.class);
                intent.putExtra("url", items.get(position).url);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
