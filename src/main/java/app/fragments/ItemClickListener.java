/*
 * Forwards a list click to the FileListFragment's listener as the fragment's fileNames plus the
 * clicked position; the row id is ignored.
 */
package app.fragments;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener
{
	public final FileListFragment target;
	
	public ItemClickListener(FileListFragment target) {
		
		this.target = target;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
		target.listener.onFileSelected(target.fileNames, pos);
	}
	
}
