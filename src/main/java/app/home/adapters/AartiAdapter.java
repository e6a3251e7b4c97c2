/*
 * Binds a list of Link objects to aarti_card views in a RecyclerView. onCreateViewHolder inflates
 * a card and wraps it in an AartiViewHolder that listens for taps on the whole card.
 * onBindViewHolder writes link.name into the title and passes link.thumbUrl with the thumbnail
 * view to c.b.a.b_2. A tap looks up the Link in items at the index l() gives and passes it to
 * ItemListener.showTextPlayer.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvania.veena.R;

import app.model.Link;

import java.util.List;

/**
 * Aarti cards: the image comes from thumbUrl and the title from name.
 */
public class AartiAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Held by reference and not copied, so getItemCount, onBindViewHolder and onClick all read the
     * caller's own list; a change to it needs a notify call before the next layout.
     */
    public List<Link> items;
    public ItemListener listener;

    public class AartiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView titleView;
        public ImageView thumbnail;

        public AartiViewHolder(View view)
        {
            super(view);
            titleView = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);
            // The listener sits on the card's root view, so a tap on the title or on the image
            // both reach onClick.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // The Link is looked up when the tap happens rather than stored at bind time, so the
            // item now at that index is the one passed on.
            listener.showTextPlayer(items.get(l()));
        }
    }

    public interface ItemListener
    {
        public void showTextPlayer(Link link);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates AartiViewHolder instances.
        AartiViewHolder holderRef = (AartiViewHolder)holder;
        Link link = items.get(position);
        c.b.a.b_2.b(context).a(link.thumbUrl).a(holderRef.thumbnail);
        holderRef.titleView.setText(link.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aarti_card, parent, false);
        return new AartiViewHolder(view);
    }

    public AartiAdapter(Context theContext, List<Link> theItems, ItemListener theListener)
    {
        this.context=theContext;
        this.items=theItems;
        this.listener=theListener;
    }
}
