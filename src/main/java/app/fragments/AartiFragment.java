/*
 * Lists the rows of the aarti table as a two-column grid. Each time the view is built, every row
 * is read once into a Link. The list goes to an AartiAdapter together with the listener given to
 * the constructor, and the grid gets spacing and an item animator. Nothing here reloads the data
 * afterwards; a new view means a new query.
 */
package app.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.s.d.g;

import com.elvania.veena.MainActivity;
import com.elvania.veena.R;

import app.data.DatabaseHelper;
import app.data.GridSpacingDecoration;
import app.home.adapters.AartiAdapter;
import app.model.Link;

import java.util.ArrayList;
import java.util.List;

public class AartiFragment extends Fragment
{
	public View rootView;
	public Toolbar toolbar;
	public RecyclerView recyclerView;
	public AartiAdapter adapter;
	public AartiAdapter.ItemListener listener;
	public List<Link> items;
	
	/**
	 * With this constructor listener stays null, and the adapter receives that null.
	 */
	public AartiFragment() {
	}
	
	public AartiFragment(AartiAdapter.ItemListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void a(Context context) {
		super.a(context);
	}
	
	/**
	 * The cast throws ClassCastException if g() returns anything other than a MainActivity.
	 */
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		((MainActivity)g()).setListFragmentActive(true);
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{		
		rootView = inflater.inflate(R.layout.fragment_aarti, container, false);
		
		// The toolbar is looked up through g(), not in rootView, so it must exist outside this
		// fragment's own layout.
		toolbar = g().findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.nav_3);
		
		recyclerView = rootView.findViewById(R.id.recycler_view);
		
		items = new ArrayList<>();
		
		DatabaseHelper dbHelper = new DatabaseHelper(k());
		
		Cursor cursor = null;
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		cursor = db.query(
					"aarti",
					new String[]{
						"aarti.aarti_srno",
						"aarti.aarti_title",
						"aarti.aarti_text_link",
						"aarti.aarti_link",
						"aarti.aarti_thumb_link"
					},
					null,
					null,
					null,
					null,
					null
		);
		
		// An empty result is treated like no result; otherwise the database stays open until every
		// row is read
		if (cursor == null || cursor.getCount() <= 0) {
			db.close();
			if (cursor != null) {
				cursor.close();
			}
			cursor = null;
		}
		
		// Reads exactly getCount() rows, starting at the first; with 3 rows the loop runs for i =
		// 0, 1 and 2 and adds three Links in cursor order.
		if (cursor != null) {
			
			int rowCount = cursor.getCount();
			cursor.moveToFirst();
			for (int i = 0; i < rowCount; i++) {
				
				Link link = new Link();
				
				int id = cursor.getInt(0);
				// Positions follow the projection: 2 (aarti_text_link) goes into url, 3
				// (aarti_link) into audioUrl and 4 (aarti_thumb_link) into thumbUrl.
				link.name = cursor.getString(1);
				link.url = cursor.getString(2);
				link.audioUrl = cursor.getString(3);
				link.thumbUrl = cursor.getString(4);
				
				items.add(link);
				cursor.moveToNext();
			}
			// Closed here only for a non-empty result; the empty case closed both cursor and
			// database above.
			cursor.close();
			db.close();
		}
		
		// Built after the list is filled, so no change notification follows; with zero rows the
		// adapter gets an empty list.
		adapter = new AartiAdapter(k(), items, listener);
		
		GridLayoutManager layoutManager = new GridLayoutManager(k(), 2);
		recyclerView.setLayoutManager(layoutManager);
		// The first argument, 2, matches the span count of the layout manager above.
		recyclerView.a(new GridSpacingDecoration(2, 10, true, k()));
		recyclerView.setItemAnimator(new g());
		recyclerView.setAdapter(adapter);
		
		return rootView;
	}
	
	@Override
	public void C() {
		// flags the lifecycle callback as handled
		G = true;
	}
	
	@Override
	public void D() {
		// flags the lifecycle callback as handled
		G = true;
	}
}
