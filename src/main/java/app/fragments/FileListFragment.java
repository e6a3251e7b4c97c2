/*
 * Lists the file names in one named folder under the external files directory, and passes item
 * clicks on to the hosting context, which must implement OnFileSelectedListener. onCreateView only
 * inflates the layout. D() rescans the folder each time it runs, so files added or removed between
 * calls show up. A missing or empty folder shows the no-downloads text in the path label instead
 * of a list. handleBack ends the whole process at once.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.home.adapters.FileListAdapter;

import com.elvania.veena.R;

import java.io.File;
import java.util.ArrayList;

public class FileListFragment extends Fragment {

    public View rootView;
    public ArrayList<String> fileNames;
    public ListView listView;
    public OnFileSelectedListener listener;

    /**
     * Gets the full list of names and the index of the clicked item; the host context is cast to
     * it in onAttach.
     */
    public interface OnFileSelectedListener {
        void onFileSelected(ArrayList<String> fileNames, int position);
    }

    public FileListFragment() {
        // Empty constructor
    }

    /**
     * Ends the app; MainActivity calls it on the second back press within the exit toast's 2 s.
     */
    public static void handleBack() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_downloads, container, false);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that lacks the interface fails here at attach time, with a message naming
            // that context, rather than on a later click.
            listener = (OnFileSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFileSelectedListener");
        }
    }

    @Override
    public void D() {
        G = true;
        try {
            // Any exception during the scan, such as a null array from listFiles when the path is
            // not a readable directory, is printed and swallowed, and the view stays as inflated.
            String dirPath = k().getExternalFilesDir(null)
                    + File.separator + g().getString(R.string.dir_name);
            File directory = new File(dirPath);
            if (directory.exists()) {
                File[] files = directory.listFiles();
                // A new list is built on every call, so the adapter only sees the folder's current
                // contents.
                fileNames = new ArrayList<>();
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        fileNames.add(files[i].getName());
                    }
                    TextView txtView = rootView.findViewById(R.id.tv_path);
                    // The label is the folder name plus " :", e.g. a dir_name of abc shows "abc
                    // :".
                    txtView.setText(g().getString(R.string.dir_name) + " :");
                    FileListAdapter adapt = new FileListAdapter(g(), fileNames);
                    listView = rootView.findViewById(R.id.list);
                    listView.setAdapter(adapt);
                    listView.setOnItemClickListener(new ItemClickListener(this));
                } else {
                    TextView txtView = rootView.findViewById(R.id.tv_path);
                    txtView.setText(R.string.no_dwnld);
                }
            } else {
                // A missing folder shows the same message as an empty one.
                TextView txtView = rootView.findViewById(R.id.tv_path);
                txtView.setText(R.string.no_dwnld);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
