/*
 * Lays out each file name as one row of the platform's simple_list_item_1 layout, backed by the
 * given list through ArrayAdapter.
 */
package app.home.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One plain row per downloaded file name.
 */
public class FileListAdapter extends ArrayAdapter<String>
{
    public FileListAdapter(Context theContext, ArrayList<String> fileNames)
    {
        super(theContext, android.R.layout.simple_list_item_1, fileNames);
    }
}
