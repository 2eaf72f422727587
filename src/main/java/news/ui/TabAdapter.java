/*
 * Draws the tab titles as a strip and marks the entry at selectedIndex with the selected color and
 * bold text. Clicks go through TabClickListener to the owner's listener. The owner changes
 * selectedIndex and then sends any message to handler to redraw.
 */
package news.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.mediation.ColorRes;
import ad.mediation.IdRes;
import ad.mediation.LayoutRes;
import ad.mediation.base.TabSelectListener;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter
{
    public int selectedIndex = 0;

    /**
     * Any message triggers a full rebind on the thread that created the adapter.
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
    public List<String> titles;
    public TabSelectListener listener;

    public TabAdapter(Context context, List<String> titles, TabSelectListener listener)
    {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i)
    {
        TabViewHolder holder = (TabViewHolder) viewHolder;
        holder.titleView.setText(titles.get(i));
        // A new listener on each bind captures the current position, so a reused holder reports
        // the tab it now shows.
        holder.itemView.setOnClickListener(new TabClickListener(this, i));

        // Both branches set color and bold because holders are reused; setting only the selected
        // style would leave an old highlight on another tab.
        if (i == selectedIndex)
        {
            holder.titleView.setTextColor(context.getResources()
                    .getColor(ColorRes.oset_text_type_select));
            holder.titleView.getPaint().setFakeBoldText(true);
        }
        else
        {
            holder.titleView.setTextColor(context.getResources()
                    .getColor(ColorRes.oset_text_type_unselect));
            holder.titleView.getPaint().setFakeBoldText(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View convertView = LayoutInflater.from(context).inflate(
                LayoutRes.oset_item_information_type,
                null);
        TabViewHolder viewHolder = new TabViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public int getItemCount()
    {
        // A null titles list shows no tabs.
        if (titles == null)
        {
            return 0;
        }
        return titles.size();
    }

    public class TabViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;

        public TabViewHolder(View view)
        {
            super(view);
            titleView = view.findViewById(IdRes.tv_name);
        }
    }
}
