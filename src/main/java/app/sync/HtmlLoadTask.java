/*
 * Downloads the page at url on a background thread and shows it in textView after parsing it as
 * HTML. doInBackground reads every line into one StringBuilder, which onPostExecute renders on the
 * UI thread.
 */
package app.sync;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class HtmlLoadTask extends AsyncTask<Void, Void, StringBuilder> {
    public TextView textView;
    public String url;

    public HtmlLoadTask(String url, TextView textView) {
        this.url = url;
        this.textView = textView;
    }

    @Override
    public StringBuilder doInBackground(Void... params) {
        StringBuilder stringBuilder = new StringBuilder();
        URL pageUrl = null;
        BufferedReader reader = null;
        try {
            // A malformed url throws MalformedURLException, an IOException, so it lands in the
            // catch and yields empty text.
            pageUrl = new URL(url);
            reader = new BufferedReader(new InputStreamReader(pageUrl.openStream()));
            String line;
            while((line = reader.readLine()) != null) {
                // A newline is put back after each line; HTML rendering treats it as ordinary
                // whitespace.
                stringBuilder.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            // on failure whatever was read so far is shown, and a reader that opened is closed
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeError) {
                }
            }
        }
        return stringBuilder;

    }

    @Override
    public void onPostExecute(StringBuilder stringBuilder) {
        textView.setText(Html.fromHtml(stringBuilder.toString()));
        super.onPostExecute(null);
    }
}
