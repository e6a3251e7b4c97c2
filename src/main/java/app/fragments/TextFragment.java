/*
 * Shows the contents at filePath in a scrolling text view, starting a new HtmlLoadTask with that
 * path and the text view each time the view is created. The no-argument constructor leaves
 * filePath null, and the task gets it as is.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.sync.HtmlLoadTask;

import com.elvania.veena.R;

/**
 * Track Text Fragment
 */

public class TextFragment extends Fragment {

    public TextView textView;
    public View rootView;
    public String filePath;

    public TextFragment() {
    }

    public TextFragment(String file) {

        filePath = file;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_text, container, false);
        View scrollView = rootView.findViewById(R.id.scroll_view);
        // Throws if the scroll view has no background drawable; 30 on the 0 to 255 alpha scale
        // leaves it mostly transparent.
        scrollView.getBackground().setAlpha(30);

        textView = rootView.findViewById(R.id.file_text);

        //  Set html contents
        HtmlLoadTask loadHtml = new HtmlLoadTask(filePath, textView);
        // Passes the textView reference to AsyncTask and executes
        loadHtml.execute();

        return rootView;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }
}
