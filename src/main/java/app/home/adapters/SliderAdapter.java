/*
 * Feeds ServerInfo items to an image slider. Each page inflates slider_item, and onBindViewHolder
 * stores the item in the holder and passes its imageLink with the page's image view to c.b.a.b_2.
 * Unlike the list adapters here, the holder keeps the bound item itself, and onClick hands that
 * stored item to EventListener.handleAction. The items list is public and starts empty, so a
 * caller fills or replaces it and then calls refresh so the slider reads the new count.
 */
package app.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvania.veena.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.model.ServerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Slider pages: each shows the image at item.imageLink; a tap hands the item to the listener.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderItemViewHolder>
{
    public Context context;
    /**
     * Starts empty, so getCount returns 0 and the slider has no pages until a caller fills this
     * list and calls refresh.
     */
    public List<ServerInfo> items = new ArrayList<>();
    public EventListener listener;

    public class SliderItemViewHolder extends SliderViewAdapter.ViewHolder implements View.OnClickListener
    {
        public ImageView imageView;
        /**
         * Null until the first bind. After that it always holds the item last bound to this
         * holder, so a recycled page reports its current item on a tap.
         */
        public ServerInfo item;

        public SliderItemViewHolder(View view)
        {
            super(view);
            imageView = view.findViewById(R.id.slide_image);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // Uses the item stored at bind time rather than a position lookup.
            listener.handleAction(item);
        }
    }

    public interface EventListener
    {
        public void handleAction(ServerInfo item);
    }

    /**
     * Call after items is replaced or changed.
     */
    public void refresh()
    {
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public SliderItemViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, parent, false);
        return new SliderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderItemViewHolder holderRef, int position)
    {
        // Saved on the holder first, so the click handler and the image call both use the same
        // item.
        holderRef.item = items.get(position);
        c.b.a.b_2.b(context).a(holderRef.item.imageLink).a(holderRef.imageView);
    }

    public SliderAdapter(Context theContext, EventListener theListener)
    {
        this.context=theContext;
        this.listener=theListener;
    }
}
