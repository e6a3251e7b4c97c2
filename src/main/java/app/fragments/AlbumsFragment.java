/*
 * Shows every album that has at least one music link as a two-column grid, each with its song
 * count. The grid and its AlbumAdapter are set up first on an empty list. The list is then filled
 * from a grouped join of album and music_links, and the adapter is told the data changed. The
 * listener from the constructor goes to the adapter; with the no-argument constructor it is null.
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
import app.home.adapters.AlbumAdapter;
import app.model.RowItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumsFragment extends Fragment
{
	public View rootView;
	public Toolbar toolbar;
	public RecyclerView recyclerView;
	public AlbumAdapter adapter;
	public AlbumAdapter.AlbumListener listener;
	public List<RowItem> albums;
	
	public AlbumsFragment() {
	}
	
	public AlbumsFragment(AlbumAdapter.AlbumListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void a(Context context) {
		super.a(context);
	}
	
	@Override
	public void a(Bundle savedInstanceState) {
		// The cast throws ClassCastException if g() returns anything other than a MainActivity.
		super.a(savedInstanceState);
		((MainActivity)g()).setListFragmentActive(true);
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_albums, container, false);
		
		toolbar = g().findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.nav_1);
				
		recyclerView = rootView.findViewById(R.id.recycler_view);
		
		albums = new ArrayList<>();
		
		// The adapter gets albums while the list is still empty; the rows are added below, and the
		// change notification after them must stay last.
		adapter = new AlbumAdapter(k(), albums, listener);
		
		GridLayoutManager layoutManager = new GridLayoutManager(k(), 2);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.a(new GridSpacingDecoration(2, 10, true, k()));
		recyclerView.setItemAnimator(new g());
		recyclerView.setAdapter(adapter);
		
		DatabaseHelper dbHelper = new DatabaseHelper(k());
		
		Cursor cursor = null;
		
		// Because the join is INNER, an album with no music_links row yields no row at all and
		// never shows, rather than showing a count of 0.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		// One row per album with the number of its music links
		cursor = db.query(
			"album INNER JOIN music_links ON music_links.alb_srno = album.alb_srno",
			new String[]{
				"album.alb_srno",
				"album.title",
				"album.alb_logo_link",
				"COUNT(music_links.lnk_srno)"
			},
			null,
			null,
			"album.alb_srno",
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

		
		if (cursor != null) {
			
			// Walks exactly getCount() rows from the first, one per album id because of the GROUP
			// BY on album.alb_srno.
			int rowCount = cursor.getCount();
			cursor.moveToFirst();
			for (int i = 0; i < rowCount; i++) {
				
				RowItem rowItem = new RowItem();
				
				// Example: album 7 with three links comes back as (7, title, logo, 3) and becomes
				// a RowItem with rowSrno 7 and songCount 3.
				rowItem.rowSrno = cursor.getInt(0);
				rowItem.rowTitle = cursor.getString(1);
				rowItem.songCount = cursor.getInt(3);
				
				albums.add(rowItem);
				cursor.moveToNext();
			}
			// Closed here only for a non-empty result; the empty case closed both above.
			cursor.close();
			db.close();
		}
		
		// notifies the adapter's observers that the data changed
		adapter.a.a();
		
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
