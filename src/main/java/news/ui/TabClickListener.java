/*
 * Forwards a tab row click, with the position fixed when the row was bound, to the adapter's
 * listener as read at click time.
 */
package news.ui;

import android.view.View;

public class TabClickListener implements View.OnClickListener
{
    public final TabAdapter adapter;
    public final int position;

    public TabClickListener(TabAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.listener.onTabSelected(position);
    }
}
