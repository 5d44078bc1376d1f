/*
 * Serves one index range over two lists: head photos take the first positions and texts take the
 * rest. Each call builds a fresh view for the tag ball.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.widget.tagcloudlib.TagsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The ball of tags turning on the match screen: the head photos of users in the match pool, then
 * the match call texts.
 */
public class TagCloudAdapter extends TagsAdapter {

    private final List<String> headphos;
    private final List<String> texts;

    public TagCloudAdapter(List<String> headphos, List<String> texts) {
        // Null lists become empty ones, while non-null lists are kept as passed, so a caller's
        // later changes alter getCount() and getView() too.
        this.headphos = headphos == null ? new ArrayList<String>() : headphos;
        this.texts = texts == null ? new ArrayList<String>() : texts;
    }

    @Override
    public int getCount() {
        return headphos.size() + texts.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        int size = DensityUtil.dp2px(context, 36f);
        // With 3 photos and 2 texts, getCount() is 5; positions 0 to 2 are photos, and position 4
        // reads texts.get(4 - 3), the second text.
        if (position < headphos.size()) {
            CircleImageView head = new CircleImageView(context);
            head.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            Glide.with(context).load(headphos.get(position)).into(head);
            return head;
        }
        TextView text = new TextView(context);
        text.setText(texts.get(position - headphos.size()));
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        return text;
    }
}
